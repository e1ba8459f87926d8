/*
 * Routes each push frame by its cmd byte. A cmd other than 2 goes to a CallbackHandler; a cmd of 2
 * has its body parsed as a WpnsPacket, copied into a new PayLoadMessage and handed to
 * DalmeliaPushManager.notifyPacketEvent.
 */
package com.dalmelia.push.handler;

import com.dalmelia.push.client.DalmeliaPushManager;
import com.dalmelia.push.data.Packet;
import com.dalmelia.push.data.PayLoadMessage;
import com.dalmelia.push.protocol.DalmeliaPushProtos.WpnsPacket;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * A push frame (cmd 2) becomes a PayLoadMessage for the listeners; the answers to register and
 * heartbeat go to CallbackHandler.
 */
public class ResponseProcessor {
	public static final byte CMD_PUSH = 2;

	private IHandler callbackHandler = new CallbackHandler();

	public void process(Packet packet) {
		if (packet.cmd != CMD_PUSH) {
			callbackHandler.handler(packet);
			return;
		}
		try {
			WpnsPacket body = WpnsPacket.parseFrom(packet.body);
			PayLoadMessage payLoad = new PayLoadMessage();
			payLoad.appId = body.getAppId();
			payLoad.alert = body.getAlert();
			// hasSound tells an absent sound from an empty one, so sound stays null only when the
			// packet has none.
			payLoad.sound = body.hasSound() ? body.getSound() : null;
			payLoad.customDictionary.putAll(body.getCustomDictionaryMap());
			DalmeliaPushManager.notifyPacketEvent(payLoad);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
	}
}
