/*
 * Collects a new bank card's details on a form and posts them, with an encrypted pay password, to
 * the add-card endpoint. The bank and province lists come from one request started in onCreate.
 * City lists are fetched per province and cached. Each picker is a wheel dialog whose change
 * listener stores the chosen bean in a cur* field and updates its label. nextStep validates the
 * form and gets the pay password either from a dialog or, when none is set yet, from a
 * password-setting activity handled in onActivityResult; both paths end in commitDataHttp, which
 * on success returns RESULT_OK and closes the screen.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.SelecteIdentifyAdapter;
import com.ralsanex.xfj.adapter.SelectedBankAdapter;
import com.ralsanex.xfj.adapter.SelectedCityAdapter;
import com.ralsanex.xfj.adapter.SelectedProvinceAdapter;
import com.ralsanex.xfj.adapter.ValidityDateAdapter;
import com.ralsanex.xfj.bean.BankBean;
import com.ralsanex.xfj.bean.CityBean;
import com.ralsanex.xfj.bean.DeliverData;
import com.ralsanex.xfj.bean.ProvinceBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.http.HttpSimpleAuthClient;
import com.ralsanex.xfj.http.UrlControler;
import com.ralsanex.xfj.util.Rsa;
import com.ralsanex.xfj.util.TimeUtil;
import com.ralsanex.xfj.view.AbstractWheelTextAdapter;
import com.ralsanex.xfj.view.DoubleWheel;
import com.ralsanex.xfj.view.InputPayPswDialog;
import com.ralsanex.xfj.view.SingleWheel;
import com.ralsanex.xfj.view.VerticalBtnDialog;
import com.ralsanex.xfj.view.WheelView;
import com.ralsanex.xfj.webvact.WebViewAct;

import java.util.ArrayList;
import java.util.HashMap;

public class AddBankActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Both lists stay null until the shared bank-and-province request succeeds; onClick uses null
	 * to decide whether to fetch again instead of opening a picker.
	 */
	private ArrayList<BankBean> bankList;
	private ArrayList<ProvinceBean> provinceList;
	/**
	 * Cache of city lists keyed by province_id, filled by loadCityData, so reopening the city
	 * picker for a province already fetched needs no request.
	 */
	private HashMap<String, ArrayList<CityBean>> cityListMap = new HashMap<String, ArrayList<CityBean>>();
	private ArrayList<String> validityYearList;
	private ArrayList<String> validityMonthList;
	/**
	 * The list currently shown in the city wheel; cityChangeListener indexes into it, so it is set
	 * before the adapter is built.
	 */
	private ArrayList<CityBean> curCityList;
	private BankBean curBankBean;
	private ProvinceBean curProvinceBean;
	private CityBean curCityBean;
	private SingleWheel wheel;
	private String[] identiryArray;
	private RadioGroup cardTypeRG;

	/** 卡类型 0：储蓄卡 1：信用卡 */
	private String cardType;
	/**
	 * These stay empty until the user picks a date; nextStep only requires them for a credit card,
	 * and with no date chosen the combined value sent is "".
	 */
	private String validityYear = "";
	private String validityMonth = "";
	/**
	 * The chosen identity type's position as a string, null until the identity wheel changes;
	 * nextStep rejects it while empty.
	 */
	private String creditType;
	/**
	 * These tell loadBankAndProvinceData which picker to open after the shared request succeeds.
	 */
	private final int BANK_TYPE = 1;
	private final int PROVINCE_TYPE = 2;
	/**
	 * Pay password held between its entry (dialog or password-setting result) and commitDataHttp,
	 * which encrypts it before sending.
	 */
	private String psw = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.fnj_add_bank_info);
		initTitle();
		initView();
		initData();
		// Prefetches both lists without opening a picker, so a later tap on bank or province can
		// show its dialog at once.
		loadBankAndProvinceData(BANK_TYPE);

	}

	private void initTitle() {
		setTitle(R.string.str_input_bank_info);
	}

	private void initView() {
		findViewById(R.id.phone_info_tip).setOnClickListener(this);
		findViewById(R.id.validity_date_info).setOnClickListener(this);
		findViewById(R.id.bank_list_linear).setOnClickListener(this);
		findViewById(R.id.province_linear).setOnClickListener(this);
		findViewById(R.id.city_linear).setOnClickListener(this);
		findViewById(R.id.identify_linear).setOnClickListener(this);
		findViewById(R.id.validity_date_tv).setOnClickListener(this);
		findViewById(R.id.user_agree_tv).setOnClickListener(this);
		findViewById(R.id.next_btn).setOnClickListener(this);
		cardTypeRG = (RadioGroup) findViewById(R.id.card_type_rg);
		cardTypeRG
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Switching card type also shows or hides the credit-card-only block that
						// holds the validity date.
						if (checkedId == R.id.chuxuka) {
							cardType = "0";
							findViewById(R.id.xinyongka_linear).setVisibility(
									View.GONE);
						} else if (checkedId == R.id.xinyongka) {
							cardType = "1";
							findViewById(R.id.xinyongka_linear).setVisibility(
									View.VISIBLE);
						}
					}
				});
	}

	private void initData() {
		cardType = "0";
		// The expiry year list runs from the current year Y through Y+29, 30 entries; months are
		// "1" to "12" without padding, which is added only at submit.
		int year = TimeUtil.getYearForLong(System.currentTimeMillis());
		validityYearList = new ArrayList<String>();
		for (int i = 0; i < 30; i++) {
			int y = year + i;
			validityYearList.add(String.valueOf(y));
		}
		validityMonthList = new ArrayList<String>();
		for (int m = 1; m < 13; m++) {
			validityMonthList.add(String.valueOf(m));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bank_list_linear:
			// Refetches when the prefetch has not filled the list; the one-argument overload
			// passes false, so the picker opens only on a later tap.
			if (bankList == null) {
				loadBankAndProvinceData(BANK_TYPE);
			} else {
				showBankSelectDialog();
			}
			break;
		case R.id.province_linear:
			if (provinceList == null) {
				loadBankAndProvinceData(PROVINCE_TYPE);
			} else {
				showProvinceSelectDialog();
			}
			break;
		case R.id.city_linear:
			if (curProvinceBean != null) {
				// A cached province reuses its list; otherwise loadCityData fetches it and opens
				// the picker on success. No city can be picked before a province.
				if (cityListMap.containsKey(curProvinceBean.province_id)) {
					showCitySelectDialog(cityListMap
							.get(curProvinceBean.province_id));
				} else {
					loadCityData();
				}
			} else {
				showToast(R.string.str_province_is_not_empty);
			}
			break;
		case R.id.validity_date_tv:
			showValidityDateSelectDialog();
			break;
		case R.id.validity_date_info:
			showValidityDateDialog();
			break;
		case R.id.identify_linear:
			// The identity type names are read from resources on first use and kept for later
			// taps.
			if (identiryArray == null) {
				identiryArray = getResources().getStringArray(
						R.array.fnj_identity_type);
				showIdentifySelectDialog();
			} else {
				showIdentifySelectDialog();
			}
			break;
		case R.id.phone_info_tip:
			showPhoneTipDialog();
			break;
		case R.id.user_agree_tv:
			Intent intent = new Intent(this, WebViewAct.class);
			intent.putExtra("url", UrlControler.SERVER_URL + "user_agreement.html");
			intent.putExtra("title", getString(R.string.link_protocol1));
			startActivity(intent);
			break;
		case R.id.next_btn:
			nextStep();
			break;
		}

	}

	/**
	 * Each call builds a fresh SingleWheel through getWheel with the given listener and adapter,
	 * so pickers never share a wheel.
	 */
	private void showSelectDialog(SingleWheel.OnChangeListener changeListener,
			AbstractWheelTextAdapter adapter) {
		SingleWheel wheel = getWheel(changeListener);
		wheel.setAdapter(adapter);
		wheel.show();
	}

	private void showBankSelectDialog() {
		SelectedBankAdapter bankAdapter = new SelectedBankAdapter(this,
				bankList);
		showSelectDialog(bankChangeListener, bankAdapter);
	}

	private void showProvinceSelectDialog() {
		SelectedProvinceAdapter provinceAdapter = new SelectedProvinceAdapter(
				this, provinceList);
		showSelectDialog(provinceChangeListener, provinceAdapter);
	}

	private void showCitySelectDialog(ArrayList<CityBean> cityList) {
		curCityList = cityList;
		SelectedCityAdapter cityAdapter = new SelectedCityAdapter(this, cityList);
		showSelectDialog(cityChangeListener, cityAdapter);
	}

	private void showIdentifySelectDialog() {
		SelecteIdentifyAdapter identifyAdapter = new SelecteIdentifyAdapter(
				this, identiryArray);
		showSelectDialog(identifyChangeListener, identifyAdapter);
	}

	private void showValidityDateSelectDialog() {
		ValidityDateAdapter yearAdapter = new ValidityDateAdapter(this,
				validityYearList);
		ValidityDateAdapter monthAdapter = new ValidityDateAdapter(this,
				validityMonthList);
		DoubleWheel wheel = getDoubleWheel(validityChangeListener);
		wheel.setAdapter1(yearAdapter);
		wheel.setAdapter2(monthAdapter);
		wheel.show();

	}

	private void showPhoneTipDialog() {
		VerticalBtnDialog dialog = new VerticalBtnDialog(this);
		dialog.setTitle(R.string.str_phone_instruction_title);
		// The message embeds whatever number is currently typed in the phone field, which may be
		// empty.
		String userPhone = ((EditText) findViewById(R.id.phone_num))
				.getText().toString();
		dialog.setMessage(getString(R.string.str_phone_instruction_msg,
				userPhone));
		dialog.setTip(R.string.str_phone_instruction_tip);
		dialog.setFirstBtn(R.string.str_sure, this);
		dialog.show();
	}

	private void showValidityDateDialog() {
		VerticalBtnDialog dialog = new VerticalBtnDialog(this);
		dialog.setTitle(R.string.str_validity_date_instruction_title);
		dialog.setMsgGravity(Gravity.LEFT);
		dialog.setMessage(R.string.str_validity_date_instruction_msg);
		dialog.setFirstBtn(R.string.str_sure, null);
		dialog.show();
	}

	// 加载银行和省份列表
	private void loadBankAndProvinceData(final int type) {
		loadBankAndProvinceData(false, type);
	}

	/**
	 * One POST returns both lists: the bank list is the typed result, and the province list
	 * arrives as the first extra object. Both fields are replaced on success. Failures show the
	 * server message, and onFinish closes the loading dialog after either outcome.
	 */
	private void loadBankAndProvinceData(final boolean isShowSelectDialog,
			final int type) {
		HttpClent<ArrayList<BankBean>> bankClent = new HttpSimpleAuthClient<ArrayList<BankBean>>(
				this);
		bankClent.setUrlPath("bankcard/getallbankprovince");
		bankClent.addNode("bank_list", BankBean.class);
		bankClent.addNode("province_list", ProvinceBean.class);
		bankClent.setLogTag("lw");
		bankClent.setHttpCallBack(new HttpCallBack<ArrayList<BankBean>>() {

			@Override
			public void onSuccess(ArrayList<BankBean> banks, Object... objects) {
				bankList = banks;
				provinceList = (ArrayList<ProvinceBean>) objects[0];
				if (isShowSelectDialog) {
					if (type == BANK_TYPE) {
						showBankSelectDialog();
					} else {
						showProvinceSelectDialog();
					}
				}

			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				showToast(failureInfo);
			}
		});
		bankClent.sendPostRequest();
		// The loading dialog is opened after the request is sent; the callback's onFinish is what
		// closes it.
		showLoadingDialog("正在加载银行列表请稍候");
	}

	// 加载城市列表
	private void loadCityData() {
		HttpClent<ArrayList<CityBean>> cityClient = new HttpSimpleAuthClient<ArrayList<CityBean>>(
				this);
		cityClient.setUrlPath(UrlControler.FNJ_GET_CITY_BY_PROVINCE);
		cityClient.addParam("province_id", curProvinceBean.province_id);
		cityClient.setGenericClass(CityBean.class);
		cityClient.setHttpCallBack(new HttpCallBack<ArrayList<CityBean>>() {

			@Override
			public void onSuccess(ArrayList<CityBean> cities,
					Object... objects) {
				cityListMap.put(curProvinceBean.province_id, cities);
				showCitySelectDialog(cities);
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				showToast(failureInfo);
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}
		});
		cityClient.sendPostRequest();
		showLoadingDialog("正在加载城市列表请稍候");
	}

	SingleWheel.OnChangeListener bankChangeListener = new SingleWheel.OnChangeListener() {
		@Override
		public void onChange(WheelView wheel, int oldValue, int newValue) {
			if (bankList != null) {
				// newValue is the wheel position, which matches the bankList index because the
				// adapter was built from the same list.
				curBankBean = bankList.get(newValue);
				((TextView) findViewById(R.id.bank_name))
						.setText(curBankBean.bank_name);
			}
		}
	};

	SingleWheel.OnChangeListener provinceChangeListener = new SingleWheel.OnChangeListener() {
		@Override
		public void onChange(WheelView wheel, int oldValue, int newValue) {
			if (provinceList != null) {
				ProvinceBean newProvince = provinceList.get(newValue);
				// Choosing a different province clears the selected city and its label, so a city
				// from the previous province cannot be submitted; picking the same province again
				// keeps it.
				if (curProvinceBean == null || !TextUtils.equals(
						curProvinceBean.province_id, newProvince.province_id)) {
					curCityBean = null;
					((TextView) findViewById(R.id.city_tv)).setText("");
				}
				curProvinceBean = newProvince;
				((TextView) findViewById(R.id.province_tv))
						.setText(curProvinceBean.province_name);
			}
		}
	};

	SingleWheel.OnChangeListener cityChangeListener = new SingleWheel.OnChangeListener() {
		@Override
		public void onChange(WheelView wheel, int oldValue, int newValue) {
			if (curCityList != null) {
				curCityBean = curCityList.get(newValue);
				((TextView) findViewById(R.id.city_tv))
						.setText(curCityBean.city_name);
			}
		}
	};

	SingleWheel.OnChangeListener identifyChangeListener = new SingleWheel.OnChangeListener() {
		@Override
		public void onChange(WheelView wheel, int oldValue, int newValue) {
			if (identiryArray != null) {
				((TextView) findViewById(R.id.identify_type_tv))
						.setText(identiryArray[newValue]);
				// The identity type is sent as its position, e.g. the third entry yields "2".
				creditType = String.valueOf(newValue);
			}
		}
	};

	DoubleWheel.OnChangeListener validityChangeListener = new DoubleWheel.OnChangeListener() {

		@Override
		public void onChange(WheelView wheel, int oldValue1, int newValue1,
				int oldValue2, int newValue2) {
			((TextView) findViewById(R.id.validity_date_tv)).setText(validityYearList
					.get(newValue1) + "/" + validityMonthList.get(newValue2));
			// The label shows year and month unpadded, e.g. year Y and month 3 appear as "Y/3".
			validityYear = validityYearList.get(newValue1);
			validityMonth = validityMonthList.get(newValue2);
		}

	};

	private SingleWheel getWheel(SingleWheel.OnChangeListener listener) {
		// Stores the new wheel in the field as well as returning it; each call replaces the
		// previous one.
		wheel = new SingleWheel(this);
		wheel.setOnChangeListener(listener);
		return wheel;
	}

	private DoubleWheel getDoubleWheel(DoubleWheel.OnChangeListener listener) {
		DoubleWheel doubleWheel = new DoubleWheel(this);
		doubleWheel.setOnChangeListener(listener);
		return doubleWheel;
	}

	/**
	 * Checks run in this order and stop at the first failure with a toast: card number present and
	 * 10 to 22 characters inclusive, then bank, province, city, branch name, validity year (credit
	 * card only), name, identity type, identity number and phone.
	 */
	private void nextStep() {
		final String bankNO = ((EditText) findViewById(R.id.card_no_et)).getText()
				.toString();
		if (TextUtils.isEmpty(bankNO)) {
			showToast(R.string.str_bank_no_is_not_empty);
			return;
		}
		if (bankNO.length() < 10 || bankNO.length() > 22) {
			showToast(R.string.str_bank_no_is_not_correct);
			return;
		}

		if (curBankBean == null) {
			showToast(R.string.str_bank_is_not_empty);
			return;
		}

		if (curProvinceBean == null) {
			showToast(R.string.str_province_is_not_empty);
			return;
		}

		if (curCityBean == null) {
			showToast(R.string.str_city_is_not_empty);
			return;
		}

		String switchBankName = ((EditText) findViewById(R.id.branch_bank_name))
				.getText().toString();

		if (TextUtils.isEmpty(switchBankName)) {
			showToast(R.string.str_switch_bank_is_not_empty);
			return;
		}

		if (cardTypeRG.getCheckedRadioButtonId() == R.id.xinyongka) {
			if (TextUtils.isEmpty(validityYear)) {
				showToast(R.string.str_validity_date_is_not_empty);
				return;
			}
		}

		final String name = ((EditText) findViewById(R.id.name_et)).getText()
				.toString();
		if (TextUtils.isEmpty(name)) {
			showToast(R.string.str_name_is_not_empty);
			return;
		}

		if (TextUtils.isEmpty(creditType)) {
			showToast(R.string.str_zhengjian_type_is_not_empty);
			return;
		}

		final String identifyNum = ((EditText) findViewById(R.id.identify_num))
				.getText().toString();
		if (TextUtils.isEmpty(identifyNum)) {
			showToast(R.string.str_zhengjian_num_is_not_empty);
			return;
		}

		final String phoneNum = ((EditText) findViewById(R.id.phone_num))
				.getText().toString();
		if (TextUtils.isEmpty(phoneNum)) {
			showToast(R.string.str_phone_is_not_empty);
			return;
		}

		// The typed phone must exactly equal the logged-in user's registered phone.
		if (!AppContext.agent.user.phone.equals(phoneNum)) {
			showToast(R.string.str_phone_is_not_equal_to_register_phone);
			return;
		}

		if (!((CheckBox) findViewById(R.id.agree_cb)).isChecked()) {
			showToast(R.string.str_is_not_agree_protocol);
			return;
		}

		DeliverData serializableExtra = (DeliverData) getIntent()
				.getSerializableExtra("DeliverData");
		// Without a pay password set, the user is sent to set one (request 10020) and submission
		// continues in onActivityResult. Otherwise the password comes from the input dialog, and
		// an empty entry submits nothing.
		if (!AppContext.IS_PSW_SET_SUCC) {
			Intent intent = new Intent(this, NewSettingPWDActivity.class);
			intent.putExtra("FROM_WHERE", "AddBankActivity");
			startActivityForResult(intent, 10020);
		} else {
			InputPayPswDialog inputPswDialog = new InputPayPswDialog(this);
			inputPswDialog.setSureBtnCallback(new InputPayPswDialog.SureBtnCallback() {
				@Override
				public void clickCallback(View view, String psw) {
					if (!TextUtils.isEmpty(psw)) {
						AddBankActivity.this.psw = psw;
						// The validity is the year followed by a two-digit month: year Y with
						// month "3" gives "Y03", month "12" stays "12", and no chosen date gives
						// "".
						commitDataHttp(
								curBankBean.bank_id,
								cardType,
								bankNO,
								curProvinceBean == null ? ""
										: curProvinceBean.province_id,
								curCityBean == null ? "" : curCityBean.city_id,
								((EditText) findViewById(R.id.branch_bank_name))
										.getText().toString(), validityYear
										+ (validityMonth.length() == 1 ? "0"
												+ validityMonth : validityMonth),
								name, creditType, identifyNum, phoneNum);
					}
				}
			});
			inputPswDialog.show();
		}
	}

	private void commitDataHttp(String bankId, String cardType,
			String cardNum, String pronvinceId, String cityId,
			String subBank, String validData, String realName,
			String creditType, String creditNum, String phone) {
		showLoadingDialog();
		// Uses the complex-auth client with MODE_NO_DATANODE and an Object result, whose value
		// onSuccess ignores.
		HttpClent<Object> clent = new HttpComplexAuthClient<Object>(this);
		clent.setUrlPath("bankcard/addbankcard");
		clent.setMode(HttpClent.MODE_NO_DATANODE);
		clent.addParam("bank_id", bankId);
		clent.addParam("card_type", cardType);
		clent.addParam("card_num", cardNum);
		clent.addParam("province_id", pronvinceId);
		clent.addParam("city_id", cityId);
		clent.addParam("sub_bank", subBank);
		clent.addParam("valid_data", validData);
		clent.addParam("realname", realName);
		clent.addParam("credit_type", creditType);
		clent.addParam("credit_num", creditNum);
		clent.addParam("phone", phone);
		// The pay password is encrypted with Rsa.encryptByPublic before it is added as a
		// parameter.
		clent.addParam("pay_password", Rsa.encryptByPublic(psw));
		clent.setHttpCallBack(new HttpCallBack<Object>() {

			@Override
			public void onSuccess(Object t, Object... objects) {
				// RESULT_OK tells the calling screen a card was added before this one closes.
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				// Every occurrence of one fixed phrase in the server's failure text is replaced
				// with another before it is shown.
				showToast(failureInfo.replaceAll("放牛加", "新房加"));
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}
		});
		clent.sendPostRequest();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Continues only on a successful result with data from the password-setting screen,
		// reading the new password from the "pwd" extra. Every field is read again from the views
		// because nextStep's locals are gone. curBankBean is non-null here because nextStep
		// checked it before starting that screen.
		if (requestCode == 10020 && resultCode == RESULT_OK && data != null) {
			psw = data.getStringExtra("pwd");
			commitDataHttp(
					curBankBean.bank_id,
					cardType,
					((EditText) findViewById(R.id.card_no_et)).getText()
							.toString(),
					curProvinceBean == null ? "" : curProvinceBean.province_id,
					curCityBean == null ? "" : curCityBean.city_id,
					((EditText) findViewById(R.id.branch_bank_name)).getText()
							.toString(),
					validityYear
							+ (validityMonth.length() == 1 ? "0"
									+ validityMonth : validityMonth),
					((EditText) findViewById(R.id.name_et)).getText()
							.toString(),
					creditType,
					((EditText) findViewById(R.id.identify_num)).getText()
							.toString(),
					((EditText) findViewById(R.id.phone_num)).getText()
							.toString());
		}

	}

}
