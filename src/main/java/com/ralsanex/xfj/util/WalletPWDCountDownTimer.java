package com.ralsanex.xfj.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class WalletPWDCountDownTimer extends CountDownTimer {

	private TextView describe_view = null;	
	
	public WalletPWDCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	/**
	 * Clicks are disabled here and on each tick (the timer is restarted), and come back only in
	 * onFinish. The two-argument constructor leaves no view to update.
	 */
	public WalletPWDCountDownTimer(long millisInFuture, long countDownInterval, TextView view) {
		super(millisInFuture, countDownInterval);
		describe_view = view;
		describe_view.setClickable(false);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(describe_view != null){
		describe_view.setClickable(false);
		describe_view.setText(describe_view.getContext().getString(
				R.string.str_get_vcode_again,"" + millisUntilFinished / 1000));
		}
	}

	@Override
	public void onFinish() {
		if(describe_view != null){
		describe_view.setText(R.string.get_yz_code);
		describe_view.setClickable(true);
		}
	}
}
