/*
 * Checks the 200-character limit on AddNoteAct's phrase field and the counter shown beside it.
 */
package com.bellabex.openchat.opensource;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.xfj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddNoteActTest {

	/** The counter allows 200 characters: 200 stay, one more is taken back. */
	@Test
	public void aPhraseHoldsTwoHundredCharacters() {
		AddNoteAct act = Robolectric.buildActivity(AddNoteAct.class).setup().get();
		EditText edit = (EditText) act.findViewById(R.id.editInfoView);
		StringBuilder text = new StringBuilder();
		// The four-character phrase is repeated 50 times, giving exactly 200 characters.
		while (text.length() < 200) {
			text.append("欢迎到访");
		}
		edit.setText(text);
		assertEquals(200, edit.length());
		// At the limit, the counter shows zero characters left.
		assertEquals("0字", ((TextView) act.findViewById(R.id.numberTipView)).getText().toString());
		edit.append("！");
		// The appended character is removed again, so the length stays at 200.
		assertEquals(200, edit.length());
	}
}
