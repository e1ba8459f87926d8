package com.bellabex.openchat.core.chat.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * Vibrates or plays the notification sound for a new message, at most once in each interval, so a
 * burst of messages gives one.
 */
public class SoundVibrateUtil {
	private static final long INTERVAL = 2000;
	private static long lastVibrate = 0;
	private static long lastSound = 0;

	public static synchronized void checkIntervalTimeAndVibrate(Context context) {
		long now = System.currentTimeMillis();
		if (now - lastVibrate >= INTERVAL) {
			lastVibrate = now;
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(300);
			}
		}
	}

	public static synchronized void checkIntervalTimeAndSound(Context context) {
		long now = System.currentTimeMillis();
		if (now - lastSound >= INTERVAL) {
			lastSound = now;
			Ringtone ringtone = RingtoneManager.getRingtone(context,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (ringtone != null) {
				ringtone.play();
			}
		}
	}
}
