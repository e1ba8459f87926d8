package com.dalmelia.push;

import android.content.Context;
import android.content.Intent;

import com.dalmelia.push.service.DalmeliaPushService;

/**
 * Starts the push service, which keeps the socket to the push server at the given host.
 */
public class DalmeliaPush {

	// Push server hosts: this machine (the stand-in in stubs/standin); the port is 2199 unless the
	// system property "xfj.push.port" says otherwise.
	public static String pushServerIp = "127.0.0.1";
	public static String testPushServerIp = "127.0.0.1";

	public static void connect(Context context, String pushServerHost, boolean isLogEnable) {
		Intent intent = new Intent(context, DalmeliaPushService.class);
		intent.putExtra("pushServerHost", pushServerHost);
		intent.putExtra("isLogEnable", isLogEnable);
		context.startService(intent);
	}
}
