/*
 * Lists customers who have not yet been followed, showing mobile, source and time, with call and
 * add buttons forwarded to OnCustomEventListener. Source names come from the logged-in agent's
 * followedTypeMap, so AppContext.agent must be set while rows are bound. The add button is
 * clickable with an icon while is_follow is 0 and becomes a plain text label otherwise.
 * updateFollow flips that flag for one customer, found by customer_id, and redraws.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.AppContext;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.CustomUnfollowed;
import com.ralsanex.xfj.util.TimeUtil;

public class CustomUnfollowedAdapter extends LibAdapter<CustomUnfollowed> {

	private OnCustomEventListener mEventListener;

	public CustomUnfollowedAdapter(Context mContext) {
		super(mContext);
	}

	public void setOnEventListener(OnCustomEventListener eventListener) {
		this.mEventListener = eventListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_custom_unfollowed, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.lable = (TextView) convertView.findViewById(R.id.lable);
			holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
			holder.from = (TextView) convertView.findViewById(R.id.from);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.btnCall = (ImageButton) convertView.findViewById(R.id.btn_call);
			holder.btnAdd = (TextView) convertView.findViewById(R.id.btn_add);
			holder.btnCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mEventListener != null)
						mEventListener.onCall(v);
				}
			});
			holder.btnAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mEventListener != null)
						mEventListener.onAdd(v);
				}
			});
			
			//先按 未跟进 显示
			holder.btnAdd.setClickable(true);
			holder.btnAdd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_btn_phonesadd, 0, 0, 0);
			holder.btnAdd.setText("");
		} else
			holder = (ViewHolder) convertView.getTag();

		CustomUnfollowed custom = getItem(position);
		if (custom != null) {
			bindView(holder, custom);
		}

		return convertView;
	}

	/**
	 * 数据赋值
	 * 
	 * @param holder
	 */
	private void bindView(ViewHolder holder, CustomUnfollowed custom) {
		
		holder.lable.setText("意向新客户");
		holder.mobile.setText(custom.mobile);
		
		// The map is keyed by the source as a string, so a source of 3 looks up "3". A missing key
		// gives null, which the concatenation below prints as "null".
		String source = AppContext.agent.followedTypeMap.get(String.valueOf(custom.source));
		holder.from.setText("来自" + source);
		holder.time.setText(TimeUtil.getFormatTimeSecond(custom.dateline));
		// Both buttons carry the customer in their tags because their click handlers were attached
		// only once, at inflate.
		holder.btnCall.setTag(custom);
		
		if (custom.is_follow == 0) {
			holder.btnAdd.setClickable(true);
			holder.btnAdd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_btn_phonesadd, 0, 0, 0);
			holder.btnAdd.setText("");
		} else {
			if (custom.is_follow != 0) {
				holder.btnAdd.setClickable(false);
				holder.btnAdd.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.btnAdd.setText("已跟进");
			}
		}
		holder.btnAdd.setTag(custom);
	}
	
	/**
	 * 设置跟进状态
	 */
	public void updateFollow(String cid) {
		// Matches on customer_id and changes only the first match; the redraw happens whether or
		// not any entry matched.
		for (CustomUnfollowed custom : list) {
			if(custom.customer_id.equals(cid)){
				custom.is_follow=1;
				break;
			}
		}
		this.notifyDataSetChanged();
	}

	public final class ViewHolder {
		TextView lable;
		TextView mobile;
		TextView from;
		TextView time;
		ImageButton btnCall;
		TextView btnAdd;
	}
}
