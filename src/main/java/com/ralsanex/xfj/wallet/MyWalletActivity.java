/*
 * Wallet home screen: on creation it stores the entry time, then loads "mywallet/index" and fills
 * a header (photo, name, phone) and a list of per-project items. Tapping an item routes by its
 * type: "1" to UnionCommissionActivity, "2" to NewChargeAwardActivity, "3" to MyBankActivity. The
 * charge and transfer buttons open SelectChargeWayActivity or CashRemovalActivity, and the title's
 * right button opens a bottom menu for the safe password, income records, and safety and help. The
 * password flag isPwd is read from the first item and copied to AppContext.IS_PSW_SET_SUCC. A
 * RESULT_OK return from the bank, cash-removal or commission screens reloads the wallet.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.library.anonotation.ViewAnno;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.MyWalletAdapter;
import com.ralsanex.xfj.bean.DeliverData;
import com.ralsanex.xfj.bean.MyWalletBean;
import com.ralsanex.xfj.bean.MyWalletItemBean;
import com.ralsanex.xfj.http.HttpCallBack;
import com.ralsanex.xfj.http.HttpClent;
import com.ralsanex.xfj.http.HttpComplexAuthClient;
import com.ralsanex.xfj.util.SharedPrefUtil;
import com.ralsanex.xfj.view.BottomMenuDialog;
import com.ralsanex.xfj.view.NoSlideListView;
import com.ralsanex.xfj.view.RoundImageView;

import java.util.List;

/**
 * 新房通我的钱包
 */
public class MyWalletActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Stays null until the first successful load; both branches of onClick refuse to proceed while
	 * it is null.
	 */
	private MyWalletBean bean;// 收益数据
	/**
	 * Which of charge or transfer currently shows the focus icon. It starts as rl_charge, so the
	 * first charge tap does not change the icon.
	 */
	private int local_record_id = R.id.rl_charge;// 当前选中的充值提现
	private boolean isPwd = false;// 是否设置过密码
	/**
	 * These codes are matched in onActivityResult to decide whether to reload.
	 */
	private int REQUEST_FOR_MYBANK = 1001;// 请求码
	private int REQUEST_FOR_CASH_REMOVAL = 1002;// 请求码
	private int REQUEST_FOR_UNION_REMOVAL = 1003;// 新房通代理提佣金
	private BottomMenuDialog dialog;// 菜单

	@ViewAnno(id = R.id.iv_photo)
	public RoundImageView roundImageView;
	MyWalletAdapter walletAdapter = null;
	@ViewAnno(id = R.id.list_mutliitem)
	public NoSlideListView noSlideListView = null;// 多项目收益列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored in seconds: 1,700,000,000,123 ms becomes "1700000000". The item timestamps saved
		// in judge2Skip are in milliseconds.
		SharedPrefUtil.saveStringData(getApplicationContext(), "xfj_wallet_enter_date", String.valueOf(System.currentTimeMillis() / 1000));// 进入我的钱包时间
		addView(R.layout.layout_wallet_main);
		setTitle("我的钱包");
		btnRight1.setVisibility(View.VISIBLE);
		btnRight1.setBackgroundResource(R.drawable.title_record_selector);
		// init uses noSlideListView directly, so that annotated field must already hold the list
		// view here.
		init();
	}

	/**
	 * 初始化列表视图
	 */
	private void init() {
		noSlideListView.setOnItemClickListener(this);
		// 底部进度条adapter
		walletAdapter = new MyWalletAdapter(getApplicationContext());
		noSlideListView.setAdapter(walletAdapter);
		// The menu is built before the request so btnright1Click can show it at any time.
		initBottomMenuDialog();
		requestMyWallet();
	}

	private void initContentView(MyWalletBean bean) {
		this.bean = bean;
		// The tag carries the whole wallet bean to skip2SelectChargeWay, which reads it back from
		// the clicked view.
		findViewById(R.id.rl_charge).setTag(bean);// 充值提现

		// 充值提现
		findViewById(R.id.rl_charge).setOnClickListener(this);
		findViewById(R.id.rl_transfer).setOnClickListener(this);
		// 这里需要先判断返回的数据是否为空，若都为空则不需要去操作“银行卡、返佣”两个item
		if (!bean.isEmpty()) {
			// isPwd comes from the items (the wallet's own ispass tells real-name verification).
			// With no items it keeps its previous value, which starts as false.
			if (!bean.getListOfMyWalletItemBean().isEmpty()) {
				isPwd = bean.getListOfMyWalletItemBean().get(0).isPass();// 是否设置过密码
			}
			// Copied to the global flag, which the safe-password menu falls back on when isPwd is
			// false.
			AppContext.IS_PSW_SET_SUCC = isPwd;
			LibImageLoader.getInstance().displayImage(bean.getFacephoto(), ((ImageView) findViewById(R.id.iv_photo))); // 新房通头像

			((TextView) findViewById(R.id.tv_name)).setText(bean.getRealname());
			// With no phone, tv_no keeps whatever text it already had.
			if (!TextUtils.isEmpty(bean.getPhone())) {
				((TextView) findViewById(R.id.tv_no)).setText(getString(R.string.str_already_conn, bean.getPhone()));
			}

			// Clearing first makes a reload replace the items instead of appending them.
			walletAdapter.clear();
			walletAdapter.add(bean.getListOfMyWalletItemBean());
		}
	}

	/**
	 * 构建底部菜单
	 */
	private void initBottomMenuDialog() {
		dialog = new BottomMenuDialog(this);
		// 安全密码
		dialog.addItem(getResources().getString(R.string.str_safe_pwd), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				DeliverData data = new DeliverData();
				// When isPwd is false, the static flag is used instead; other code may have set it
				// to true, for example after a password is set.
				if (isPwd) {
					data.setPwd(isPwd);
				} else {
					data.setPwd(AppContext.IS_PSW_SET_SUCC);
				}
				Intent intent = new Intent(MyWalletActivity.this, EditSafePwdActivity.class);
				intent.putExtra("DeliverData", data);
				startActivity(intent);
			}
		});

		// 收支明细
		dialog.addItem(getResources().getString(R.string.str_income_expenses), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(MyWalletActivity.this, IncomeAndExpensesActivity.class);
				intent.putExtra("FROM_WHERE", "all_record");
				startActivity(intent);
			}
		});

		// 安全与帮助
		dialog.addItem(getResources().getString(R.string.str_safe_pro) + "&" + getResources().getString(R.string.str_help), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(MyWalletActivity.this, SafeAndHelpAct.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 判断跳转
	 * @param bean
	 *            本地对象
	 */
	private void judge2Skip(MyWalletItemBean bean) {
		// Any type other than "1", "2" or "3", or an empty type, does nothing.
		String type = bean.getType();
		if (!TextUtils.isEmpty(type)) {

			if ("1".equals(type)) {
				// 新房通代理commission_amount
				saveLocalTime("mywallet_conn_time", String.valueOf(System.currentTimeMillis()));
				DeliverData data = new DeliverData();
				data.setPwd(bean.isPass());
				Intent intent = new Intent(MyWalletActivity.this, UnionCommissionActivity.class);
				intent.putExtra("DeliverData", data);
				// Started for a result so that returning with RESULT_OK reloads the wallet.
				startActivityForResult(intent, REQUEST_FOR_UNION_REMOVAL);
			} else if ("2".equals(type)) {
				saveLocalTime("mywallet_award_time", String.valueOf(System.currentTimeMillis()));
				DeliverData data = new DeliverData();
				data.setPwd(bean.isPass());
				// Started without a result, so returning from the award screen does not reload.
				skip2ClassWithBundle(NewChargeAwardActivity.class, data);
			} else if ("3".equals(type)) {
				DeliverData data = new DeliverData();
				data.setPwd(bean.isPass());
				Intent intent = new Intent(MyWalletActivity.this, MyBankActivity.class);
				intent.putExtra("DeliverData", data);
				startActivityForResult(intent, REQUEST_FOR_MYBANK);
			}
		}
	}

	/**
	 * 点击每一个item
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyWalletItemBean bean = walletAdapter.getItem(position);// 根据位置获取当前项目bean
		// getItem can yield null, and such taps are ignored.
		if (bean != null) {
			// Hides the row's sign marker once the row is tapped.
			view.findViewById(R.id.iv_sign).setVisibility(View.GONE);
			// An award item (type "2") with an empty reason shows a tip and opens nothing.
			if (TextUtils.isEmpty(bean.getReason()) && "2".equals(bean.getType())) {
				showToast(R.string.str_no_award_tip);
			} else {
				judge2Skip(bean);
			}
		}
	}

	/**
	 * 跳转充值提现界面
	 * @param v
	 */
	private void skip2SelectChargeWay(View v) {
		if (v.getTag() != null && v.getTag() instanceof MyWalletBean) {
			DeliverData data = new DeliverData();
			MyWalletBean itemBean = (MyWalletBean) v.getTag();
			List<MyWalletItemBean> walletItemlist = itemBean.getListOfMyWalletItemBean();
			if (walletItemlist != null) {
				// The flag follows the last type "2" item: empty reason means false, otherwise
				// true. With no such item, DeliverData keeps its default.
				for (MyWalletItemBean bean : walletItemlist) {
					if ("2".equals(bean.getType())) {
						if (TextUtils.isEmpty(bean.getReason())) {
							data.setCanUseTicketCharge(false);
						} else {
							data.setCanUseTicketCharge(true);
						}
					}
				}
			}

			data.setCommission_amount(itemBean.getCommission_amount());
			// Passes the flag taken from the first item at load time.
			data.setPwd(isPwd);
			skip2ClassWithBundle(SelectChargeWayActivity.class, data);
		}
	}

	/**
	 * 选中充值提现,对应图片背景
	 * @param id
	 */
	private void switchViewBackGround(int id) {

		// Resets the icon of the button that was focused, then records the new one. From charge,
		// tapping transfer sets tv_transfer to focus, turns tv_charge back to normal, and sets
		// local_record_id to rl_transfer.
		switch (local_record_id) {
		case R.id.rl_charge:
			((TextView) findViewById(R.id.tv_charge)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.draw_charge_normal, 0, 0, 0);
			break;
		case R.id.rl_transfer:
			((TextView) findViewById(R.id.tv_transfer)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.draw_transfer_normal, 0, 0, 0);
			break;
		}
		local_record_id = id;
	}

	/**
	 * 
	 * @param cls
	 *            跳转对应类
	 * @param data
	 *            封装数据
	 */
	private void skip2ClassWithBundle(Class<?> cls, DeliverData data) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("DeliverData", data);
		startActivity(intent);
	}

	/**
	 * 保存当前类中的本地数据
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	private void saveLocalTime(String key, String value) {
		SharedPrefUtil.saveStringData(this, key, value);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Runs when an existing instance receives a new intent, so returning here that way reloads
		// the wallet.
		requestMyWallet();
		super.onNewIntent(intent);
	}

	/**
	 * 更换头像
	 * @param imagePath
	 *            imagePath
	 */
	public void imageChanged(String imagePath) {
		LibImageLoader.getInstance().displayImage(imagePath, roundImageView);
	}

	/**
	 * 拉取我的钱包
	 */
	public void requestMyWallet() {
		showLoadingDialog("正在加载数据，请稍候...");
		HttpClent<MyWalletBean> client = new HttpComplexAuthClient<MyWalletBean>(this);
		client.setUrlPath("mywallet/index");
		client.setLogTag("leju");
		client.setGenericClass(MyWalletBean.class);
		client.setHttpCallBack(new HttpCallBack<MyWalletBean>() {
			@Override
			public void onSuccess(MyWalletBean wallet, Object... objects) {
				initContentView(wallet);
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
		client.sendPostRequest();

	}

	/**
	 * 数据返回回调
	 */
	@Override
	protected void onActivityResult(int request_code, int result_code, Intent data) {
		// -1 is Activity.RESULT_OK; any other result triggers no reload.
		if (-1 == result_code) {
			// 请求我的钱包界面
			if (REQUEST_FOR_MYBANK == request_code) {
				// The bank screen only triggers a reload when it flagged a change with
				// isNeedRefresh.
				if (data != null && data.getBooleanExtra("isNeedRefresh", false)) {
					requestMyWallet();
				}
			} else if (REQUEST_FOR_CASH_REMOVAL == request_code) {
				requestMyWallet();
			} else if (REQUEST_FOR_UNION_REMOVAL == request_code) {
				// 多项目首页拉取我的钱包数据
				requestMyWallet();
			}
		}

	}

	/**
	 * 对应右键1,展开弹窗
	 */
	@Override
	protected void btnright1Click() {
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_charge:// 充值
			// Guards against taps before any wallet data has loaded.
			if (bean == null) {
				showToast(R.string.str_load_wallet_data_failure);
				return;
			}
			if (local_record_id != R.id.rl_charge) {
				((TextView) findViewById(R.id.tv_charge)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.draw_charge_focus, 0, 0, 0);
				switchViewBackGround(R.id.rl_charge);
			}
			skip2SelectChargeWay(v);

			break;
		case R.id.rl_transfer:// 提现
			if (bean == null) {
				showToast(R.string.str_load_wallet_data_failure);
				return;
			}
			if (local_record_id != R.id.rl_transfer) {
				((TextView) findViewById(R.id.tv_transfer)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.draw_transfer_focus, 0, 0, 0);
				switchViewBackGround(R.id.rl_transfer);
			}

			Intent unionIntent = new Intent(this, CashRemovalActivity.class);
			// The commission amount is passed to CashRemovalActivity as "balance".
			unionIntent.putExtra("balance", bean.getCommission_amount());
			startActivityForResult(unionIntent, REQUEST_FOR_CASH_REMOVAL);
			break;
		default:
			break;
		}
	}
}
