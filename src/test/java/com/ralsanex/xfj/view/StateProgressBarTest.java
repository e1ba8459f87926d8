/*
 * Builds a StateProgressBar from the custom_state array and taps its third state. It checks that
 * the tap sets the progress, reports the index through OnUpdateListener, and recolors the labels
 * so that only the current state is blue.
 */
package com.ralsanex.xfj.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ralsanex.xfj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateProgressBarTest {

	@Test
	public void aTappedStateBecomesTheCurrentOneAndIsReported() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		StateProgressBar bar = new StateProgressBar(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.stateArray, "@array/custom_state").build());
		final int[] reported = { -1 };
		bar.setOnUpdateListener(new StateProgressBar.OnUpdateListener() {
			@Override
			public void onUpdate(int position) {
				reported[0] = position;
			}
		});

		// states are the texts at children 0, 2, 4, 6 with links between them
		TextView third = (TextView) bar.getChildAt(4);
		// Child 4 is state index 2, because the links sit at the odd children.
		assertEquals("邀约", third.getText().toString());
		third.performClick();

		// The reported index counts states, not children: child 4 / 2 = 2.
		assertEquals(2, reported[0]);
		assertEquals(2, bar.getProgress());
		int blue = activity.getResources().getColor(R.color.text_blue);
		int white = activity.getResources().getColor(R.color.text_white);
		// The states before and after the current one are both white.
		assertEquals(white, ((TextView) bar.getChildAt(2)).getCurrentTextColor());
		assertEquals(blue, third.getCurrentTextColor());
		assertEquals(white, ((TextView) bar.getChildAt(6)).getCurrentTextColor());
	}
}
