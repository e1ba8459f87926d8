/*
 * Shows a two-button confirm dialog. The title and message travel in the fragment's arguments, but
 * the listener is held only in a field set by getInstance. onCreate drops any instance that has no
 * listener, so it never shows. Otherwise onCreateDialog builds the dialog, and each button
 * forwards to the listener.
 */
package com.ralsanex.xfj.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A confirm dialog with a title, a message and 确定/取消 buttons reported to a DialogClickListener.
 */
public class XFJDialogFragment extends DialogFragment {
	/**
	 * Not stored in the arguments, so this is null on any instance that getInstance did not build.
	 */
	private DialogClickListener mListener;

	public static XFJDialogFragment getInstance(String title, String msg, DialogClickListener listener) {
		XFJDialogFragment fragment = new XFJDialogFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("msg", msg);
		fragment.setArguments(args);
		fragment.mListener = listener;
		return fragment;
	}

	/** Made again by the system (a rotation), it has no listener to answer: it goes, unshown. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mListener == null) {
			// With showsDialog off, onCreateDialog is not used for this instance, so no dialog is
			// built before dismiss removes the fragment.
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(getArguments().getString("title"))
				.setMessage(getArguments().getString("msg"))
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener field can be null, so each click checks it before
						// forwarding.
						if (mListener != null) {
							mListener.confim();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null) {
							mListener.cancel();
						}
					}
				}).create();
	}

	public interface DialogClickListener {
		public void confim();

		public void cancel();
	}
}
