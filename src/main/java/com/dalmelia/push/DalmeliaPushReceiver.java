/*
 * Base receiver for pushed messages: a subclass implements onMessage, which is called with the
 * PayLoadMessage taken from the broadcast's "payload" extra.
 */
package com.dalmelia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmelia.push.data.PayLoadMessage;

/**
 * Receives the service's "me.dalmelia.push.action.<appId>" broadcast and hands its "payload" on.
 */
public abstract class DalmeliaPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PayLoadMessage payload = (PayLoadMessage) intent.getSerializableExtra("payload");
		// A broadcast without that extra is ignored.
		if (payload != null) {
			onMessage(context, payload);
		}
	}

	public abstract void onMessage(Context context, PayLoadMessage payload);
}
