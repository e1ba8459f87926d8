/*
 * Fills a `CustomDialog` inflated from the vertical-button layout. The constructor hides the
 * message, both buttons and the divider. The title, tip and custom-view area keep the visibility
 * the layout gives them. Each setter makes visible the part it fills. Most setters return the
 * underlying `CustomDialog`, so callers can keep using it directly. Each overload that takes a
 * resource id resolves the string and then calls the overload that takes a string. A button tap
 * runs the caller's listener and then dismisses the dialog.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class VerticalBtnDialog {
    private CustomDialog dialog;
    private Context mContext;
    private TextView msgTv, tipTv;
    private Button firstBtn, secondBtn;
    private ImageView divider1;

    public VerticalBtnDialog(Context context) {
        this.mContext = context;
        if (dialog == null) {
            dialog = new CustomDialog(context, R.layout.fnj_vertical_btn_dialog);
        }
        firstBtn = (Button) dialog.findViewById(R.id.dialog_first_btn);
        divider1 = (ImageView) dialog.findViewById(R.id.divider1);
        secondBtn = (Button) dialog.findViewById(R.id.dialog_second_btn);

        msgTv = (TextView) dialog.findViewById(R.id.dialog_msg);
        tipTv = (TextView) dialog.findViewById(R.id.dialog_tip);
        msgTv.setVisibility(View.GONE);
        firstBtn.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);
        secondBtn.setVisibility(View.GONE);
    }

    public CustomDialog setTitle(String title) {
        TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
        titleTv.setText(title);
        return dialog;
    }

    public CustomDialog setTitle(int titleId) {
        return setTitle(mContext.getString(titleId));
    }

    public CustomDialog setMessage(String msg) {
        msgTv.setVisibility(View.VISIBLE);
        msgTv.setText(msg);
        return dialog;
    }

    public CustomDialog setMessage(int msgId) {
        return setMessage(mContext.getString(msgId));
    }

    public void setMsgGravity(int gravity) {
        msgTv.setGravity(gravity);
    }

    public CustomDialog setTip(String tip) {
        tipTv.setVisibility(View.VISIBLE);
        tipTv.setText(tip);
        return dialog;
    }

	public CustomDialog setTip(int tipId){
		return setTip(mContext.getString(tipId));
	}

    /**
     * Every call adds another child to the custom area; earlier views are not removed.
     */
    public void setView(View view) {
        LinearLayout viewLl = (LinearLayout) dialog.findViewById(R.id.custom_view);
        viewLl.setVisibility(View.VISIBLE);
        viewLl.addView(view, new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public CustomDialog setFirstBtn(String btnStr, final View.OnClickListener onClick) {
        firstBtn.setVisibility(View.VISIBLE);
        firstBtn.setText(btnStr);
        // This left-button background holds only while there is no second button. `setSecondBtn`
        // replaces it, so calling `setFirstBtn` afterwards puts the left style back.
        firstBtn.setBackgroundResource(R.drawable.fnj_dialog_left_btn);
        firstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick(v);
                }
                // The dialog is dismissed even when `onClick` is null, so a button with no
                // listener just closes it.
                dismiss();
            }
        });
        return dialog;
    }

    public CustomDialog setFirstBtn(int btnStrId, View.OnClickListener onClick) {
        return setFirstBtn(mContext.getString(btnStrId), onClick);
    }

    public CustomDialog setSecondBtn(String btnStr, final View.OnClickListener onClick) {
        secondBtn.setVisibility(View.VISIBLE);
        divider1.setVisibility(View.VISIBLE);
        // Once a second button exists, the first button switches to the grey selector background
        // and the divider is shown between the two.
        firstBtn.setBackgroundResource(R.drawable.fnj_grey_selector);
        secondBtn.setText(btnStr);
        secondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick(v);
                }
                dismiss();
            }
        });
        return dialog;
    }

    public CustomDialog setSecondBtn(int btnStrId, View.OnClickListener onClick) {
        return setSecondBtn(mContext.getString(btnStrId), onClick);
    }

    public void show() {
        // The checks in `show` and `dismiss` make repeated calls harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
