/*
 * Dialog with a password field and one confirm button wired to this class; on confirm it hands the
 * entered text to the callback set by setSureBtnCallback.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralsanex.xfj.R;

public class InputPayPswDialog extends VerticalBtnDialog implements android.view.View.OnClickListener {

	private Context ctx;
	private EditText psw;
	private SureBtnCallback callback;

	public InputPayPswDialog(Context context) {
		super(context);
		this.ctx = context;
		View view = View.inflate(context, R.layout.fnj_input_psw_dialogview,
				null);
		psw = (EditText) view.findViewById(R.id.fnj_pay_psw);
		setView(view);
		setTitle(R.string.str_pay_psw);
		setFirstBtn(R.string.str_sure, this);
	}

	@Override
	public void onClick(View v) {
		// With no callback set, a tap does nothing, not even validation.
		if(callback == null){
			return;
		}
		
		// Accepts an empty field or exactly six characters, e.g. five digits show the error toast;
		// accepted text is cleared after the callback, so the field starts empty next time.
		if(TextUtils.isEmpty(psw.getText().toString())	
				|| psw.getText().toString().length() == 6){
			callback.clickCallback(v, psw.getText().toString());
			
			psw.setText("");
		}else {
			Toast.makeText(ctx, R.string.str_pay_psw_wrong, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	public void setSureBtnCallback(SureBtnCallback call){
		this.callback = call;
	}
	
	public interface SureBtnCallback{
		public void clickCallback(View v, String pwd);
	}

}
