/*
 * Shows CustomCar items as list rows. getView inflates the row layout only when no recycled view
 * is passed in. It keeps the row's four text views in a ViewHolder stored as the view's tag, then
 * bindView copies the item's strings into them.
 */
package com.ralsanex.xfj.adapter.ach;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ach.CustomCar;

public class CustomCarAdapter extends LibAdapter<CustomCar> {

	public CustomCarAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_custom_car, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.source = (TextView) convertView.findViewById(R.id.source);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.endPoint = (TextView) convertView.findViewById(R.id.endpoint);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomCar custom = getItem(position);
		// A null item skips binding, so a recycled row keeps the text of the item it last showed.
		if(custom!=null){
			bindView(holder, custom);
		}

		return convertView;
	}

	private void bindView(ViewHolder holder, CustomCar custom) {
		holder.source.setText(custom.client_name);
		holder.phone.setText(custom.phone_number);
		holder.time.setText(custom.call_time);
		holder.endPoint.setText(custom.final_place);
	}

	public final class ViewHolder {
		TextView source;
		TextView phone;
		TextView time;
		TextView endPoint;
	}
}
