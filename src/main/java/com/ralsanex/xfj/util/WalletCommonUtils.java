/*
 * Maps wallet status codes, given as strings, to display text. Withdrawal codes map to labels, and
 * coupon codes map to a string resource and color on a TextView. A single instance, created
 * eagerly, is reached through getInstance.
 */
package com.ralsanex.xfj.util;

import android.content.Context;
import android.widget.TextView;

import com.ralsanex.xfj.R;

public class WalletCommonUtils {

	private static WalletCommonUtils SWalletUtils = new WalletCommonUtils();

	private WalletCommonUtils() {
		super();
	}

	public static WalletCommonUtils getInstance() {

		return SWalletUtils;
	}

	/**
	 * 提现状态判断
	 * 
	 * @param status
	 *            0未处理1处理中2提现失败3提现成功4提现失败
	 * @return
	 */
	public String strForCashRemovalStatus(String status) {

		// Codes 2 and 4 give the same failure label; null or any other code gives "".
		if ("0".equals(status)) {
			return "未处理";
		} else if ("1".equals(status)) {
			return "处理中";
		} else if ("2".equals(status)) {
			return "提现失败";
		} else if ("3".equals(status)) {
			return "提现成功";
		} else if ("4".equals(status)) {
			return "提现失败";
		}
		return "";
	}

	public void myCouponsStatus(Context ctx,TextView tv, String status){
		
		int strid = 0;
		int textColor = 0;
		// For a null or unknown status, strid stays 0, so the text is cleared and the color set to
		// 0, which is fully transparent.
		if("1".equals(status)){
    		textColor = ctx.getResources().getColor(R.color.text_gray);
    		strid = R.string.str_check_now;
    	}else if ("2".equals(status)){
    		textColor = ctx.getResources().getColor(R.color.col_charge_award_green);
    		strid = R.string.str_use_now;
    	}else if ("3".equals(status)) {
        	textColor = ctx.getResources().getColor(R.color.text_gray);
        	strid = R.string.str_give_out_now;
		}
		// 未知状态不显示文字
		if (strid != 0) {
			tv.setText(strid);
		} else {
			tv.setText("");
		}
        tv.setTextColor(textColor);
	}
}
