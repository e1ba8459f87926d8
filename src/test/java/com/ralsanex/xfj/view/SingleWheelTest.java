/*
 * Opens a SingleWheel dialog over WheelViewTest's ten items and drags its wheel with
 * WheelViewTest.drag. It checks that OK reports the index reached through the dialog's listener
 * and closes the dialog.
 */
package com.ralsanex.xfj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralsanex.xfj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleWheelTest {

	@Test
	public void handsTheChoiceBackOnOk() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] chosen = { -1 };
		SingleWheel dialog = new SingleWheel(activity);
		dialog.setAdapter(new ArrayWheelAdapter<String>(activity, WheelViewTest.ITEMS));
		dialog.setOnChangeListener(new SingleWheel.OnChangeListener() {
			@Override
			public void onChange(WheelView wheel, int oldValue, int newValue) {
				chosen[0] = newValue;
			}
		});
		dialog.show();
		// Idling the looper lets the shown dialog lay out, so the wheel has a height to drag by.
		shadowOf(Looper.getMainLooper()).idle();

		WheelView wheel = (WheelView) dialog.findViewById(R.id.wheelView_view1);
		// The drag is three fifths of the height; with five rows visible that is three items. For
		// example, a height of 500 gives 100 per item and 300 px of drag, so OK reports 3.
		WheelViewTest.drag(wheel, wheel.getHeight() / 5 * 3);
		dialog.findViewById(R.id.wheel_button_ok).performClick();

		assertEquals(3, chosen[0]);
		assertFalse(dialog.isShowing());
	}
}
