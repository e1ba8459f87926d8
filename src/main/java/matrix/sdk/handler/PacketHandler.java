package matrix.sdk.handler;

import java.util.HashMap;
import java.util.Map;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Dalmelia;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

/**
 * Handles the packets that arrive with one callbackId: the id of the request they answer, or
 * "1" (the server asks for the handshake) and "2" (a notice of new messages).
 */
public abstract class PacketHandler {

	private static final Map<String, PacketHandler> handlers = new HashMap<String, PacketHandler>();
	static {
		handlers.put("1", new AuthHandler());
		handlers.put("2", new UnreadHandler(false));
		handlers.put("3", new HandshakeHandler());
		handlers.put("7", new SyncHandler());
		handlers.put("14", new UnreadHandler(true));
		handlers.put("16", new FileHandler());
	}

	protected ManagerCenter managerCenter = ManagerCenter.getInstance();
	protected WChatStore wChatStore = WChatStore.getWChatStore();

	public abstract void handle(Dalmelia.DalmeliaPacket packet);

	public static void dispatch(Dalmelia.DalmeliaPacket packet) {
		PacketHandler handler = handlers.get(packet.getCallbackId());
		if (handler != null) {
			handler.handle(packet);
		} else {
			NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging,
					"reply " + packet.getCallbackId() + " code " + packet.getCode(), ""));
		}
	}
}
