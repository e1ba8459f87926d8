/*
 * Shows the result of a phone top-up from the phone number and amount label passed by
 * PhoneChargeActivity in a DeliverData extra, coloring part of the message orange. The back key
 * opens MyWalletActivity and closes this screen instead of returning to the charge form.
 */
package com.ralsanex.xfj.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralsanex.xfj.BaseActivity;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.DeliverData;

/**
 * 充值成功界面
 *
 */
public class PhoneChargeSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.layout_charge_success);
		initTitleView();
		initContentView(getBundleExtra());
	}

	private DeliverData getBundleExtra() {
		return (DeliverData) getIntent().getSerializableExtra("DeliverData");
	}

	private void initContentView(DeliverData bean) {
		// The message is set only when both phone number and amount are non-empty; otherwise the
		// layout's own text stays.
		if(!TextUtils.isEmpty(bean.getPhone_no()) && !TextUtils.isEmpty(bean.getCharge_denomination())){
			((TextView)findViewById(R.id.tv_succ_tip)).setText(createSpannbleString(getString(R.string.str_charge_succ_tip,
					bean.getPhone_no(),bean.getCharge_denomination()),6,18,R.color.text_orange));
		}
	}

	private void initTitleView() {
		setTitle(R.string.str_phone_charge);
	}

	/**
	 * 创建指定区间着色的字符串
	 */
	public SpannableStringBuilder createSpannbleString(String content, int start,int end, int color_id) {
		// Colors the characters from start up to end, end not included, with the given color
		// resource; here the span covers indices 6 to 18.
		SpannableStringBuilder stb = new SpannableStringBuilder(content);
		stb.setSpan(new ForegroundColorSpan(getResources().getColor(color_id)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return stb;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the wallet screen and finishes this one; returning true stops the default
		// back handling.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			skip2ChargeAward();
			finish();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**跳转到我的钱包界面
	 * 
	 */
	private void skip2ChargeAward(){
		Intent intent = new Intent(PhoneChargeSuccessActivity.this, MyWalletActivity.class);
		startActivity(intent);
	}
}
