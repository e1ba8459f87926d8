/*
 * Runs WalletPWDCountDownTimer on the paused main looper. It checks how the timer disables and
 * relabels the code button over a countdown. It also checks that a second start() on the same
 * instance disables the button again.
 */
package com.ralsanex.xfj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletPWDCountDownTimerTest {

	/** The screens keep one timer and restart it for each code they ask for. */
	@Test
	public void theCodeButtonIsOffThroughEveryCountdownOfTheSameTimer() {
		TextView button = new TextView(RuntimeEnvironment.getApplication());
		// The timer runs 59 s in 1 s ticks, and the looper is advanced 60 s below, so onFinish has
		// run before the asserts.
		WalletPWDCountDownTimer timer = new WalletPWDCountDownTimer(59000, 1000, button);
		timer.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(button.isClickable());
		assertEquals("获取验证码", button.getText().toString());

		// Two seconds into the second run the button is off and shows the seconds left.
		timer.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(button.isClickable());
		assertTrue(button.getText().toString().endsWith("秒后重新获取"));
	}
}
