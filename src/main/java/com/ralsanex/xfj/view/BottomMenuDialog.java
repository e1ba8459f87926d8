/*
 * A full-width dialog anchored to the bottom of the screen, whose menu rows are added at run time.
 * The constructor inflates a layout that has a cancel row, which dismisses the dialog, and then
 * sizes the window. addItem appends a centred text row with a caller-supplied click listener. It
 * relies on the container found during construction.
 */
package com.ralsanex.xfj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class BottomMenuDialog extends Dialog {


	private Context mContext;
	private LinearLayout edit_layout;

	public BottomMenuDialog(Context context) {
		super(context, R.style.dialog_bottom_menu);
		this.mContext = context;
        init();
		setProperty();
	}

    public void addItem(String text, View.OnClickListener listener){
        TextView item = new TextView(mContext);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(lp);
        item.setBackgroundResource(R.drawable.line_suround_white);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setText(text);
        // Padding is ten times the "unit" dimension, so it scales with that resource on each
        // screen density.
        int padding = (int) (10*getContext().getResources().getDimension(R.dimen.unit));
        item.setPadding(padding, padding, padding, padding);
        edit_layout.addView(item);
        item.setOnClickListener(listener);
    }

	private void init() {
		setContentView(R.layout.layout_photo_pop);
        edit_layout = (LinearLayout)findViewById(R.id.edit_layout);
        TextView tv_cancel = (TextView)findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomMenuDialog.this.dismiss();
            }
        });
	}

	private void setProperty() {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		WindowManager wm = dialogWindow.getWindowManager();
		// The window takes the default display's full width in pixels, and the area behind it is
		// dimmed to 0.3.
		Display d = wm.getDefaultDisplay();// 获取屏幕宽、高用
		lp.dimAmount = 0.3f;
		lp.width = d.getWidth(); // 宽度设置为屏幕
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
		// A tap outside the dialog also dismisses it, in the same way as the cancel row.
		setCanceledOnTouchOutside(true);
	}
}
