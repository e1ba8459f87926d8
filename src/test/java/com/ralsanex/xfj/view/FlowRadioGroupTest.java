/*
 * Lays out five RadioButtons, 100px each, in a 300px FlowRadioGroup. It checks that the group
 * wraps them into rows and still acts as one radio group. A click on any row unchecks the rest,
 * and both the listener and getCheckedRadioButtonId() report the new choice. The reported array
 * lets the anonymous listener hand its value to the test.
 */
package com.ralsanex.xfj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowRadioGroupTest {

	@Test
	public void keepsOneButtonCheckedAcrossItsRows() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FlowRadioGroup group = new FlowRadioGroup(activity, null);
		RadioButton[] buttons = new RadioButton[5];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new RadioButton(activity);
			buttons[i].setText("意向" + i);
			// Each button is 100px wide, so exactly three fit in a row of 300.
			group.addView(buttons[i], new RadioGroup.LayoutParams(100, RadioGroup.LayoutParams.WRAP_CONTENT));
		}
		// The value stays -1 until the listener fires, the same value RadioGroup uses for no
		// check.
		final int[] reported = { -1 };
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup g, int checkedId) {
				reported[0] = checkedId;
			}
		});
		FrameLayout root = new FrameLayout(activity);
		root.addView(group, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
		activity.setContentView(root);
		// idle() runs the pending measure and layout, so the positions read below are real.
		shadowOf(Looper.getMainLooper()).idle();

		// three to a row of 300px: the fourth starts the second row
		assertEquals(buttons[0].getTop(), buttons[2].getTop());
		assertEquals(0, buttons[3].getLeft());
		assertTrue(buttons[3].getTop() >= buttons[0].getBottom());

		// Buttons 1 and 4 sit on different rows, so checking 4 must clear 1.
		buttons[1].performClick();
		buttons[4].performClick();
		assertFalse(buttons[1].isChecked());
		assertTrue(buttons[4].isChecked());
		assertEquals(buttons[4].getId(), group.getCheckedRadioButtonId());
		assertEquals(buttons[4].getId(), reported[0]);
	}
}
