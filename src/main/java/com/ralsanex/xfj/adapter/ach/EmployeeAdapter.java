/*
 * Shows Employee items as list rows whose layout depends on the adapter's State. getView reuses
 * rows through a ViewHolder kept in the view's tag. bindView first writes the name, level and id
 * line, then shows or hides the crown, the button row and its buttons for the current state. In
 * two states it wires the buttons to an onHandleListener with the row's position. The caller must
 * call setState before rows are bound, and may call setHandleListener to receive button taps.
 */
package com.ralsanex.xfj.adapter.ach;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.library.LibImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ach.Employee;
import com.ralsanex.xfj.util.TextSpanUtil;

import java.util.ArrayList;

public class EmployeeAdapter extends LibAdapter<Employee> {

	/**
	 * Can stay null; every click handler checks it, so taps are ignored until a listener is set.
	 */
	public onHandleListener mListener;
	/**
	 * Must be set before the list draws, because bindView switches on it and a switch on a null
	 * enum throws NullPointerException.
	 */
	public State state;

	public EmployeeAdapter(Context mContext) {
		super(mContext);
	}

	public void setHandleListener(onHandleListener mListener) {
		this.mListener = mListener;
	}

	public void setState(State state) {
		this.state = state;
	}
	
	/**
	 * Hands out the inherited list field that getItem reads from, so changes to it change what the
	 * rows show.
	 */
	public ArrayList<Employee> getDatas(){
		return list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_ach_employee, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.crown_pic = (ImageView) convertView.findViewById(R.id.crown_pic);
			holder.crown_text = (TextView) convertView.findViewById(R.id.crown_text);
			holder.facephoto = (ImageView) convertView.findViewById(R.id.facephoto);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.phone = (TextView) convertView.findViewById(R.id.phone);
			holder.house = (TextView) convertView.findViewById(R.id.house);
			holder.agree = convertView.findViewById(R.id.agree);
			holder.oppose = convertView.findViewById(R.id.oppose);
			holder.remove = convertView.findViewById(R.id.remove);
			holder.btnView = convertView.findViewById(R.id.btns);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Employee mIntentPhone = getItem(position);

		bindView(holder, mIntentPhone, position);
		return convertView;
	}

	private void bindView(ViewHolder holder, Employee mIntentPhone, final int position) {
		// Cleared first because handleInfo appends at least the spaces and the id, so a recycled
		// row would otherwise keep the previous row's text.
		holder.info.setText("");
		handleInfo(holder.info, mContext, mIntentPhone.realname, mIntentPhone.level, mIntentPhone.employee_id);
		switch (state) {
		// Shows the crown image, loads both photos, and fills phone and house with labelled values
		// through TextSpanUtil; the button row's visibility is left as it was.
		case huoyue:
			holder.crown_pic.setVisibility(View.VISIBLE);
			displayUserPhoto(mIntentPhone.crown_pic, holder.crown_pic);
			displayUserPhoto(mIntentPhone.facephoto, holder.facephoto);
			TextSpanUtil.handlText(holder.phone, mContext, "最近7日拨打", mIntentPhone.latest_seven_calls, "通");
			TextSpanUtil.handlText(holder.house, mContext, "客户跟进率", mIntentPhone.customer_follow_rate, "");
			break;
		// Hides the crown and the whole button row, and shows online and connection rates; no
		// photo is loaded in this state.
		case tongxunlu:
			holder.crown_pic.setVisibility(View.GONE);
			holder.crown_text.setVisibility(View.GONE);
			holder.btnView.setVisibility(View.GONE);
			TextSpanUtil.handlText(holder.phone, mContext, "最近7日在线率", mIntentPhone.latest_seven_online, "");
			TextSpanUtil.handlText(holder.house, mContext, "来电接通率", mIntentPhone.tel_connect_rate, "");
			break;
		// Shows agree and oppose, hides remove, and puts the raw phone and house name in place of
		// labelled stats.
		case dengdai:
			holder.crown_pic.setVisibility(View.GONE);
			holder.crown_text.setVisibility(View.GONE);
			holder.btnView.setVisibility(View.VISIBLE);
			holder.agree.setVisibility(View.VISIBLE);
			holder.oppose.setVisibility(View.VISIBLE);
			holder.remove.setVisibility(View.GONE);
			holder.phone.setText(mIntentPhone.phone);
			holder.house.setText(mIntentPhone.house_name);
			// Listeners are set again on every bind so they capture this row's position rather
			// than the one the recycled view first held.
			holder.agree.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onAgree(position);
					}
				}
			});
			holder.oppose.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onOppose(position);
					}
				}
			});
			break;
		// Shows only remove, hiding agree and oppose, and binds the same raw phone and house
		// fields as dengdai.
		case jujue:
			holder.crown_pic.setVisibility(View.GONE);
			holder.crown_text.setVisibility(View.GONE);
			holder.btnView.setVisibility(View.VISIBLE);
			holder.agree.setVisibility(View.GONE);
			holder.oppose.setVisibility(View.GONE);
			holder.remove.setVisibility(View.VISIBLE);
			holder.phone.setText(mIntentPhone.phone);
			holder.house.setText(mIntentPhone.house_name);
			holder.remove.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onRemove(position);
					}
				}
			});
			break;
		}
	}

	/**
	 * Builds one line: the name in black at TextSpanUtil.default_max_size and bold, two spaces,
	 * the level in orange at scale 1.0 with style -1, two spaces, then the plain id.
	 */
	public static void handleInfo(TextView mTextView, Context mContext, String name, String lv, String id) {

		TextSpanUtil.handlText(mTextView, mContext.getResources().getColor(R.color.text_black), TextSpanUtil.default_max_size, Typeface.BOLD, name);
		mTextView.append("  ");
		TextSpanUtil.handlText(mTextView, mContext.getResources().getColor(R.color.text_orange), 1.0F, -1, lv);
		mTextView.append("  ");	
		mTextView.append(id);
	}

	/**
	 * Builds a fresh options object on each call that turns on both disk and memory caching, so
	 * repeat loads of the same URL can be served from cache.
	 */
	public static void displayUserPhoto(String url, ImageView mImageView) {
		LibImageLoader.getInstance().displayImage(url, mImageView, new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(true).build());
	}

	public final class ViewHolder {
		TextView info;// 熊猫经理 二级 012345

		TextView phone;
		TextView house;

		ImageView facephoto;
		ImageView crown_pic;
		TextView crown_text;// 第1-50位

		View btnView;
		View agree;
		View oppose;
		View remove;
	}

	/**
	 * Each callback gets the adapter position of the row whose button was tapped.
	 */
	public static interface onHandleListener {

		public void onAgree(int position);

		public void onOppose(int position);

		public void onRemove(int position);

	}

	public enum State {
		huoyue, tongxunlu, dengdai, jujue
	}
}
