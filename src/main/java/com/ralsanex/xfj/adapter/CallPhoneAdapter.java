/*
 * Lists unhandled incoming-call records, one row per UnHandlePhone, showing the number, a fixed
 * type label, the date, the state and the source word. Each bind attaches a call-icon listener
 * that logs an analytics event, opens RecordPhonesAct for a result in record-phone mode with the
 * record attached, and then dials the number. The adapter's context must be an Activity, because
 * the click handler casts it.
 */
package com.ralsanex.xfj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.UnHandlePhone;
import com.ralsanex.xfj.phones.RecordPhonesAct;
import com.umeng.analytics.MobclickAgent;

public class CallPhoneAdapter extends LibAdapter <UnHandlePhone>{
	public CallPhoneAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_intentphone,null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.type = (TextView) convertView.findViewById(R.id.intent_type);
			holder.date = (TextView) convertView.findViewById(R.id.intent_date);
			holder.state = (TextView) convertView.findViewById(R.id.intent_state);
			holder.phone = (TextView) convertView.findViewById(R.id.intent_phone);
			holder.from = (TextView) convertView.findViewById(R.id.intent_from);
			holder.icon_call = convertView.findViewById(R.id.icon_call);
		} else
			holder = (ViewHolder) convertView.getTag();
			
		bindView(holder, getItem(position));

		return convertView;
	}

	/**
	 * 数据赋值
	 * 
	 * @param holder
	 */
	private void bindView(ViewHolder holder, final UnHandlePhone mIntentPhone) {

		holder.phone.setText(mIntentPhone.mobile);
		holder.type.setText("意向新客户");
		holder.date.setText(mIntentPhone.getDate());
		holder.state.setText(mIntentPhone.getState());
		
		// An is_follow of 0 shows the state in red; any other value uses light grey.
		if(mIntentPhone.is_follow ==	0){
			holder.state.setTextColor(mContext.getResources().getColor(R.color.text_red));
		}else{
			holder.state.setTextColor(mContext.getResources().getColor(R.color.text_light_grey));
		}

		holder.from.setText(mIntentPhone.sourceword);
		
		holder.icon_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "xsyixianglaidianweijiecall3Key");
				Intent mIntent = new Intent(mContext, RecordPhonesAct.class);
				mIntent.putExtra(RecordPhonesAct.class.getSimpleName(), RecordPhonesAct.MODE_RecordPhone);
				mIntent.putExtra(UnHandlePhone.class.getSimpleName(), mIntentPhone);
				((Activity)mContext).startActivityForResult(mIntent, 1001);
				IntentUtility.callPhone((Activity)mContext, mIntentPhone.mobile);
			}
		});
	}

	public final class ViewHolder {
		TextView phone;
		TextView type;
		TextView date;
		TextView state;
		TextView from;
		View icon_call;
	}
}
