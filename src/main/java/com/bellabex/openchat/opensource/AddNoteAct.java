/*
 * Lets the user type a quick phrase of at most 200 characters and hands it, wrapped in a Note, to
 * the listener that ChatActivity exposes statically. The activity is its own TextWatcher:
 * beforeTextChanged saves the text, and afterTextChanged updates the remaining-count tip and
 * restores the saved text once the limit is passed. Tapping the right title button sends non-empty
 * input and closes the screen.
 */
package com.bellabex.openchat.opensource;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Note;

import java.io.Serializable;

/**
 * 添加便签
 */
public class AddNoteAct extends BaseActivity implements TextWatcher {
	@ViewAnno(id = R.id.editInfoView)
	public EditText editInfoView;

	@ViewAnno(id = R.id.numberTipView)
	public TextView numberTipView;

	int textLenth;
	String text;
	NoteListener noteListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_addnote);
		btnRight1.setText("完成");
		setTitle("添加快捷语");
		btnRight1.setVisibility(View.VISIBLE);
		editInfoView.addTextChangedListener(this);
		// the listener of the chat that opens this screen
		noteListener = ChatActivity.noteListener;
	}

	@Override
	protected void btnright1Click() {
		// Empty input sends nothing but still closes the screen.
		if (!TextUtils.isEmpty(editInfoView.getText().toString())) {
			Note note = new Note();
			note.info = editInfoView.getText().toString();
			note.type = "client";
			noteListener.onNoteChange(getApplicationContext(),
					note);
		}
		finish();
	}

	/**
	 * A Serializable callback that carries only the note, unlike NoteListener, which also receives
	 * a Context.
	 */
	public interface noteChangeListener extends Serializable {
		public void onNoteChange(Note note);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Snapshot taken before each edit so afterTextChanged can roll back to it.
		textLenth = editInfoView.getText().toString().length();
		text = editInfoView.getText().toString();
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = s.toString().length();
		// Example: 195 characters show "5字". A paste that reaches 205 briefly shows "-5字" until
		// the restore below re-enters this watcher with the old text.
		numberTipView.setText(200 - length + "字");
		// 超过字数限制时恢复为修改前的内容
		if (s.toString().length() > 200) {
			editInfoView.setText(text);
		}
	}
}
