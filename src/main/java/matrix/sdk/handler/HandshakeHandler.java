package matrix.sdk.handler;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Dalmelia;
import matrix.sdk.util.WChatUtil;

/**
 * The answer to the handshake: on success asks which folders have unread messages; a refused
 * user is signed out.
 */
final class HandshakeHandler extends PacketHandler {
	@Override
	public void handle(Dalmelia.DalmeliaPacket packet) {
		if (packet.getCode() == 200) {
			WChatUtil.getUnreadItem();
		} else {
			managerCenter.close();
			WChatException e = new WChatException("handshake refused", packet.getCode());
			NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.exception, e, e.getMessage()));
		}
	}
}
