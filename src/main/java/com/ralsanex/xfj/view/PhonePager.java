/*
 * A ViewPager that shows one card per phone entry, with a numbered corner badge for the first ten
 * and overlays for the lock and finish states. The pager's own adapter holds the list; callers add
 * entries through getAdapter, which rebuilds every page, and register an onImageClickListener to
 * get the position of a tapped card. Cards whose status is showFinish ignore taps.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.library.util.Logger;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.UnHandlePhone;

import java.util.ArrayList;

public class PhonePager extends ViewPager {

	public PhonePager(Context context) {
		super(context);
		init();
	}

	public PhonePager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	
	
	private void init() {
		// Field initializers run after the superclass constructor but before this body, so adpter
		// and corners already exist here.
		setAdapter(adpter);
		corners[0] = R.drawable.phones_cornermark_1;
		corners[1] = R.drawable.phones_cornermark_2;
		corners[2] = R.drawable.phones_cornermark_3;
		corners[3] = R.drawable.phones_cornermark_4;
		corners[4] = R.drawable.phones_cornermark_5;
		corners[5] = R.drawable.phones_cornermark_6;
		corners[6] = R.drawable.phones_cornermark_7;
		corners[7] = R.drawable.phones_cornermark_8;
		corners[8] = R.drawable.phones_cornermark_9;
		corners[9] = R.drawable.phones_cornermark_10;
	}

	ViewAdpter adpter = new ViewAdpter();
	/**
	 * Badge drawables for positions 0 to 9; later positions show no badge.
	 */
	int[] corners = new int[10];
	
	public class ViewAdpter extends PagerAdapter {

		ArrayList<UnHandlePhone> phones = new ArrayList<UnHandlePhone>();
		@Override
		public int getCount() {
			return phones.size();
		}
		
		public void addData(ArrayList<UnHandlePhone> mList){
			// Appends rather than replaces, so repeated calls add up.
			this.phones.addAll(mList);
			notifyDataSetChanged();
		}
		
		public void addDate(UnHandlePhone mIntentPhone){
			phones.add(mIntentPhone);
			notifyDataSetChanged();
		}
		
		public ArrayList<UnHandlePhone> getData(){
			// Returns the adapter's own list, so a caller's changes show only after
			// notifyDataSetChanged.
			return this.phones;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so identity is the match.
			return arg0 == arg1;
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager destroy and re-create every page on each data change,
			// so status changes show without tracking positions.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			Logger.d("instantiateItem:" + position);

			View mView = LayoutInflater.from(getContext()).inflate(R.layout.item_phone,
					null);
			final View mView2 = mView.findViewById(R.id.islock);
			final View mView3 = mView.findViewById(R.id.isfinish);
			mView.setTag(position);
			// Inflated without a parent and then added here, since the adapter must put its page
			// into the container itself.
			container.addView(mView);
			ImageView cornermark = (ImageView) mView.findViewById(R.id.phones_cornermark);
			TextView name = (TextView) mView.findViewById(R.id.phones_name);
			TextView phone = (TextView) mView.findViewById(R.id.phones_phone);
			
			if(position >= corners.length){
				cornermark.setVisibility(View.INVISIBLE);
			}else{
				cornermark.setVisibility(View.VISIBLE);
				cornermark.setImageResource(corners[position]);
			}
			name.setText(phones.get(position).name);
			phone.setText(phones.get(position).mobile);
			mView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is the value captured when the page was built; pages are rebuilt on
					// every change, so it still indexes the same entry in phones.
					if (mListener != null && !UnHandlePhone.Status.showFinish.equals(phones.get(position).getStatus())) {
						mListener.onClick(position);
					}
				}

			});
			switch (phones.get(position).getStatus()) {
			// normal and isLock look alike: both overlays hidden.
			case normal:
			case isLock:
				mView2.setVisibility(View.GONE);
				mView3.setVisibility(View.GONE);
				break;
			case showLock:
				mView3.setVisibility(View.GONE);
				mView2.setVisibility(View.VISIBLE);
				break;
			case showFinish:
				mView3.setVisibility(View.VISIBLE);
				mView2.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			return mView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public void notifyDataSetChanged() {
			Log.i("TAG", "notifyDataSetChanged");
			super.notifyDataSetChanged();
		}
	}

	public interface onImageClickListener {
		public void onClick(int position);
	}

	onImageClickListener mListener;

	public void setImageListener(onImageClickListener mListener) {
		this.mListener = mListener;
	}

	@Override
	public ViewAdpter getAdapter() {
		return adpter;
	}

}
