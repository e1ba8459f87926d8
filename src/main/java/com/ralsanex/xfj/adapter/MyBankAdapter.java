package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.library.LibImageLoader;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.BindBankBean;

import java.util.ArrayList;

/**
 * The bound bank cards: bank, number and kind, over the caller's own list (MyBankActivity removes
 * an unbound card from it). A null list shows none.
 */
public class MyBankAdapter extends LibAdapter<BindBankBean> {

	public MyBankAdapter(Context mContext, ArrayList<BindBankBean> data) {
		super(mContext);
		if (data != null) {
			list = data;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.my_bank_item, null);
		}
		BindBankBean bean = getItem(position);
		LibImageLoader.getInstance().displayImage(bean.icon, (ImageView) convertView.findViewById(R.id.bank_icon));
		((TextView) convertView.findViewById(R.id.bank_name)).setText(bean.bank_name);
		((TextView) convertView.findViewById(R.id.card_num)).setText(bean.card_num);
		// 卡类型 0：储蓄卡 1：信用卡
		((TextView) convertView.findViewById(R.id.card_type)).setText("1".equals(bean.card_type) ? "信用卡" : "储蓄卡");
		return convertView;
	}
}
