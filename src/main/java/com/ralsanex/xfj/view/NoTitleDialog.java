package com.ralsanex.xfj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A Dialog without a title bar; the caller sets its content view.
 */
public class NoTitleDialog extends Dialog {

	public NoTitleDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
