/*
 * Binds each withdrawal record to a list row: the amount with 元 appended, the date, and a status
 * text that WalletCommonUtils maps from the record's status code.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CashRemovalRecordBean;
import com.ralsanex.xfj.util.WalletCommonUtils;

import java.util.List;

/**
 * 提现记录: amount, date and state of each withdrawal. A null list shows none.
 */
public class CashRemovalRecordAdapter extends LibAdapter<CashRemovalRecordBean> {

	public CashRemovalRecordAdapter(Context mContext, List<CashRemovalRecordBean> data) {
		super(mContext);
		// The initial records go through addAndUpdate when the adapter is built, so it starts
		// filled.
		addAndUpdate(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is none to reuse. Every field is set again on each
		// call, so a recycled row shows no stale values.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.fnj_cash_record_item, null);
		}
		CashRemovalRecordBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.price_tv)).setText(bean.getMoney() + "元");
		((TextView) convertView.findViewById(R.id.date_tv)).setText(bean.getCdate());
		((TextView) convertView.findViewById(R.id.status_tv)).setText(WalletCommonUtils.getInstance().strForCashRemovalStatus(bean.getStatus()));
		return convertView;
	}
}
