/*
 * Drives WheelView with raw touch events to check where a drag settles and what
 * OnWheelChangedListener reports. drag() is shared with SingleWheelTest. wheel() builds a
 * 300px-wide wheel over ten items and records each (old, new) pair in the list given. The tests
 * take a fifth of the wheel's height as one item.
 */
package com.ralsanex.xfj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	/**
	 * There are ten items, each labelled with its own index, so a reported index reads the same as
	 * its text.
	 */
	static final List<String> ITEMS = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");

	/** Drags the wheel up by dy pixels, slowly so that it does not fling, and lets it settle. */
	static void drag(View wheel, float dy) {
		// All three events share t as down time, with event times a second apart. That keeps the
		// move slow and the velocity too low to fling.
		long t = SystemClock.uptimeMillis();
		// The touch starts in the wheel's centre, so moving to y - dy drags up for a positive dy
		// and down for a negative one.
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - dy, 0));
		// Two seconds lets the settling scroll finish and report its change.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private WheelView wheel(final List<int[]> changes) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WheelView wheel = new WheelView(activity, null);
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, ITEMS));
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(new int[] { oldValue, newValue });
			}
		});
		FrameLayout root = new FrameLayout(activity);
		root.addView(wheel, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
		activity.setContentView(root);
		// idle() runs the layout, so getHeight() is set before the tests compute an item height.
		shadowOf(Looper.getMainLooper()).idle();
		return wheel;
	}

	@Test
	public void draggingSettlesOnTheNearestItemAndReportsIt() {
		List<int[]> changes = new ArrayList<int[]>();
		WheelView wheel = wheel(changes);
		// The item height is the wheel's height over five, as the tests take five visible rows.
		int itemHeight = wheel.getHeight() / 5;
		assertTrue(itemHeight > 0);

		// 1.7 items: past item 1, nearer to item 2
		drag(wheel, itemHeight * 1.7f);
		// The last change reports 2, because 1.7 items rounds to the nearer item.
		int[] last = changes.get(changes.size() - 1);
		assertEquals(2, last[1]);

		// 0.3 items back: not half an item, so it settles on 2 again
		int count = changes.size();
		// No new change is recorded, so the wheel snapped back to 2 without leaving it.
		drag(wheel, -itemHeight * 0.3f);
		assertEquals(count, changes.size());
	}

	@Test
	public void stopsAtTheLastItem() {
		List<int[]> changes = new ArrayList<int[]>();
		WheelView wheel = wheel(changes);
		// Four heights is about twenty items, more than the ten there are, so the wheel stops at
		// index 9.
		drag(wheel, wheel.getHeight() * 4);
		assertEquals(ITEMS.size() - 1, changes.get(changes.size() - 1)[1]);
	}
}
