/*
 * Lists wallet entries, each named by its type code, with the entry's reason as the description or
 * a fallback tip. A marker image appears when the entry's server time is later than the time saved
 * locally for that type. getView reuses rows through a view holder in the row tag. getLocalTime
 * reads the saved time through SharedPrefUtil under one key per type, and compareTime converts the
 * server seconds to milliseconds before comparing.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.MyWalletItemBean;
import com.ralsanex.xfj.util.SharedPrefUtil;

import java.util.Date;
import java.util.List;

/*********************************************************
 * 
 * 我的钱包适配器
 * 
 *********************************************************/
public class MyWalletAdapter extends ArrayAdapter<MyWalletItemBean> {

	public MyWalletAdapter(Context context) {
		this(context, 0);
	}

	public MyWalletAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	public MyWalletAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
	}

	public void add(List<MyWalletItemBean> list) {
		synchronized (list) {
			for (MyWalletItemBean data : list) {
				add(data);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mywallet_item, null);
			holder.iv_sign = (ImageView) convertView.findViewById(R.id.iv_sign);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyWalletItemBean data = getItem(position);
		// clear txt
		holder.tv_name.setText("");
		holder.tv_desc.setText("");

		if (!TextUtils.isEmpty(data.getReason())) {
			holder.tv_desc.setText(data.getReason());
		}

		// Types "1" and "2" get a fallback tip when the reason is empty, type "3" keeps a blank
		// description in that case, and any other type leaves the name blank.
		String type = data.getType();
		if ("1".equals(type)) {
			if (TextUtils.isEmpty(data.getReason())) {
				holder.tv_desc.setText(parent.getContext().getString(R.string.str_null_comm_tip));
			}
			holder.tv_name.setText(parent.getContext().getString(R.string.str_money_conn));
		} else if ("2".equals(type)) {
			if (TextUtils.isEmpty(data.getReason())) {
				holder.tv_desc.setText(parent.getContext().getString(R.string.str_null_award_tip));
			}
			holder.tv_name.setText(parent.getContext().getString(R.string.str_gift_award));
		} else if ("3".equals(type)) {
			holder.tv_name.setText(parent.getContext().getString(R.string.str_my_card));
		}

		// judge is to show sing
		if (TextUtils.isEmpty(data.getCtime()) || "0".equals(data.getCtime())) {
			holder.iv_sign.setVisibility(View.GONE);
		} else {
			if (getLocalTime(parent.getContext(), data.getType()) == 0L) {
				holder.iv_sign.setVisibility(View.VISIBLE);
			} else if (compareTime(Long.valueOf(data.getCtime()), getLocalTime(parent.getContext(), data.getType()))) {
				holder.iv_sign.setVisibility(View.VISIBLE);
			} else {
				holder.iv_sign.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Type "1" and type "2" each read their own stored key, and an empty stored value yields 0,
	 * which getView treats as never seen.
	 */
	private long getLocalTime(Context context, String type) {
		String key = "";
		if ("1".equals(type)) {
			key = "mywallet_conn_time";
		} else if ("2".equals(type)) {
			key = "mywallet_award_time";
		}
		String str_date = SharedPrefUtil.getStringData(context, key);
		if (!TextUtils.isEmpty(str_date)) {
			return Long.valueOf(str_date);
		} else {
			return 0L;
		}
	}

	/**
	 * 比较是否更新
	 */
	private boolean compareTime(long str_date_server, long str_date_local) {

		boolean flag = false;
		// 真实的时间=时间戳*1000
		long time_server = 1000 * str_date_server;

		Date date_server = new Date(time_server);
		Date date_local = new Date(str_date_local);
		// 比较时间
		flag = date_server.after(date_local);
		return flag;
	}

	class ViewHolder {
		ImageView iv_sign;
		TextView tv_name;
		TextView tv_desc;
	}
}
