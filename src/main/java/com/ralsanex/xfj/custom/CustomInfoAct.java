/*
 * Edit screen for a client's name and sex, prefilled from the CustomBase in the launching intent,
 * with phone number and project shown alongside. The right-hand save button posts the edited
 * values to client/addclient. Only after a successful response does the screen copy them into
 * mCustomBase and close. Every finish returns mCustomBase as the activity result, edited or not.
 */
package com.ralsanex.xfj.custom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CustomBase;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjAuthClient;

public class CustomInfoAct extends BaseActivity {

	public static final String EXTRA_BASE_KEY = "key";
	
	/**
	 * Also returned to the caller from finish; initView dereferences it, so the intent must supply
	 * it.
	 */
	public CustomBase mCustomBase;

	@ViewAnno(id = R.id.name)
	public EditText mNameEditText;
	@ViewAnno(id = R.id.sex)
	public CheckBox mSexCheckBox;
	@ViewAnno(id = R.id.mobile)
	public TextView mPhoneText;
	@ViewAnno(id = R.id.project)
	public TextView mProjectText;
	Drawable buttonDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_custom_info);
		Intent intent = getIntent();
		if (null != intent) {
			mCustomBase = (CustomBase) intent.getSerializableExtra(EXTRA_BASE_KEY);
		}
		initView();
	}

	private void initView() {
		setTitle(R.string.custom_info_title);
		// The second right-hand title button acts as the save action and is handled by
		// btnright2Click.
		btnRight2.setVisibility(View.VISIBLE);
		setButtonText(btnRight2, "保存");
		mNameEditText.setText(mCustomBase.name);
		// sex: 1 = checked, 2 = unchecked
		mSexCheckBox.setChecked(mCustomBase.sex == 1);
		mPhoneText.setText(mCustomBase.phone_number);
		mProjectText.setText(mCustomBase.house_name);

		buttonDrawable = mContext.getResources().getDrawable(R.drawable.checkbox_style_sex);
		mSexCheckBox.setButtonDrawable(buttonDrawable);
	}

	@Override
	protected void btnright2Click() {
		uploadBaseInfo();
	}

	/**
	 * Sends the id along with the current field values. The loading dialog is shown without cancel
	 * and closed in onFinish. On failure, a toast appears and the screen stays open with
	 * mCustomBase unchanged.
	 */
	private void uploadBaseInfo() {
		showLoadingDialog(false);
		HttpXfjAuthClient<String> httpClient = new HttpXfjAuthClient<String>(this);
		httpClient.setTokenType(1);
		httpClient.setLogTag("leju");
		httpClient.setUrlPath("client/addclient");
		httpClient.setGenericClass(String.class);
		httpClient.setHttpCallBack(new HttpCallBack<String>() {

			@Override
			public void onSuccess(final String data, Object... params) {
				showToast("保存成功！");
				// The values are copied from the widgets, not from the request. Edits made while
				// the request is in flight therefore end up in the result.
				mCustomBase.name = mNameEditText.getText().toString();
				mCustomBase.sex = mSexCheckBox.isChecked() ? 1 : 2;
				finish();
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast("保存失败！");
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}
		});
		// The client's id is sent, while the registered response node is named cid.
		httpClient.addParam("id", mCustomBase.id);
		httpClient.addParam("name", mNameEditText.getText().toString());
		httpClient.addParam("sex", mSexCheckBox.isChecked() ? 1 : 2);
		httpClient.addNode("cid", String.class);
		httpClient.sendPostRequest();
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_BASE_KEY, mCustomBase);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		super.finish();
	}

}
