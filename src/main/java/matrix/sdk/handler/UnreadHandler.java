package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Dalmelia;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.util.WChatUtil;

/**
 * Syncs each folder that has unread messages, from the answer to GetItemUnread or from a notice.
 * A folder already syncing is marked in noticeFolder for one more round.
 */
final class UnreadHandler extends PacketHandler {
	private final boolean reply;

	UnreadHandler(boolean reply) {
		this.reply = reply;
	}

	@Override
	public void handle(Dalmelia.DalmeliaPacket packet) {
		List<WChatMessage.Unread> unreads;
		try {
			unreads = reply ? WChatMessage.GetItemUnreadResp.parseFrom(packet.getContent()).getUnreadList()
					: WChatMessage.Notice.parseFrom(packet.getContent()).getUnreadList();
		} catch (InvalidProtocolBufferException e) {
			return;
		}
		int syncs = 0;
		for (WChatMessage.Unread unread : unreads) {
			if (unread.getNum() <= 0) {
				continue;
			}
			syncs++;
			if (wChatStore.syncFolder.contains(unread.getFolderId())) {
				wChatStore.noticeFolder.add(unread.getFolderId());
			} else {
				try {
					WChatUtil.sync(unread.getFolderId());
				} catch (WChatException e) {
					NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.exception, e, e.getMessage()));
				}
			}
		}
		// with nothing to sync, no sync answer will tell the client it is connected
		if (reply && syncs == 0 && !wChatStore.firstConnected) {
			wChatStore.firstConnected = true;
			NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.connected, "", ""));
		}
	}
}
