package com.dalmelia.push.client;

import android.os.Handler;
import android.os.HandlerThread;

import com.dalmelia.push.client.socket.OioSocketClient;

/**
 * Sends a heartbeat on the push socket every period seconds, the first after delay seconds, on its
 * own thread until stopTimer.
 */
public class HeartBeat {

	private static Handler handler;

	public static synchronized void startTimer(int delaySeconds, final int periodSeconds) {
		stopTimer();
		HandlerThread thread = new HandlerThread("push-heartbeat");
		thread.start();
		final Handler timer = new Handler(thread.getLooper());
		timer.postDelayed(new Runnable() {
			@Override
			public void run() {
				OioSocketClient.getInstance().sendHeartBeat();
				timer.postDelayed(this, periodSeconds * 1000L);
			}
		}, delaySeconds * 1000L);
		handler = timer;
	}

	public static synchronized void stopTimer() {
		if (handler != null) {
			handler.getLooper().quit();
			handler = null;
		}
	}
}
