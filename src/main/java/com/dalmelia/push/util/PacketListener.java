/*
 * Callback that takes a PayLoadMessage built from a push frame.
 */
package com.dalmelia.push.util;

import com.dalmelia.push.data.PayLoadMessage;

public interface PacketListener {
	void processPacket(PayLoadMessage payLoad);
}
