/*
 * Binds commission entries to list rows. Each row shows the name, the time formatted from seconds,
 * and the type and amount inserted into string resources that are then parsed as HTML.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CommInfoBean;

/**
 * Commission log rows, bound like CommissionDetailAct's header (which hides the arrow).
 */
public class CommissionAdapter extends LibAdapter<CommInfoBean> {

	public CommissionAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.link_commission_item, null);
		}
		// The time is multiplied by 1000L, a long, so a seconds value such as 1500000000 becomes
		// milliseconds without int overflow.
		CommInfoBean info = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(info.name);
		// time is in seconds
		((TextView) convertView.findViewById(R.id.time)).setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", info.time * 1000L));
		((TextView) convertView.findViewById(R.id.type)).setText(Html.fromHtml(mContext.getString(R.string.link_commission_type, info.getJLType())));
		((TextView) convertView.findViewById(R.id.amount)).setText(Html.fromHtml(mContext.getString(R.string.link_commission_value, info.amount_str)));
		return convertView;
	}
}
