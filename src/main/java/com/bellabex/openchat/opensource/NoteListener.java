/*
 * Callback through which a finished Note is passed on together with a Context.
 */
package com.bellabex.openchat.opensource;

import android.content.Context;

import com.ralsanex.xfj.bean.Note;

public interface NoteListener {

	public void onNoteChange(Context context, Note note);
}
