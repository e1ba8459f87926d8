/*
 * Shows followed customers with name, phone, project, status and last-update time, and forwards
 * call and SMS button taps to an OnCustomEventListener. The button listeners are attached once per
 * inflated row. The buttons' tags, refreshed by bindView on every bind, carry the row's current
 * customer. replaceItem and removeItem find an entry by id in the backing list, change the first
 * match and redraw.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CustomBase;
import com.ralsanex.xfj.util.TimeUtil;

public class CustomFollowedAdapter extends LibAdapter<CustomBase> {
	/**
	 * This listener may stay null, in which case button taps are ignored.
	 */
	private OnCustomEventListener mEventListener;

	public CustomFollowedAdapter(Context mContext) {
		super(mContext);
	}

	public void setOnEventListener(OnCustomEventListener eventListener) {
		this.mEventListener = eventListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_custom_followed, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
			holder.project = (TextView) convertView.findViewById(R.id.project);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.btnCall = (ImageButton) convertView.findViewById(R.id.btn_call);
			holder.btnSms = (ImageButton) convertView.findViewById(R.id.btn_sms);
			holder.btnCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener receives the button itself; the button's tag, set in bindView,
					// identifies the customer of the row as currently bound.
					if (mEventListener != null)
						mEventListener.onCall(v);
				}
			});
			holder.btnSms.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mEventListener != null)
						mEventListener.onSms(v);
				}
			});
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CustomBase custom = getItem(position);
		if (custom != null) {
			bindView(holder, custom);
		}
		return convertView;
	}

	private void bindView(ViewHolder holder, CustomBase custom) {
		holder.name.setText(custom.name);
		holder.mobile.setText(custom.phone_number);
		holder.project.setText(custom.house_name);
		holder.status.setText(custom.getStatusStr(mContext));
		holder.time.setText(TimeUtil.getFormatTimeSecond(custom.udate));

		// These tags must be refreshed on every bind, because the click handlers were set only
		// once and rely on the tags to know the customer.
		holder.btnCall.setTag(custom);
		holder.btnSms.setTag(custom);
	}

	/**
	 * Puts the updated customer at the position of the first entry with the same id, compared with
	 * ==. With no match the list is unchanged but the view is still redrawn. A null list or a null
	 * argument returns without a redraw.
	 */
	public void replaceItem(CustomBase followed) {
		if (list == null || followed == null)
			return;

		int size = list.size();
		for (int i = 0; i < size; i++) {
			CustomBase element = list.get(i);
			if (element.id == followed.id) {
				list.set(i, followed);
				break;
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public void removeItem(CustomBase followed) {
		// Removes only the first entry with the same id, then redraws. Breaking right after remove
		// also keeps the loop from indexing past the shrunken list with the old size.
		if (list == null || followed == null)
			return;

		int size = list.size();
		for (int i = 0; i < size; i++) {
			CustomBase element = list.get(i);
			if (element.id == followed.id) {
				list.remove(i);
				break;
			}
		}
		this.notifyDataSetChanged();
	}

	private final class ViewHolder {
		TextView name;
		TextView mobile;
		TextView project;
		TextView status;
		TextView time;
		ImageButton btnCall;
		ImageButton btnSms;
	}
}
