/*
 * Wraps a CustomDialog built from the login password layout, which shows an account string, a
 * password field and two buttons. Both button handlers are installed once in the constructor and
 * look up the caller's listeners at click time, so setLeftBtn and setRighttBtn can be called any
 * time before the tap. Either button closes the dialog after calling its listener.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class InputLoginPswDialog {
	private Context mContext;
	private CustomDialog dialog;
	private Button  leftBtn,rightBtn;
	private OnClickListener leftBtnOnClickListener,rightBtnOnClickListener;
	private Object obj;
	
	public InputLoginPswDialog(Context context){
		mContext = context;
		if(dialog == null){
			dialog = new CustomDialog(context, R.layout.fnj_input_login_psw_dialog);
		}
		leftBtn = (Button) dialog.findViewById(R.id.dialog_left_btn);
		rightBtn = (Button) dialog.findViewById(R.id.dialog_right_btn);
		
		leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(leftBtnOnClickListener!=null){
					leftBtnOnClickListener.onClick(v);
				}
				dialog.dismiss();
				
			}
		});
		
		rightBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entered password reaches the listener as the tag of the clicked button, so
				// the listener reads it with v.getTag().
				String psw =((EditText)dialog.findViewById(R.id.fnj_login_psw_et)).getText().toString() ;
				v.setTag(psw);
				if(rightBtnOnClickListener!=null){
					rightBtnOnClickListener.onClick(v);
				}
				dialog.dismiss();
			}
		});
	}


	public CustomDialog setAccountStr(String mail){
		((TextView)dialog.findViewById(R.id.fnj_login_account)).setText(mail);
		return dialog;
	}
	
	/**
	 * The setters return the wrapped dialog so callers can keep configuring it directly.
	 */
	public CustomDialog setLeftBtn(OnClickListener onClick){
		leftBtnOnClickListener = onClick;
		return dialog;
	}
	
	public CustomDialog setRighttBtn(OnClickListener onClick){
		rightBtnOnClickListener = onClick;
		return dialog;
	}
	

	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		dialog.setOnCancelListener(onCancelListener);
	}

	public void setCancelable(boolean b) {
		dialog.setCancelable(b);
	}
	
	public void show() {
		if(!dialog.isShowing()){
			dialog.show();
		}
	}

	public void dismiss() {
		if(dialog.isShowing()){
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}


	/**
	 * Holds an object for the caller; the dialog itself never reads it.
	 */
	public void setTag(final Object tag) {
		obj = tag;
	}
	
	public Object getTag(){
		return obj;
	}
}
