/*
 * Confirms a submitted withdrawal by showing the amount from the "money" extra in a formatted
 * string, and opens the withdrawal record list from its one button.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;

/**
 * 提现申请成功
 */
public class CashRemovalSucessActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.fnj_cash_removal_sucess);
		initTitle();
		initView();
	}
	
	private void initTitle() {
		setTitle(R.string.str_cash_removal_sucess);
	}
	
	private void initView() {
		// The amount appears as CashRemovalActivity sent it, for example "50.0".
		findViewById(R.id.look_record_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.cash_removal_sum)).setText(getString(R.string.str_removal_cash_count, 
				getIntent().getStringExtra("money")));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.look_record_btn: {
			Intent intent = new Intent(this, CashRemovalRecordActivity.class);
			// This screen is not finished, so pressing back from the record list returns here.
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}
}
