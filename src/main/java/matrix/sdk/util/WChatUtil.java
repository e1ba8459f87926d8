/*
 * Builds protobuf request payloads for the chat protocol and wraps them for the shared send queue.
 * Each request method serialises a WChatMessage request and frames it with
 * DalmeliaUtil.generateRequestEntity, using a fixed tag string per request kind, the constant 257
 * and a Command. It then either returns a MessageEntity for the caller to queue or, for
 * getUnreadItem and sync, puts it on wChatStore.messageQ itself. The generated...Meta methods fill
 * the sender from ManagerCenter's uid. sync drains per-folder Meta queues from sendMeta into a
 * SyncReq, using syncFolder and syncKeys to keep one unfinished sync per folder.
 */
package matrix.sdk.util;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Command;
import matrix.sdk.protocol.GroupOperationType;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.WChatMessage.SyncReq;

public class WChatUtil {

	/**
	 * Key used for a folder's first sync; folderSync writes it unconditionally, sync only when no
	 * key is stored.
	 */
	public static String TAG_SYNC_KEY = "0";
	/**
	 * Captured once at class load; both are singletons, so this is the same store every
	 * getWChatStore caller gets.
	 */
	private static WChatStore wChatStore = WChatStore.getWChatStore();
	private static ManagerCenter managerCenter = ManagerCenter.getInstance();
	
	/**
	 * Returns the framed request without queuing it; the caller decides when it goes on messageQ.
	 */
	public static MessageEntity folderCreate(String userChatWith){
		WChatMessage.FolderCreateReq createRequest =
				WChatMessage.FolderCreateReq.newBuilder().setUserChatWith(userChatWith).build();
		byte[] p = DalmeliaUtil.generateRequestEntity(
				"9", 257, 
				createRequest.toByteString(), Command.FolderCreate);
		return new MessageEntity(p);
	}
	
	public static MessageEntity folderDelete(String f){
		WChatMessage.FolderDeleteReq deleteRequest =
				WChatMessage.FolderDeleteReq.newBuilder().setUserChatWith(f).setIsContentOnly(true).build();
		byte[] p = DalmeliaUtil.generateRequestEntity("10", 257, 
				deleteRequest.toByteString(), Command.FolderDelete);
		return new MessageEntity(p);
	}
	
	public static MessageEntity folderSync(String folderId){
		// 发起对folder的首次访问
		wChatStore.syncKeys.put(folderId, TAG_SYNC_KEY);
		WChatMessage.FolderSyncReq fsr = WChatMessage.FolderSyncReq.newBuilder().setId(folderId).setKey(TAG_SYNC_KEY).build();
		byte[] p = DalmeliaUtil.generateRequestEntity("8", 
				257, fsr.toByteString(), Command.FolderSync);
		return new MessageEntity(p);
	}
	
	/**
	 * Same shape as generatedVoiceMeta, plus the span id and span sequence number on the Meta.
	 */
	public static WChatMessage.Meta generatedContinuousVoiceMeta(String messageId, String userChatWith, String voiceSpanId,
			int spanNO, byte[] voiceContent, byte[] voiceExt) {
		// A missing extension becomes a one-byte array so setContent always receives bytes; the
		// text, voice and file builders make the same substitution.
		if (voiceExt == null) {
			voiceExt = new byte[1];
		}
		WChatMessage.DalmeliaExtContent voiceContentExt = WChatMessage.DalmeliaExtContent.newBuilder()
				.setContent(ByteString.copyFrom(voiceExt)).build();
		WChatMessage.Meta.Builder builder = WChatMessage.Meta.newBuilder();

		builder.setFrom(managerCenter.getUid()).setId(messageId).setTo(userChatWith).setSpanId(voiceSpanId)
				.setSpanSequenceNo(spanNO)
				.setType(ByteString.copyFrom(new byte[] { MetaMessageType.voice.toByte() }))
				.setContent(ByteString.copyFrom(voiceContent)).setContentExt(voiceContentExt.toByteString());

		return builder.build();
	}

	/**
	 * The Meta content is the URL as UTF-8, not the file bytes; length, name, piece size and the
	 * optional thumbnail travel in the serialised DalmeliaExtContent set as contentExt.
	 */
	public static WChatMessage.Meta generatedFileMeta(String id, String url, String userChatWith,
			MetaMessageType type, byte[] thumb, byte[] imageExt, int length, String fileName, int spanLimit) {

		WChatMessage.DalmeliaExtContent.Builder contentBuilder = WChatMessage.DalmeliaExtContent.newBuilder();
		
		if (imageExt == null){
			imageExt = new byte[1];
		}
		
		contentBuilder.setContent(ByteString.copyFrom(imageExt));
		contentBuilder.setFileLength(length);
		contentBuilder.setFileName(fileName);
		contentBuilder.setPieceSize(spanLimit);
		
		WChatMessage.Meta.Builder metaBuiler = WChatMessage.Meta.newBuilder();
		metaBuiler.setFrom(managerCenter.getUid()).setId(id).setTo(userChatWith)
				.setType(ByteString.copyFrom(new byte[] { type.toByte() })).setContent(ByteString.copyFromUtf8(url));

		// contentExt is built only after this check, so it includes the thumbnail when one is
		// given.
		if (thumb != null) {
			contentBuilder.setThumbnail(ByteString.copyFrom(thumb));
		}
		metaBuiler.setContentExt(contentBuilder.build().toByteString());
		return metaBuiler.build();
	}

	/**
	 * type is a parameter, so this builder serves any MetaMessageType whose content is a string,
	 * encoded as UTF-8.
	 */
	public static WChatMessage.Meta generatedTextMeta(String messageId, 
			String userChatWith, String msgContent, byte[] msgExt,MetaMessageType type) {
		if (msgExt == null) {
			msgExt = new byte[1];
		}
		WChatMessage.DalmeliaExtContent voiceContentExt = WChatMessage.DalmeliaExtContent.newBuilder()
				.setContent(ByteString.copyFrom(msgExt)).build();
		WChatMessage.Meta.Builder builder = WChatMessage.Meta.newBuilder();

		builder.setFrom(managerCenter.getUid()).setId(messageId).setTo(userChatWith)
				.setType(ByteString.copyFrom(new byte[] { type.toByte() })).setContent(ByteString.copyFromUtf8(msgContent))
				.setContentExt(voiceContentExt.toByteString());
		return builder.build();
	}
	
	public static WChatMessage.Meta generatedVoiceMeta(String messageId, String userChatWith, byte[] voiceContent,
			byte[] voiceExt) {
		if (voiceExt == null) {
			voiceExt = new byte[1];
		}
		WChatMessage.DalmeliaExtContent voiceContentExt = WChatMessage.DalmeliaExtContent.newBuilder()
				.setContent(ByteString.copyFrom(voiceExt)).build();
		WChatMessage.Meta.Builder builder = WChatMessage.Meta.newBuilder();

		builder.setFrom(managerCenter.getUid()).setId(messageId).setTo(userChatWith)
				.setType(ByteString.copyFrom(new byte[] { MetaMessageType.voice.toByte() }))
				.setContent(ByteString.copyFrom(voiceContent)).setContentExt(voiceContentExt.toByteString());
		return builder.build();
	}
	
	public static MessageEntity getFile(String id) throws WChatException{
		WChatMessage.FileData f = WChatMessage.FileData.newBuilder().setId(id).build();
		byte[] p = DalmeliaUtil.generateRequestEntity("16", 257, 
				f.toByteString(), Command.GetFile);
		return new MessageEntity(p);
	}
	
	/**
	 * Adds a single DataSlice with index i and limit to the request; the overload above asks by id
	 * alone.
	 */
	public static MessageEntity getFile(String id,int limit,int i) throws WChatException{
		WChatMessage.DataSlice dataSlice = WChatMessage.DataSlice.newBuilder().setIndex(i).setLimit(limit).build();
		WChatMessage.FileData f = WChatMessage.FileData.newBuilder().setId(id).addSlice(dataSlice).build();
		byte[] p = DalmeliaUtil.generateRequestEntity("16", 257, 
				f.toByteString(), Command.GetFile);
		return new MessageEntity(p);
	}
	
	/**
	 * Unlike the other request builders, this queues the request itself and posts a logging notice
	 * first; messageQ has no capacity bound, so put does not wait for space.
	 */
	public static void getUnreadItem(){
		byte[] p = DalmeliaUtil.generateRequestEntity("14", 
				257, null, Command.GetItemUnread);
		WeimiNotice dalmeliaNotice = new WeimiNotice(NoticeType.logging, "processing the GetItemUnread.", "");
		NotifyCenter.clientNotifyChannel.add(dalmeliaNotice);
		MessageEntity msg = new MessageEntity(p);
		if(DebugConfig.DEBUG)System.out.println("############################### send getUnreadItem request ###############################");
		try {
			wChatStore.messageQ.put(msg);
		} catch (InterruptedException e) {
		}
	}
	
	/**
	 * The current user goes in userChatWith and the given users are added as anotherUser.
	 */
	public static MessageEntity groupCreate(HashSet anotherUser ){
		WChatMessage.FolderCreateReq createRequest =
				WChatMessage.FolderCreateReq.newBuilder().setUserChatWith(managerCenter.getUid())
				.addAllAnotherUser(anotherUser).build();
		byte[] p = DalmeliaUtil.generateRequestEntity("13", 257, 
				createRequest.toByteString(), Command.FolderCreate);
		return new MessageEntity(p);
	}
	
	/**
	 * For each type except quitGroup, one operation Meta is built per user name, all sharing tag
	 * as their id. For quitGroup, userNames is not read and only the current uid is sent.
	 */
	public static MessageEntity groupMemberManager(String groupID, HashSet userNames,GroupOperationType type, String tag){
		WChatMessage.MetaSet metaSet = null;
		if(GroupOperationType.quitGroup != type){
			// A HashSet does not keep the order of userNames in the MetaSet; an empty set yields a
			// MetaSet with no metas.
			HashSet groupOperations = new HashSet();
			for (Iterator<String> iterator = userNames.iterator(); iterator.hasNext();) {
				String username = iterator.next();
				
				WChatMessage.GroupOperation groupOperation = WChatMessage.GroupOperation.newBuilder()
						.setGroupId(groupID).setType(ByteString.copyFrom(new byte[]{type.toByte()}))
						.setUsername(username).build();
				WChatMessage.Meta newBuild = WChatMessage.Meta.newBuilder().setId(tag)
		    			.setType(ByteString.copyFrom(new byte[]{MetaMessageType.operation.toByte()}))
		    			.setFrom(managerCenter.getUid()).setTo("group")
		    			.setContent(groupOperation.toByteString()).build();
				
				groupOperations.add(newBuild);
			}
			metaSet = WChatMessage.MetaSet.newBuilder().addAllMeta(groupOperations).build();
		}
		else{
			WChatMessage.GroupOperation groupOperation = WChatMessage.GroupOperation.newBuilder()
					.setGroupId(groupID).setType(ByteString.copyFrom(new byte[]{type.toByte()}))
					.setUsername(managerCenter.getUid()).build();
			WChatMessage.Meta newBuild = WChatMessage.Meta.newBuilder().setId(tag)
	    			.setType(ByteString.copyFrom(new byte[]{MetaMessageType.operation.toByte()}))
	    			.setFrom(managerCenter.getUid()).setTo("group")
	    			.setContent(groupOperation.toByteString()).build();
			metaSet = WChatMessage.MetaSet.newBuilder().addMeta(newBuild).build();
		}
		
		byte[] p = DalmeliaUtil.generateRequestEntity("17", 
				257, metaSet.toByteString(), Command.ItemOperations);
		return new MessageEntity(p);
	}
	
	/**
	 * Returns the framed bytes rather than a MessageEntity: one DataSlice holding the data with
	 * its index and limit.
	 */
	public static byte[] sendFile(int index,int limit,byte[] content, String id){
		//  dataSlice
		WChatMessage.DataSlice dataSlice = WChatMessage.DataSlice.newBuilder().setIndex(index).setLimit(limit).setData(ByteString.copyFrom(content)).build();
		WChatMessage.FileData f = WChatMessage.FileData.newBuilder().setId(id).addSlice(dataSlice).build();
		byte[] p = DalmeliaUtil.generateRequestEntity("15", 257, 
				f.toByteString(), Command.SendFile);
		return p;
	}
	
	/**
	 * Queues a sync request for the folder, unless it is already syncing.
	 * @param folderId
	 */
	public synchronized static boolean sync(String folderId) throws WChatException{
		// synchronized static makes the contains check and the add on syncFolder one step for all
		// sync callers, so two calls cannot both pass the check for the same folder.
		boolean isSyncing = false;
		// Already marked as syncing: only a logging notice is posted and false is returned.
		if(wChatStore.syncFolder.contains(folderId)){
			if(DebugConfig.DEBUG)System.out.println(folderId + " is syncing! return sync");
			WeimiNotice dalmeliaNotice = new WeimiNotice(NoticeType.logging, folderId + " is syncing! return sync", "");
			NotifyCenter.clientNotifyChannel.add(dalmeliaNotice);
		} else{
			MessageEntity messageEntity = null;
			
			
			// Marked before building, and the mark stays after a successful queue, so later calls
			// for this folder return false until it is removed from syncFolder.
			wChatStore.syncFolder.add(folderId);
			String folderSyncInfo = "doing the sync with folder : " + folderId;
			WeimiNotice dalmeliaNotice = new WeimiNotice(NoticeType.logging, folderSyncInfo, "");
			NotifyCenter.clientNotifyChannel.add(dalmeliaNotice);

			String syncKey = (String) wChatStore.syncKeys.get(folderId);
			Boolean b = false;
			// No stored key means a first sync; TAG_SYNC_KEY is recorded so later calls find a
			// key. isFullSync is false on this path as well as otherwise.
			if(syncKey == null){
				if(DebugConfig.DEBUG)System.out.println("首次访问，初始化synckey，全量");
				syncKey = TAG_SYNC_KEY;
				wChatStore.syncKeys.put(folderId, syncKey);
				b = false;
			} 
			
			SyncReq.Builder builder = SyncReq.newBuilder().setFolderId(folderId).setIsFullSync(b).setKey(syncKey);
			
			// Removing the queue detaches it from sendMeta while the request is built; only a
			// remainder beyond 20 is put back.
			Queue q = (Queue) wChatStore.sendMeta.remove(folderId);
			// add the queued metas to the request, at most 20 at a time
			List ids = new ArrayList();
			if (q != null){
				// Example: 45 queued metas send 20 now and leave 25 mapped to the folder. The next
				// calls send 20 and then the last 5, which are iterated rather than polled and are
				// no longer mapped.
				if(q.size()>20){
					for(int i=1;i<=20;i++){
						WChatMessage.Meta meta = (WChatMessage.Meta) q.poll();
						builder.addClientChanges(meta);
						ids.add(meta.getId());
					}
					wChatStore.sendMeta.put(folderId, q);
				} else {
					for (Iterator iterator = q.iterator(); iterator.hasNext();) {
						WChatMessage.Meta meta = (WChatMessage.Meta) iterator.next();
						builder.addClientChanges(meta);
						ids.add(meta.getId());
					}
				}
			}
			
			byte[] p = DalmeliaUtil.generateRequestEntity("7", 257, 
					builder.build().toByteString(), Command.Sync);
			// The ids of the sent metas travel with the framed bytes in the entity.
			messageEntity = new MessageEntity(ids, p);
			if(DebugConfig.DEBUG)System.out.println(ids + "############################### send sync request ###############################");
			try {
				wChatStore.messageQ.put(messageEntity);
				// true only once the request is on messageQ.
				isSyncing = true;
			} catch (InterruptedException e) {
				WeimiNotice logInfo = new WeimiNotice(NoticeType.logging, "sync process InterruptedException" +
						" about the " + folderId, "");
				NotifyCenter.clientNotifyChannel.add(logInfo);
				// The request was not queued: put the metas back in their order and free the folder.
				if (q != null) {
					// Still mapped only in the over-20 case, where q holds the remainder, so the
					// 20 sent metas are put back in front of it. Otherwise q was only iterated and
					// still holds every meta, so it is mapped back as it is.
					if (wChatStore.sendMeta.get(folderId) == q) {
						List rest = new ArrayList(q);
						q.clear();
						q.addAll(builder.getClientChangesList());
						q.addAll(rest);
					} else {
						wChatStore.sendMeta.put(folderId, q);
					}
				}
				// Clearing the mark lets a later sync for this folder run; the exception carries
				// code 608.
				wChatStore.syncFolder.remove(folderId);
				throw new WChatException("sync请求被中断",e,608);
			}
		}
		return isSyncing;
	}
}
