/*
 * Binds each follow-up log entry to a reused row. TimeUtil.getFullTimeSecond formats its
 * create_time, and its text comes from getText.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CustomLog;
import com.ralsanex.xfj.util.TimeUtil;

/**
 * A customer's follow-up log: when, and what was done.
 */
public class CustomLogAdapter extends LibAdapter<CustomLog> {

	public CustomLogAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when none is passed in for reuse; both fields are set again on
		// every call.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_custom_log, null);
		}
		CustomLog log = getItem(position);
		((TextView) convertView.findViewById(R.id.time)).setText(TimeUtil.getFullTimeSecond(log.create_time));
		((TextView) convertView.findViewById(R.id.text)).setText(log.getText());
		return convertView;
	}
}
