/*
 * Single holder of the outgoing message queue, the sync bookkeeping and the pending-timeout
 * futures that the SDK's sending and sync code share. getIncrementID hands out numeric tags and
 * remembers the message id behind each one, and getMsgId and getAndRemoveMsgId translate a tag
 * back. clearWChatStore empties the queues and maps and cancels timeouts silently.
 * resetCurrentResources cancels them as well and reports each affected message to the client as a
 * network interruption.
 */
package matrix.sdk.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WeimiNotice;

/*
 * IO相关对象的管理
 * 
 */
public class WChatStore {
	
	private static WChatStore wChatStore;
	/**
	 * Static, so tags keep increasing across clearWChatStore and resetCurrentResources calls.
	 */
	private static final AtomicInteger idCounter = new AtomicInteger();
	
	// blockingQ
	public LinkedBlockingQueue syncBlockingQ;
	public LinkedBlockingQueue<MessageEntity> messageQ;
	
	// temporary
	public Map tagTimeList;
	public Map sendMeta;
	public Map syncKeys;
	public Map msgIdList;
	public Map downloadFileMessage;
	public Map<String, Integer> timeoutList;
	public Set syncFolder;
	public Set noticeFolder;
	public boolean firstConnected;
	public boolean firstRecieving;

	private WChatStore() {
		syncBlockingQ = new LinkedBlockingQueue();
		messageQ = new LinkedBlockingQueue<MessageEntity>();
		syncKeys = new ConcurrentHashMap();
		downloadFileMessage = new ConcurrentHashMap();
		tagTimeList = new ConcurrentHashMap();
		sendMeta = new ConcurrentHashMap();
		timeoutList = new ConcurrentHashMap<String, Integer>();
		msgIdList = new ConcurrentHashMap();
		syncFolder = Collections.synchronizedSet(new HashSet());
		noticeFolder = new HashSet();
		resetConnectionState();
	}
	
	public static WChatStore getWChatStore() {
		return wChatStore == null ? wChatStore = new WChatStore() : wChatStore;
	}
	
	/**
	 * Leaves msgIdList, timeoutList, noticeFolder and the connection flags untouched, so tag-to-id
	 * lookups still resolve afterwards.
	 */
	public void clearWChatStore(){
		syncBlockingQ.clear();
		messageQ.clear();
		syncKeys.clear();

		// Each pending timeout's entry is removed and its task cancelled with interruption.
		// Removing during keySet iteration is allowed on a ConcurrentHashMap.
		Iterator<String> it = tagTimeList.keySet().iterator();
		while(it.hasNext()){
			ScheduledFuture future = (ScheduledFuture)tagTimeList.remove(it.next());
			if(future != null){
				future.cancel(true);
			}
		}
		tagTimeList.clear();
		
		downloadFileMessage.clear();
		syncFolder.clear();
		sendMeta.clear();
		
	}
	
	/**
	 * Non-numeric tags and tags with no stored id come back unchanged; e.g. after
	 * getIncrementID("m1") returned "5", this returns "m1" once and "5" on a second call.
	 */
	public String getAndRemoveMsgId(String tag){
		String msgId = null;
		try {
			msgId = (String) msgIdList.remove(Integer.parseInt(tag));
		} catch (NumberFormatException e) {
		}
		return msgId == null ? tag : msgId;
	}

	/**
	 * Example: with the counter at 4 this stores 5 -> msgId and returns "5"; the key is an
	 * Integer, matching the parsed lookups in getMsgId and getAndRemoveMsgId.
	 */
	public String getIncrementID(String msgId) {
		int i = idCounter.incrementAndGet();
		msgIdList.put(i, msgId);
		return i + "";
	}

	/**
	 * Same lookup as getAndRemoveMsgId but keeps the mapping, so it can be repeated.
	 */
	public String getMsgId(String tag) {
		String msgId = null;
		try {
			msgId = (String) msgIdList.get(Integer.parseInt(tag));
		} catch (NumberFormatException e) {
		}
		return msgId == null ? tag : msgId;
	}
	
	public void resetConnectionState(){
		firstRecieving = false;
		firstConnected = false;
	}
	
	/**
	 * Unlike clearWChatStore, this reports each cancelled send and also clears noticeFolder, but
	 * keeps syncKeys, syncBlockingQ and every msgIdList entry except the tags removed here.
	 */
	public void resetCurrentResources(){
		Iterator<String> ite = tagTimeList.keySet().iterator();
		while (ite.hasNext()) { // set the all sendding items to be fail
			String key = ite.next();
			// remove returns null when another thread already took this key; skipping it means
			// each future is cancelled and reported once.
			ScheduledFuture future = (ScheduledFuture) tagTimeList.remove(key);
			if (future == null) {
				continue;
			}
			future.cancel(true);
			
			// Resolves the tag to the caller's message id, or to the tag itself if unmapped, and
			// drops the mapping; the result fills both notice fields.
			String msgId = wChatStore.getAndRemoveMsgId(key);
			
			WeimiNotice dalmeliaNotice = new WeimiNotice(NoticeType.networkInterruption, 
					msgId, msgId);
			NotifyCenter.clientNotifyChannel.add(dalmeliaNotice);// notify the client
		}
		tagTimeList.clear();
		
		messageQ.clear();
		downloadFileMessage.clear();
		syncFolder.clear();
		sendMeta.clear();
		noticeFolder.clear(); 
	}
}
