/*
 * Runs the withdrawal screen: it loads the user's first bound bank card, lets the user pick
 * another card, requests a verification code for the typed amount, and submits the withdrawal. The
 * chosen card's id is kept in bank. commitData goes on only when bank is set, the amount parses,
 * the amount does not exceed the balance passed in by intent, and a code has been entered. The pay
 * password then comes either from InputPayPswDialog, when AppContext.IS_PSW_SET_SUCC is true, or
 * from the password-setting screen through onActivityResult, and both paths end in commitDataHttp.
 * The countdown timer on the code button is created once and cancelled in onDestroy.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.BindBankBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.Rsa;
import com.ralsanex.xfj.util.WalletPWDCountDownTimer;
import com.ralsanex.xfj.view.InputPayPswDialog;

import java.util.ArrayList;

/**
 * 提现
 */
public class CashRemovalActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created on first use and reused after that; it drives the countdown text on the get-code
	 * button.
	 */
	private WalletPWDCountDownTimer downTimer;
	/**
	 * Countdown length in milliseconds (59000), ticked every iterator_time (1000 ms), so about one
	 * tick per second.
	 */
	private int extra_time = 59 * 1000;
	private int iterator_time = 1000;

	private EditText yzCodeET;
	private EditText moneyET;
	private TextView bankTV;
	private ImageView bankIcon;
	
	public static final int SELECT_BANK_REQUEST_CODE = 100; //选择银行
	/**
	 * Balance string from the launching intent, compared as a double against the typed amount; for
	 * example, balance "100.00" rejects an amount of 150.
	 */
	private String balance;
	
	/**
	 * Held as plain text and encrypted with Rsa.encryptByPublic only when sent in commitDataHttp.
	 */
	private String psw; // 支付密码
	/**
	 * Id of the selected card, set only by fillCurBankData; while it is null or empty, commitData
	 * stops with the no-bank toast.
	 */
	private String bank;
	/**
	 * Last card returned by the bank picker; only its fields are copied into bank and the views.
	 */
	private BindBankBean bankBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(View.inflate(this, R.layout.fnj_cash_removal, null));
		initTitle();
		initView();
		// Runs after initView so that bankTV and bankIcon exist when the card callback fills them.
		loadBankData(); // 加载当前银行信息
	}

	private void initTitle() {
		setTitle(R.string.str_cash_removal);
	}

	private void initView() {
		findViewById(R.id.apply_btn).setOnClickListener(this);
		findViewById(R.id.select_bank_linear).setOnClickListener(this);
		findViewById(R.id.get_yz_code).setOnClickListener(this);

		bankIcon = (ImageView) findViewById(R.id.bank_icon);
		yzCodeET = (EditText) findViewById(R.id.yz_code_et);
		moneyET = (EditText) findViewById(R.id.money_et);
		bankTV = (TextView) findViewById(R.id.bank_tv);
		// Read once here; the same string is reused later for the amount-limit checks.
		balance = getIntent().getStringExtra("balance");
		((TextView) findViewById(R.id.balance_tv)).setText(balance + "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_bank_linear: {
			Intent selectBankIntent = new Intent(this, MyBankActivity.class);
			selectBankIntent.putExtra("select_bank", true);
			// The picker's result comes back in onActivityResult under SELECT_BANK_REQUEST_CODE.
			startActivityForResult(selectBankIntent, SELECT_BANK_REQUEST_CODE);
		}
			break;
		case R.id.get_yz_code: {
			getYZcodeHttp();
		}
			break;
		case R.id.apply_btn: {
			commitData();
		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 加载当前银行卡数据
	 */
	private void loadBankData() {
		showLoadingDialog();
		HttpClent<ArrayList<BindBankBean>> clent = new HttpComplexAuthClient<ArrayList<BindBankBean>>(
				this);
		clent.setUrlPath("bankcard/userbankcardinfo");
		clent.setGenericClass(BindBankBean.class);
		clent.setHttpCallBack(new HttpCallBack<ArrayList<BindBankBean>>() {

			@Override
			public void onSuccess(ArrayList<BindBankBean> listData,
					Object... objects) {
				// With no bound card only the title changes and bank stays unset, so submitting is
				// blocked until a card is picked.
				if (listData == null || listData.isEmpty()) {
					setTitle(R.string.str_add_bank); // 默认没绑定银行卡
				} else {
					// Only the first card in the list becomes the default selection.
					fillCurBankData(listData.get(0));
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
		clent.sendPostRequest();
	}

	/**
	 * 获取验证码
	 */
	private void getYZcodeHttp() {
		
		// The empty check and parseMoney run before the comparison below, so Double.valueOf there
		// never sees unparseable text; for example, "abc" stops here with the first toast.
		if (TextUtils.isEmpty(moneyET.getText()) || parseMoney() == null) {
			showToast(R.string.str_input_removal_count_tip);
			return;
		}
		else if (Double.valueOf(moneyET.getText().toString()) > Double.valueOf(balance)) {
			showToast(R.string.str_input_removal_count_tip1);
			return;
		}
		
		showLoadingDialog();
		HttpClent<Object> clent = new HttpComplexAuthClient<Object>(
				this);
		clent.setMode(HttpClent.MODE_NO_DATANODE);
		clent.setUrlPath("mywallet/getextractverify");
		// The amount is sent in re-parsed form, so "50" goes out as "50.0".
		clent.addParam("money", String.valueOf(Double.valueOf(moneyET.getText().toString())));
		clent.setHttpCallBack(new HttpCallBack<Object>() {

			@Override
			public void onSuccess(Object result, Object... objects) {
				showToast(R.string.yz_code_is_sending);
				startDownTimer(findViewById(R.id.get_yz_code));
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				showToast(failureInfo);
				// The countdown runs on the button after a failure as well as after a success.
				startDownTimer(findViewById(R.id.get_yz_code));
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

		});
		clent.sendPostRequest();
	}

	/**
	 * 提交数据
	 */
	private void commitData() {
		// Checks run in this order and each one stops at its first failure with a toast; a
		// password is collected only when all of them pass.
		if (TextUtils.isEmpty(bank)) {
			showToast(R.string.str_no_bank_tip);
			return;
		}
		else if (TextUtils.isEmpty(moneyET.getText()) || parseMoney() == null) {
			showToast(R.string.str_input_removal_count_tip);
			return;
		}
		else if (Double.valueOf(moneyET.getText().toString()) > Double.valueOf(balance)) {
			showToast(R.string.str_input_removal_count_tip1);
			return;
		}
		else if (TextUtils.isEmpty(yzCodeET.getText().toString())) {
			showToast(R.string.yz_code_not_null);
			return;
		}
		else if (AppContext.IS_PSW_SET_SUCC) {
			InputPayPswDialog inputPswDialog = new InputPayPswDialog(this);
			inputPswDialog.setSureBtnCallback(new InputPayPswDialog.SureBtnCallback() {

				@Override
				public void clickCallback(View v, String psw) {
					if (!TextUtils.isEmpty(psw)) {
						CashRemovalActivity.this.psw = psw;
						commitDataHttp();
					}
				}
			});
			inputPswDialog.show();
		} else {
			// Otherwise the user sets a password first; onActivityResult picks up request 10021
			// and submits with the returned pwd.
			Intent intent = new Intent(this, NewSettingPWDActivity.class);
			intent.putExtra("FROM_WHERE", "AddBankActivity");
			startActivityForResult(intent, 10021);
		}
	}

	/**
	 * 提交申请提现数据至服务器
	 */
	private void commitDataHttp() {
		// Reads the amount, bank, password and code at send time, so the fields must still hold
		// what commitData validated.
		HttpClent<Object> clent = new HttpComplexAuthClient<Object>(
				this);
		clent.setMode(HttpClent.MODE_NO_DATANODE);
		clent.setUrlPath("mywallet/extract");
		clent.addParam("money", String.valueOf(Double.valueOf(moneyET.getText().toString())));
		clent.addParam("bank", bank);
		// psw is non-empty here because both callers check it before calling.
		clent.addParam("pass", Rsa.encryptByPublic(psw));
		clent.addParam("verify", yzCodeET.getText().toString());
		clent.setHttpCallBack(new HttpCallBack<Object>() {

			@Override
			public void onSuccess(Object result, Object... objects) {
				Intent intent = new Intent(CashRemovalActivity.this,
						CashRemovalSucessActivity.class);
				// Uses the same re-parsed form as the request, so "50" shows as "50.0" on the
				// success screen.
				intent.putExtra("money", String.valueOf(Double.valueOf(moneyET.getText().toString())));
				startActivity(intent);
				// The result is set but this screen stays open; the caller sees RESULT_OK when it
				// finishes.
				setResult(RESULT_OK);
			}

			@Override
			public void onFailure(Throwable e, String failureInfo) {
				showToast(failureInfo);
				// A failed submit restarts the countdown on the code button.
				startDownTimer(findViewById(R.id.get_yz_code));
			}

			@Override
			public void onFinish() {
				closeLoadingDialog();
			}

		});
		clent.sendPostRequest();
	}

	/**
	 * 开始倒计时
	 */
	private void startDownTimer(View v) {
		// Only one timer is ever created; later calls invoke start on that same instance.
		if (downTimer == null)
			downTimer = new WalletPWDCountDownTimer(
					extra_time, iterator_time, (TextView) v);
		downTimer.start();
	}

	/**
	 * Returns null instead of throwing for text that is not a number, such as "12.3.4", and the
	 * callers treat that like an empty field.
	 */
	private Double parseMoney() {
		try {
			return Double.valueOf(moneyET.getText().toString());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so its ticks no longer reach the button after the activity is destroyed.
		if (downTimer != null)
			downTimer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing bank_bean is ignored, so the earlier card stays selected.
		if (requestCode == SELECT_BANK_REQUEST_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				bankBean = (BindBankBean) data.getSerializableExtra("bank_bean");
				if (bankBean != null) {
					fillCurBankData(bankBean);
				}
			}
		}
		else if (requestCode == 10021) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					psw = data.getStringExtra("pwd");
					if (!TextUtils.isEmpty(psw)) {
						commitDataHttp();
					}
				}
			}
		}
	}
	
	/**
	 * 将所选银行显示给用户
	 */
	private void fillCurBankData(BindBankBean bean) {
		// The card id, not the display text, is what commitDataHttp sends as bank.
		bank = bean.id;
		bankTV.setText(bean.bank_name + "(" + bean.card_num + ")");
		LibImageLoader.getInstance().displayImage(bean.icon, bankIcon);
	}

}
