/*
 * A Dialog whose window every constructor stretches to the full width and height of the default
 * display; the layout-ID constructor also applies the dialog_menu style and sets the content
 * first.
 */
package com.ralsanex.xfj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.ralsanex.xfj.R;

/**自定义dialog主题*/
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context,cancelable,cancelListener);
		setProperty();
	}

	public CustomDialog(Context context) {
		super(context);
		setProperty();
	}

	public CustomDialog(Context context,int layoutResID){
		super(context, R.style.dialog_menu);
		setContentView(layoutResID);
		setProperty();
	}

	/**
	 * Called from the constructors after Dialog has created its window, so the window attributes
	 * can be edited here.
	 */
	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		p.height = d.getHeight()*1;
		p.width = d.getWidth()*1;
		window.setAttributes(p);
	}

}
