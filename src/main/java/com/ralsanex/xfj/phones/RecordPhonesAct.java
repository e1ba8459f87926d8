/*
 * Records the outcome of a customer call. The launching intent picks a mode and may carry an
 * UnHandlePhone. The agent then checks an intention radio, fills in optional details, and
 * formSubmit posts them to XFJApi.AddClient. Three tool buttons built in handleTool can attach a
 * house address, a house description or a quick text. The shared isCheck flag and the button
 * selection decide both the submit button's label and whether an SMS goes to the customer after a
 * successful post. On success the result code, and for source 2 phones HomeFragment's static
 * recommend data, are set before the activity finishes.
 */
package com.ralsanex.xfj.phones;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.Phone_Recommend;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.fragment.HomeFragment;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpXfjComplexAuthClient;
import com.ralsanex.xfj.http.XFJApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RecordPhonesAct extends BaseActivity {
	/**
	 * Modes are read from the launching intent's int extra, keyed by this class's simple name, and
	 * an absent extra falls back to MODE_RecordPhone; MODE_RecordIM is the only mode where the
	 * agent types the phone number and name.
	 */
	public static final int MODE_RecordPhone = 0;
	public static final int MODE_RecordCustome = 1;
	public static final int MODE_RecordIM = 2;

	/**
	 * Result codes; the success path in formSubmit sets Action_RecordPhones_Update for source 2
	 * phones and Action_RecordPhones_Update2 otherwise.
	 */
	public static final int Action_RecordPhones = 0x3e9;
	public static final int Action_RecordPhones_Update = 0x3ea;
	public static final int Action_RecordPhones_Update2 = 0x3eb;

	@ViewAnno(id = R.id.toolview)
	public ViewGroup toolview;
	@ViewAnno(id = R.id.infoview)
	public ViewGroup infoview;
	@ViewAnno(id = R.id.toolgroup)
	public ViewGroup toolgroup;
	@ViewAnno(id = R.id.customeGroup)
	public RadioGroup customeGroup;
	@ViewAnno(id = R.id.groups)
	public RadioGroup groups;
	@ViewAnno(id = R.id.name)
	public EditText name;
	@ViewAnno(id = R.id.phone)
	public EditText phone;
	@ViewAnno(id = R.id.record_phone)
	public TextView record_phone;
	@ViewAnno(id = R.id.square_start)
	public EditText square_start;
	@ViewAnno(id = R.id.square_end)
	public EditText square_end;
	@ViewAnno(id = R.id.budget_start)
	public EditText budget_start;
	@ViewAnno(id = R.id.budget_end)
	public EditText budget_end;
	@ViewAnno(id = R.id.model_room)
	public TextView model_room;
	@ViewAnno(id = R.id.sms_content)
	public EditText sms_content;

	@ViewAnno(id = R.id.btn_submit, onClicK = "formSubmit")
	public Button btn_submit;
	@ViewAnno(id = R.id.btn_01)
	public View btn_address;
	@ViewAnno(id = R.id.btn_02)
	public View btn_desc;
	@ViewAnno(id = R.id.btn_03)
	public View btn_txt;

	/**
	 * Phone passed in by the caller, or null; outside IM mode it supplies the mobile number, and
	 * when present it adds the sourcetype and cid parameters.
	 */
	private UnHandlePhone mIntentPhone;

	/**
	 * The tool button groups, indexed 0 address, 1 description, 2 quick text, filled by
	 * handleTool.
	 */
	ViewGroup[] btns;
	/**
	 * True while a tool button is selected; it chooses the second submit label and enables sending
	 * the SMS in onSuccess.
	 */
	boolean isCheck = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.act_recordphones);
		btnLeft.setVisibility(View.INVISIBLE);

		// Detail and tool panels start hidden; the intention listener shows them once a radio is
		// checked.
		infoview.setVisibility(View.GONE);
		toolview.setVisibility(View.GONE);

		switch (getIntent().getIntExtra(RecordPhonesAct.class.getSimpleName(),
				MODE_RecordPhone)) {
		case MODE_RecordPhone:
			setTitle(R.string.recordphone_title);
			break;
		case MODE_RecordCustome:
			setTitle(R.string.recordphone2_title);
			// Customer mode hides intentions group_3 and group_5, leaving the agent group_1,
			// group_2 and group_4 to pick from.
			findViewById(R.id.group_3).setVisibility(View.GONE);
			findViewById(R.id.group_5).setVisibility(View.GONE);
			break;
		// IM mode swaps the masked read-only number row for an editable phone field.
		case MODE_RecordIM:
			setTitle(R.string.recordphone2_title);
			((View) record_phone.getParent()).setVisibility(View.GONE);
			((View) phone.getParent()).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		mIntentPhone = (UnHandlePhone) getIntent().getSerializableExtra(
				UnHandlePhone.class.getSimpleName());

		if (mIntentPhone != null) {
			String phonefix = mIntentPhone.mobile;
			// Only all-digit numbers of at least 11 characters are masked; anything else leaves
			// record_phone with its layout text.
			if (TextUtils.isDigitsOnly(phonefix) && phonefix.length() >= 11) {
				// Masks digits 4–6, e.g. "13812345678" becomes "1381****5678".
				phonefix = phonefix.substring(0, 4) + "****" + phonefix.substring(7);
				record_phone.setText(phonefix);
			}
		}

		setSubmitText();

		// An empty tag means no room model was chosen; formSubmit calls toString() on this tag, so
		// it must not be null, and skips the model_room parameter while it is blank.
		model_room.setTag("");
		((View) model_room.getParent())
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showSelectorDialog(R.array.model_room);
					}
				});
		// Order matters: handleTool must fill btns before the group_1 check that follows fires the
		// intention listener, which iterates btns.
		handleIntent();
		handleTool();
		((RadioButton) findViewById(R.id.group_1)).setChecked(true);
	}

	public void handleIntent() {
		groups.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// This loop only raises isCheck when some tool button is selected; the close icon
				// is what clears it.
				for (int i = 0; i < btns.length; i++) {
					if (btns[i].isSelected()) {
						isCheck = true;
						break;
					}
				}

				// Intentions 1 and 2 show both the detail fields and the tools, 3 and 5 hide both
				// and switch to the yellow label, and 4 keeps only the tools.
				switch (checkedId) {
				case R.id.group_1:
				case R.id.group_2:
					infoview.setVisibility(View.VISIBLE);
					toolview.setVisibility(View.VISIBLE);
					if (isCheck)
						setSubmitText2();
					else
						setSubmitText();
					break;
				case R.id.group_3:
				case R.id.group_5:
					infoview.setVisibility(View.GONE);
					toolview.setVisibility(View.GONE);
					setSubmitText3();
					break;
				case R.id.group_4:
					infoview.setVisibility(View.GONE);
					toolview.setVisibility(View.VISIBLE);
					if (isCheck)
						setSubmitText2();
					else
						setSubmitText();
					break;
				default:
					break;
				}
			}
		});

		ArrayList<String> mList = new ArrayList<String>();
		mList.add("hahaha1");
		mList.add("hahaha2");
		mList.add("hahaha3");
		mList.add("hahaha4");
		// Each string in the agent's msgnote list becomes one radio in the quick-text group.
		addCustomeTxt(AppContext.agent.msgnote);
	}

	public void handleTool() {
		btns = new ViewGroup[3];

		// Only ViewGroup children count, so i walks every child while j numbers the buttons 0, 1,
		// 2 in layout order; that number becomes the button's tag and picks its icon and label.
		for (int i = 0, j = 0; i < toolgroup.getChildCount(); i++) {
			if (toolgroup.getChildAt(i) instanceof ViewGroup) {
				btns[j] = (ViewGroup) toolgroup.getChildAt(i);
				handleToolBtn(j, btns[j]);
				j++;
			}
		}
	}

	public void handleToolBtn(int position, final ViewGroup mViewGroup) {
		// The tag is read back by both the click and close listeners to find this button in btns.
		mViewGroup.setTag(position);
		mViewGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i = (Integer) v.getTag();
				selectBtn(i);
				setSubmitText2();
				isCheck = true;
			}
		});

		ImageView mCloseView = (ImageView) mViewGroup.findViewById(R.id.close);
		mCloseView.setVisibility(View.INVISIBLE);
		mCloseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close icon's parent must be the button group itself, since its tag holds the
				// index.
				int i = (Integer) ((View) v.getParent()).getTag();

				isCheck = false;
				((ImageView) btns[i].findViewById(R.id.close))
						.setVisibility(View.INVISIBLE);
				// Closing deselects the button and hides both content views, so onSuccess sends no
				// SMS for it.
				btns[i].setSelected(false);
				sms_content.setVisibility(View.GONE);
				customeGroup.setVisibility(View.GONE);
				
				setSubmitText();
			}
		});

		TextView mTextView = (TextView) mViewGroup.findViewById(R.id.btn_text);
		Drawable mDrawable;
		switch (position) {
		case 0:
			mDrawable = getResources().getDrawable(R.drawable.selector_btn_address);
			// setCompoundDrawables draws nothing without bounds, so the bounds come from the
			// drawable's minimum size.
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
			mTextView.setCompoundDrawables(null, mDrawable, null, null);
			mTextView.setText("楼盘地址");
			break;
		case 1:
			mDrawable = getResources().getDrawable(R.drawable.selector_btn_desc);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
			mTextView.setCompoundDrawables(null, mDrawable, null, null);
			mTextView.setText("楼盘简介");
			break;
		case 2:
			mDrawable = getResources().getDrawable(R.drawable.selector_btn_txt);
			mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
			mTextView.setCompoundDrawables(null, mDrawable, null, null);
			mTextView.setText("快捷文本");
			break;
		}
	}

	/**
	 * One button ends up selected with its close icon visible and its content loaded; every other
	 * button is cleared.
	 */
	public void selectBtn(int position) {
		for (int i = 0; i < btns.length; i++) {
			if (i == position) {
				ImageView mCloseView = (ImageView) btns[i]
						.findViewById(R.id.close);
				mCloseView.setVisibility(View.VISIBLE);
				btns[i].setSelected(true);

				showToolView(position);
				showEditText(position);
			} else {
				ImageView mCloseView = (ImageView) btns[i]
						.findViewById(R.id.close);
				mCloseView.setVisibility(View.INVISIBLE);
				btns[i].setSelected(false);
			}
		}
	}

	public void showToolView(int position) {
	}

	/**
	 * Address and description load editable text into sms_content; quick text hides that field and
	 * shows the radio group instead, and onSuccess reads whichever of the two is visible.
	 */
	public void showEditText(int position) {
		switch (position) {
		case 0:
			sms_content.setVisibility(View.VISIBLE);
			customeGroup.setVisibility(View.GONE);
			sms_content.setText(AppContext.agent.house.getAddress());
			break;
		case 1:
			sms_content.setVisibility(View.VISIBLE);
			customeGroup.setVisibility(View.GONE);
			sms_content.setText(AppContext.agent.house.info);
			break;
		case 2:
			sms_content.setVisibility(View.GONE);
			customeGroup.setVisibility(View.VISIBLE);
			sms_content.setText("快捷文本");
			break;
		}
	}

	/**
	 * Adds radios without removing earlier ones, so each call appends to customeGroup.
	 */
	public void addCustomeTxt(ArrayList<String> mList) {
		for (final String str : mList) {
			RadioButton radio = new RadioButton(this);
			radio.setText(str);
			customeGroup.addView(radio);
		}
	}

	public void setSubmitText() {
		SpannableString str = new SpannableString(
				getString(R.string.recordphone_submit_str1));
		// Enlarges the first two characters by 10 percent; the string resource must be at least
		// two characters long.
		str.setSpan(new RelativeSizeSpan(1.1f), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btn_submit.setText(str);
		btn_submit.setBackgroundResource(R.drawable.selector_btn_green);
	}

	public void setSubmitText2() {
		SpannableString str = new SpannableString(
				getString(R.string.recordphone_submit_str2));
		str.setSpan(new RelativeSizeSpan(1.1f), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Bolds the four characters before the last one; for a 12-character label that covers
		// indices 7 to 10, since the end index 11 is exclusive.
		str.setSpan(new StyleSpan(Typeface.BOLD), str.length() - 5,
				str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btn_submit.setText(str);
		btn_submit.setBackgroundResource(R.drawable.selector_btn_green);
	}

	public void setSubmitText3() {
		SpannableString str = new SpannableString(
				getString(R.string.recordphone_submit_str3));
		str.setSpan(new RelativeSizeSpan(1.1f), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		btn_submit.setText(str);
		btn_submit.setBackgroundResource(R.drawable.selector_btn_yellow);
	}

	/**
	 * Validates the form, builds the POST parameters and sends them; the loading dialog opened
	 * here is closed in onFinish.
	 */
	public void formSubmit() {
		// 客户意向
		if (groups.getCheckedRadioButtonId() == -1) {
			showToast("请先选择客户意向");
			return;
		}

		// 用户信息
		final boolean isIM = getIntent().getIntExtra(RecordPhonesAct.class.getSimpleName(),
				MODE_RecordPhone) == MODE_RecordIM;
		// In IM mode the typed phone and name are required, because no caller phone supplies them.
		if (isIM) {
			if (TextUtils.isEmpty(phone.getText().toString())) {
				showToast("请填写用户电话信息");
				return;
			}
			if (TextUtils.isEmpty(name.getText().toString())) {
				showToast("请填写用户姓名信息");
				return;
			}
		}

		showLoadingDialog();
		HttpXfjComplexAuthClient<String> mClient = new HttpXfjComplexAuthClient<String>(this);
		mClient.addParam("house_id", AppContext.agent.house.house_id);
		mClient.addParam("house_name", AppContext.agent.house.name);
		// Outside IM mode the number comes from mIntentPhone rather than the phone field.
		final String mobile = isIM ? phone.getText().toString().trim() : mIntentPhone.mobile;
		mClient.addParam("phone_number", mobile);
		mClient.addParam("citycode", AppContext.agent.user.citycode);

		// Each intention radio carries its API value as a String tag.
		String intension = (String) findViewById(
				groups.getCheckedRadioButtonId()).getTag();
		mClient.addParam("intention", intension);
		
		if (mIntentPhone != null)
			mClient.addParam("sourcetype", String.valueOf(mIntentPhone.source));
		mClient.addParam("status", String.valueOf(0));
		if (mIntentPhone != null)
			mClient.addParam("cid", mIntentPhone.getCustomer_id());
		
		switch (groups.getCheckedRadioButtonId()) {
		case R.id.group_1:
		case R.id.group_2:
			// Only intentions 1 and 2 send the optional details, and each is sent only when it is
			// non-blank after trimming.
			if (!TextUtils.isEmpty(name.getText().toString().trim()))
				mClient.addParam("name", name.getText().toString().trim());
			if (!TextUtils.isEmpty(square_start.getText().toString().trim()))
				mClient.addParam("square_start", square_start.getText().toString().trim());
			if (!TextUtils.isEmpty(square_end.getText().toString().trim()))
				mClient.addParam("square_end", square_end.getText().toString().trim());
			if (!TextUtils.isEmpty(budget_start.getText().toString().trim()))
				mClient.addParam("budget_start", budget_start.getText().toString().trim());
			if (!TextUtils.isEmpty(budget_end.getText().toString().trim()))
				mClient.addParam("budget_end", budget_end.getText().toString().trim());
			if (!TextUtils.isEmpty(model_room.getTag().toString().trim()))
				mClient.addParam("model_room", model_room.getTag().toString().trim());
			break;
		case R.id.group_3:
		case R.id.group_5:
			break;
		case R.id.group_4:
			break;
		default:
			break;
		}

		mClient.setLogTag(RecordPhonesAct.class.getSimpleName());
		mClient.setUrlPath(XFJApi.AddClient);
		mClient.setGenericClass(String.class);

		mClient.addNode("cid", String.class);
		mClient.addNode("recommend", Phone_Recommend.class);

		mClient.setHttpCallBack(new HttpCallBack<String>() {

			@Override
			public void onSuccess(String m, Object... objects) {
				String sendStr = "";
				// The quick-text pick is read after sms_content, so it overrides that text if both
				// are visible; a blank result sends no SMS.
				if (isCheck) {
					if (sms_content.getVisibility() == View.VISIBLE) {
						sendStr = sms_content.getText().toString().trim();
						MobclickAgent.onEvent(mContext, "xsloupanjianjie1Key");
						MobclickAgent.onEvent(mContext, "xsloupandizhi1Key");
					}
					// the quick-text group may be shown with nothing picked
					if (customeGroup.getVisibility() == View.VISIBLE
							&& customeGroup.getCheckedRadioButtonId() != -1) {
						sendStr = ((RadioButton) findViewById(customeGroup.getCheckedRadioButtonId())).getText().toString().trim();
						MobclickAgent.onEvent(mContext, "xskuaijiewenben1Key");
					}
					
					if(!TextUtils.isEmpty(sendStr))
					   IntentUtility.sendSMS(mContext, mobile,sendStr);
				}

				// The source is compared as text, so any value whose string form is "2" matches.
				if (mIntentPhone != null && "2".equals(String.valueOf(mIntentPhone.source))) {

					// The first extra object is cast to Phone_Recommend; its count and list
					// replace HomeFragment's static values, and the list is cleared before
					// refilling.
					Phone_Recommend mPhoneRecommend = (Phone_Recommend) objects[0];

					HomeFragment.user_count = mPhoneRecommend.user_count;

					HomeFragment.mIntentList.clear();
					HomeFragment.mIntentList.addAll(mPhoneRecommend
							.getRecommendList());

					setResult(Action_RecordPhones_Update);
				} else {
					setResult(Action_RecordPhones_Update2);
				}

				finish();
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
				Logger.i("onFinish");
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				// On failure the server's message is shown and the activity stays open, so the
				// form can be submitted again.
				showToast(failureInfo);
				Logger.i("onFailure:" + failureInfo);
			}
		});
		mClient.sendPostRequest();
	}

	public void showSelectorDialog(int arrayid) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setCancelable(true);
		// Index 0 is shown checked, but model_room's tag stays blank until a row is tapped.
		alertDialog.setSingleChoiceItems(arrayid, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						model_room
								.setText(getResources().getStringArray(
										R.array.model_room)[which]);
						// the row, as CustomRecordAct and CustomManageAct send and show it
						model_room.setTag(String.valueOf(which));
					}
				});
		alertDialog.show();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Consumes the back key press so back does not leave this screen; with btnLeft hidden in
		// onCreate, the exit this class offers is finish() after a successful submit.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			return true;
		}

		return super.dispatchKeyEvent(event);
	}

}
