/*
 * Drives the per-folder incremental sync loop. handle parses a sync response, publishes each
 * server change as a notice, matches acknowledgements of sent messages to their pending timeout
 * tasks and stores the next sync key in wChatStore.syncKeys. It then either removes the folder
 * from syncFolder to end the loop or calls sendSyncRequest. That call queues a follow-up request
 * carrying up to 20 outgoing changes taken from sendMeta. Folder state lives in the shared
 * wChatStore, and each response drives at most one next request.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ScheduledFuture;

import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SendBackMessage;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Command;
import matrix.sdk.protocol.SyncKey;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.WChatMessage.Meta;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.WChatUtil;
import matrix.sdk.util.DalmeliaUtil;

final class SyncHandler extends PacketHandler
{
  /**
   * Takes the folder's pending queue out of sendMeta. With more than 20 entries it polls 20 and
   * puts the rest back; otherwise it sends them all and the queue is not restored. The ids of the
   * included changes go into the MessageEntity beside the encoded request.
   */
  private void sendSyncRequest(String folderId)
    throws WChatException
  {
    String  syncKey = (String)this.wChatStore.syncKeys.get(folderId);

    
    WChatMessage.SyncReq.Builder builder = 	WChatMessage.SyncReq.newBuilder().setFolderId(folderId).setIsFullSync(false).setKey(syncKey);
    Queue list = (Queue)this.wChatStore.sendMeta.remove(folderId);
    List list2 = new ArrayList();
    if (list != null)
      // at most 20 pending changes per request, the rest stays queued
      if (list.size() > 20) {
    	  // Example: 25 queued changes give 20 in this request and leave 5 in the queue for the
    	  // next round.
    	  for (int i = 1; i <= 20; i++) {
    		  WChatMessage.Meta disEmp = (WChatMessage.Meta)list.poll();
    		  builder.addClientChanges(disEmp);
    		  list2.add(disEmp.getId());
    	  }
    	  this.wChatStore.sendMeta.put(folderId, list);
      }
      else {
    	  Meta meta;
    	  for (Iterator iterator = list.iterator(); iterator.hasNext(); )
    	  {
    	    meta = (Meta)iterator.next();
    	    builder.addClientChanges(meta);
    	    list2.add(meta.getId());
    	  }
      }

	WChatMessage.SyncReq syncRequest = builder.build();

    final byte[] encoded = DalmeliaUtil.generateRequestEntity("7", 257, syncRequest.toByteString(), Command.Sync);
    
    MessageEntity messageEntity = new MessageEntity(list2, encoded);
    if (DebugConfig.DEBUG)
      System.out.println("send sync request continue");
    if (DebugConfig.DEBUG)
      System.out.println("folder:" + folderId);
    if (DebugConfig.DEBUG)
      System.out.println("synckey:" + syncKey);
    if (DebugConfig.DEBUG)
      System.out.println("isFullSync:" + false);
    if (DebugConfig.DEBUG)
      System.out.println("############################### send sync continue request ###############################");
    try
    {
      this.wChatStore.messageQ.put(messageEntity);
        return;
    }
    catch (InterruptedException e)
    {
      // Interruption is rethrown as WChatException; handle turns it into an exception notice and
      // stops this folder's sync.
      throw new WChatException("send sync request interrupted", e, 608);
    }
  }

  @Override
  public final void handle(matrix.sdk.protocol.Dalmelia.DalmeliaPacket packet)
  {
    WChatMessage.SyncResp syncResp;
    try
    {
      // A parse failure leaves the folder id unknown, so every folder is cleared from syncFolder.
      syncResp = WChatMessage.SyncResp.parseFrom(packet.getContent().toByteArray());
    }
    catch (InvalidProtocolBufferException e)
    {
      if (DebugConfig.DEBUG)
        System.out.println("SyncResp\u5904\u7406\u5f02\u5e38!");
      this.wChatStore.syncFolder.clear();
      return;
    }

    String folderId = syncResp.getFolderId();
    String syncKey = (String)this.wChatStore.syncKeys.get(folderId);
    // On the first response for a folder the key is seeded with TAG_SYNC_KEY, which exempts this
    // round from the stop check below.
    if (syncKey == null)
    {
      syncKey = WChatUtil.TAG_SYNC_KEY;
      this.wChatStore.syncKeys.put(folderId, syncKey);
    }
    List serverChanges = syncResp.getServerChangesList();

    if (DebugConfig.DEBUG)
      System.out.println("\u4ece\u670d\u52a1\u5668\u83b7\u53d6\u7684\u6d88\u606f\u6570\uff1a" + serverChanges.size());

    // The connected notice is emitted once, on the first sync response while firstConnected is
    // false.
    if (!this.wChatStore.firstConnected)
    {
      this.wChatStore.firstConnected = true;
      WeimiNotice connectNotify = new WeimiNotice(matrix.sdk.message.NoticeType.connected, "", "");
      NotifyCenter.clientNotifyChannel.add(connectNotify);
    }
    
    WeimiNotice notice;
    Iterator it;
    for (it = serverChanges.iterator(); it.hasNext();)
    {
      // SyncDecoder may return null for a change that yields no notice; those changes are skipped.
      notice = SyncDecoder.process(folderId, (Meta)it.next());
      if (notice != null)
        NotifyCenter.clientNotifyChannel.add(notice);
    }

    if (DebugConfig.DEBUG) {
        System.out.println("\u4ece\u670d\u52a1\u5668\u83b7\u53d6\u7684\u56de\u6267\u6d88\u606f\u6570\uff1a" + syncResp.getClientChangesList().size());
    }
    
    for (it = syncResp.getClientChangesList().iterator(); it.hasNext();)
    {
      Meta meta = (Meta)it.next();
      // Client changes with content are acknowledgements: the id is the send tag and the content
      // is the server message id.
      if (meta.hasContent()) {
        String tag = meta.getId();

        ScheduledFuture task = (ScheduledFuture)this.wChatStore.tagTimeList.remove(tag);
        // Removing the tag's scheduled task and cancelling it stops its timeout; with no task
        // left, nothing is reported for this tag.
        if (task != null) {
          boolean taskbool = task.cancel(true);
          if (DebugConfig.DEBUG)
            System.out.println("taskbool:" + taskbool + ":" + task.isCancelled());
          
          String msgid = this.wChatStore.getAndRemoveMsgId(tag);
          SendBackMessage sendback = new SendBackMessage();
          sendback.withtag = msgid;
          // Server time is in seconds, so multiplying by 1000 gives milliseconds, e.g. 12 becomes
          // 12000.
          sendback.sendbacktime = (meta.getTime() * 1000L);
          sendback.serverMsgId = meta.getContent().toStringUtf8();
          WeimiNotice sendbackNotice = new WeimiNotice(matrix.sdk.message.NoticeType.sendback, sendback, msgid);

          NotifyCenter.clientNotifyChannel.add(sendbackNotice);
        }
      }

    }

    String newSyncKey = syncResp.getNextKey();
    
    if (DebugConfig.DEBUG)
    	System.out.println("receive sync response:");
    if (DebugConfig.DEBUG)
    	System.out.println("folder:" + folderId);

    if (DebugConfig.DEBUG)
    	System.out.println("synckey:" + syncKey);

    if (DebugConfig.DEBUG)
    	System.out.println("isFullSync:" + syncResp.getIsFullSync());

    if (DebugConfig.DEBUG)
    	System.out.println("Nextsynckey:" + newSyncKey);
    
    // The next key is stored even when the loop stops below.
    this.wChatStore.syncKeys.put(folderId, newSyncKey);

    // the server has nothing more: stop unless a notice or queued changes are pending
    if ((!syncKey.equals(WChatUtil.TAG_SYNC_KEY)) && (SyncKey.isEmpty(newSyncKey)))
    {
      // Removing the notice flag consumes it, so the next empty response stops the loop unless the
      // flag is set again.
      boolean hadNotice = this.wChatStore.noticeFolder.remove(folderId);
      if (hadNotice)
      {
        if (DebugConfig.DEBUG) {
            System.out.println("when the " + folderId + " locked, it has notice! continue!");
        }
      }
      else
      {
        Queue deq = (Queue)this.wChatStore.sendMeta.get(folderId);
        boolean hasMoreInfo = (deq != null) && (deq.size() >= 0);
        if (hasMoreInfo)
        {
          if (DebugConfig.DEBUG) {
        	  System.out.println("when the " + folderId + " locked, the send queue is not empty!");
          }
        }
        else
        {
          if (DebugConfig.DEBUG) {
        	  System.out.println("sync stop! no message no unread for " + folderId);
      		}
          
            // Leaving syncFolder ends the loop for this folder, and no request is queued.
            this.wChatStore.syncFolder.remove(folderId);
          return;
        }
      }
    }

    try
    {
      sendSyncRequest(folderId);
    }
    catch (WChatException e)
    {
      // A failed send is reported as an exception notice, and the folder leaves syncFolder.
      WeimiNotice exceptionNotice = new WeimiNotice(matrix.sdk.message.NoticeType.exception, e, e.getMessage());
      NotifyCenter.clientNotifyChannel.add(exceptionNotice);
      this.wChatStore.syncFolder.remove(folderId);
    }
  }
}
