package com.dalmelia.push.client.codec;

import com.dalmelia.push.protocol.DalmeliaPushProtos.WpnsPacket;

public class WPushUtil {

	// The body of an upward frame; a null payload is left out.
	public static byte[] generateRequestEntity(String methodName, int code, String payload) {
		WpnsPacket.Builder builder = WpnsPacket.newBuilder().setMethod(methodName).setCode(code);
		if (payload != null) {
			builder.setPayload(payload);
		}
		return builder.build().toByteArray();
	}
}
