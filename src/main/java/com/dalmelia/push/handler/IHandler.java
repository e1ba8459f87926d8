/*
 * Takes one push frame; ResponseProcessor passes non-push frames to one.
 */
package com.dalmelia.push.handler;

import com.dalmelia.push.data.Packet;

public interface IHandler {
	void handler(Packet packet);
}
