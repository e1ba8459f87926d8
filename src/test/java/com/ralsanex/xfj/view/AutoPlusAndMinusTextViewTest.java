/*
 * Checks that AutoPlusAndMinusTextView animates its text on the main looper from 0 up to the set
 * value and back down, always shown with two decimals.
 */
package com.ralsanex.xfj.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoPlusAndMinusTextViewTest {

	@Test
	public void countsUpToTheValueThenDownToZero() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AutoPlusAndMinusTextView view = new AutoPlusAndMinusTextView(activity);
		FrameLayout root = new FrameLayout(activity);
		root.addView(view);
		activity.setContentView(root);

		view.setValue(100);
		view.doPlus();
		// idle() runs only what is due now, so the count has started but still shows 0.00.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0.00", view.getText().toString());
		// Three seconds covers the whole count up, so the text ends on the set value.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("100.00", view.getText().toString());

		view.doMinus();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("0.00", view.getText().toString());
	}
}
