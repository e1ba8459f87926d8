/*
 * Draws a LevelBar at level 3 onto a Canvas subclass that keeps only the texts drawn in yellow.
 * This shows which labels mark the current level.
 */
package com.ralsanex.xfj.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelBarTest {

	@Test
	public void marksTheLevelSet() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LevelBar bar = new LevelBar(activity, null);
		bar.setLevel(3);

		final List<String> marked = new ArrayList<String>();
		bar.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				// the current level's labels are yellow
				if (paint.getColor() == 0xFFFFFF00) {
					marked.add(text);
				}
			}
		});
		// Exactly these two, in draw order, so any other text drawn in yellow would fail the test.
		assertEquals(Arrays.asList("5000", "lv3"), marked);
	}
}
