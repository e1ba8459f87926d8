/*
 * Builds a NumberRangeView from hint_min, hint_max and unit attributes. It checks that these reach
 * the view's two fields and its unit label. It then checks that getStartText() and getEndText()
 * return the text typed into the fields.
 */
package com.ralsanex.xfj.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.xfj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberRangeViewTest {

	@Test
	public void givesTheRangeTypedUnderItsHints() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NumberRangeView view = new NumberRangeView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.hint_min, "最低")
				.addAttribute(R.attr.hint_max, "最高")
				.addAttribute(R.attr.unit, "万")
				.build());
		EditText min = (EditText) view.findViewById(R.id.num_min);
		EditText max = (EditText) view.findViewById(R.id.num_max);
		assertEquals("最低", min.getHint().toString());
		assertEquals("最高", max.getHint().toString());
		// Setting the unit attribute makes num_unit visible.
		assertEquals(View.VISIBLE, view.findViewById(R.id.num_unit).getVisibility());
		assertEquals("万", ((TextView) view.findViewById(R.id.num_unit)).getText().toString());

		// append() adds the text at the end of the empty field, as typing would.
		min.append("80");
		max.append("120");
		assertEquals("80", view.getStartText());
		assertEquals("120", view.getEndText());
	}
}
