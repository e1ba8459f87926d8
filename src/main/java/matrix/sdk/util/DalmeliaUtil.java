package matrix.sdk.util;

import com.google.protobuf.ByteString;

import matrix.sdk.protocol.Command;
import matrix.sdk.protocol.Dalmelia;

/**
 * Builds the body of a frame: one serialized DalmeliaPacket.
 */
public class DalmeliaUtil {

	/**
	 * The command's name is the uri; once the auth header is on, every request carries it.
	 */
	public static byte[] generateRequestEntity(String callbackId, int sort, ByteString content, Command command) {
		ManagerCenter mc = ManagerCenter.getInstance();
		Dalmelia.DalmeliaPacket.Builder builder = Dalmelia.DalmeliaPacket.newBuilder().setSort(sort)
				.setCallbackId(callbackId).setUri(ByteString.copyFromUtf8(command.name()));
		if (mc.getUid() != null) {
			builder.setUid(mc.getUid());
		}
		if (content != null) {
			builder.setContent(content);
		}
		if (mc.authHeader) {
			builder.setHttpReq(Dalmelia.HttpReq.newBuilder().addHeaders(Dalmelia.Attribute.newBuilder()
					.setName("Authorization").setValue(mc.authType + " " + mc.getCredential())));
		}
		return builder.build().toByteArray();
	}

	public static byte[] generateRequestEntityHandshake(String callbackId) {
		return generateRequestEntity(callbackId, 257, null, Command.Handshake);
	}
}
