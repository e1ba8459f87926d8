/*
 * Checks that a BadgeTextView built from attributes draws the badge drawable it was given once
 * setIshowBadge(true) is on. A ColorDrawable subclass records its draw() call in a one-element
 * array. The anonymous class can write into the array because the local variable itself stays
 * effectively final.
 */
package com.ralsanex.xfj.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsanex.xfj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BadgeTextViewTest {

	@Test
	public void drawsTheBadgeSetWhenShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BadgeTextView view = new BadgeTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.lable, "短信")
				.addAttribute(R.attr.drawable, "@drawable/nodata_tip")
				.build());
		final boolean[] drawn = { false };
		view.setBadge(new ColorDrawable(0xFFFF0000) {
			@Override
			public void draw(Canvas canvas) {
				drawn[0] = true;
			}
		});
		view.setIshowBadge(true);
		// drawn as a child, as in a screen: a layout that will not draw skips onDraw
		FrameLayout parent = new FrameLayout(activity);
		parent.addView(view);
		// The parent is measured and laid out at exactly 200x200, so the view has a size before it
		// is drawn.
		int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
		parent.measure(spec, spec);
		parent.layout(0, 0, 200, 200);
		// new Canvas() has no bitmap behind it, which is enough here because only the draw call is
		// checked.
		parent.draw(new Canvas());
		assertTrue(drawn[0]);
	}
}
