/*
 * Checks that LibViewFinder.findView binds an activity's @ViewAnno fields to its views. It also
 * checks that click and item-click listeners call the methods the annotation names. The activity
 * builds its layout in code and then calls findView.
 */
package com.ralsanex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ralsanex.library.anonotation.ViewAnno;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibViewFinderTest {

	public static class BoundAct extends Activity {
		/**
		 * onClicK names a method with no parameters that each click calls.
		 */
		@ViewAnno(id = android.R.id.button1, onClicK = "send")
		public Button sendBtn;
		/** id 0: looked up by the field's name */
		@ViewAnno(onItemClicK = "pick")
		public GridView gridview;
		public int sent;
		public int picked = -1;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			Button b = new Button(this);
			b.setId(android.R.id.button1);
			GridView g = new GridView(this);
			// The id resource has the same name as the field, so a lookup by the field's name
			// resolves to this view.
			g.setId(getResources().getIdentifier("gridview", "id", getPackageName()));
			g.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
					new String[] { "a", "b", "c" }));
			root.addView(b);
			root.addView(g);
			setContentView(root);
			// Called after setContentView, so the views it looks up are already in the activity.
			LibViewFinder.findView(this);
		}

		public void send() {
			sent++;
		}

		/**
		 * The item-click handler receives the clicked view and the position. The test passes
		 * position 2 and expects it stored here.
		 */
		public void pick(View view, int position) {
			picked = position;
		}
	}

	@Test
	public void annotatedViewsAreBoundWithTheirClickAndItemClickHandlers() {
		BoundAct act = Robolectric.buildActivity(BoundAct.class).setup().get();
		assertSame(act.findViewById(android.R.id.button1), act.sendBtn);
		assertSame(act.findViewById(act.getResources().getIdentifier("gridview", "id", act.getPackageName())), act.gridview);

		act.sendBtn.performClick();
		assertEquals(1, act.sent);
		// A null view is passed, since only the position reaches the assertion.
		act.gridview.performItemClick(null, 2, 2);
		assertEquals(2, act.picked);
	}
}
