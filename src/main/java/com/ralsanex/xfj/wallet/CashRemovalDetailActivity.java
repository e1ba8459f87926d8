/*
 * Shows one withdrawal record passed in the intent as the serializable extra "bean": the amount
 * with the 元 suffix, the date, the bank name, the serial number, a status text mapped by
 * WalletCommonUtils, and the bank icon loaded through LibImageLoader.
 */
package com.ralsanex.xfj.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.LibImageLoader;
import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CashRemovalRecordBean;
import com.ralsanex.xfj.util.WalletCommonUtils;

/**
 * 提现记录-详情
 */
public class CashRemovalDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(View.inflate(this, R.layout.fnj_cash_removal_detail, null));
		initTitle();
		initView();
	}
	
	private void initTitle() {
		setTitle(R.string.str_cash_removal_detail);
	}
	
	private void initView() {
		// Filled by CashRemovalRecordActivity's row click; the getters below are called without a
		// null check, so the extra has to be present.
		CashRemovalRecordBean bean = (CashRemovalRecordBean) getIntent().getSerializableExtra("bean");
		((TextView) findViewById(R.id.price_tv)).setText(bean.getMoney() + "元");
		((TextView) findViewById(R.id.date_tv)).setText(bean.getCdate());
		((TextView) findViewById(R.id.bank_tv)).setText(bean.getBank_name());
		((TextView) findViewById(R.id.bank_id_tv)).setText(bean.getSerial_num());
		((TextView) findViewById(R.id.status_tv)).setText(WalletCommonUtils.getInstance().strForCashRemovalStatus(bean.getStatus()));
		LibImageLoader.getInstance().displayImage(bean.getBank_icon(), (ImageView) findViewById(R.id.bank_icon));
	}
}
