/*
 * ViewPager that shows one card per Employee from the adapter's list, which callers grow through
 * getAdapter().addData or addDate. The state field picks which two counters each card shows:
 * follow and intention counts, or seven-day call count and response rate. Cards are built in
 * instantiateItem, and a tap on a card reports its position to the listener set by
 * setImageListener.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.xfj.R;
import com.ralsanex.xfj.adapter.ach.EmployeeAdapter;
import com.ralsanex.xfj.bean.ach.Employee;
import com.ralsanex.xfj.util.TextSpanUtil;

import java.util.ArrayList;

public class EmployeePager extends ViewPager {
	onImageClickListener mListener;
	public enum State {market_top10,follow_top10};
	public State state = State.market_top10;
	/**
	 * Only pages created afterwards use the new state; existing pages keep their text until the
	 * adapter rebuilds them, e.g. after addData.
	 */
	public void setState(State state){
		this.state = state;
		
	}
	/**
	 * Created during field initialisation, before the constructors run init(), so setAdapter
	 * receives this instance.
	 */
	ViewAdpter adpter = new ViewAdpter();
	public EmployeePager(Context context,AttributeSet attr){
		super(context,attr);
		init();
	}

    private void init() {
    	setAdapter(adpter);
    }
	public EmployeePager(Context context) {
		super(context);
		init();
	}
    public interface onImageClickListener {
  	  public void onClick(int postion);
    }
    public void setImageListener(onImageClickListener listener){
  	  mListener = listener;
    }
	public class ViewAdpter extends PagerAdapter{
    	 ArrayList<Employee> mEmployees = new ArrayList<Employee>();
		@Override
		public int getCount() {
			return mEmployees.size();
		}
		public void addData(ArrayList<Employee> mList){
			mEmployees.addAll(mList);
			
			notifyDataSetChanged();
		}
		public void addDate(Employee employee){
			mEmployees.add(employee);
			notifyDataSetChanged();
			
		}
		public  ArrayList<Employee> getData(){
			return mEmployees;
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	    @Override  
	    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {  
	    	View view = (View) arg2;
	    	arg0.removeView(view);
	    }
	    @Override
	    public int getItemPosition(Object object) {  
	        // Marks every page as gone, so each notifyDataSetChanged destroys and rebuilds the
	        // visible pages from the current list and state.
	        return POSITION_NONE;  
	    }  
	    
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_ach_employee, null);
			container.addView(convertView);
			ImageView crown_pic = (ImageView) convertView.findViewById(R.id.crown_pic);
			TextView crown_text = (TextView) convertView.findViewById(R.id.crown_text);
			ImageView facephoto = (ImageView) convertView.findViewById(R.id.facephoto);
			TextView info = (TextView) convertView.findViewById(R.id.info);
			TextView phone = (TextView) convertView.findViewById(R.id.phone);
			TextView house = (TextView) convertView.findViewById(R.id.house);
			 switch (state) {
			 	case follow_top10: 
			 		TextSpanUtil.handlText(phone, getContext(), "已跟进客户", mEmployees.get(position).follow_count, "");
	    			TextSpanUtil.handlText(house, getContext(), "有意向客户", mEmployees.get(position).intention_count, "");
					break;
				case market_top10:
					TextSpanUtil.handlText(phone, getContext(), "近7日来电", mEmployees.get(position).call_count, "通");
	    			TextSpanUtil.handlText(house, getContext(), "来电响应率", mEmployees.get(position).response_rate, "");
					break;
			}
			// Without a crown image, the employee's index number is shown as text in its place.
			if(TextUtils.isEmpty(mEmployees.get(position).crown_pic)) {
				crown_pic.setVisibility(View.GONE);
				crown_text.setVisibility(View.VISIBLE);
				crown_text.setText(String.valueOf(mEmployees.get(position).index));
			} else {
				crown_pic.setVisibility(View.VISIBLE);
				crown_text.setVisibility(View.GONE);
				EmployeeAdapter.displayUserPhoto(mEmployees.get(position).crown_pic, crown_pic);
			}
			
			EmployeeAdapter.displayUserPhoto(mEmployees.get(position).facephoto, facephoto);
			EmployeeAdapter.handleInfo(info, getContext(), mEmployees.get(position).realname, mEmployees.get(position).getLevel(),mEmployees.get(position).getEmployee_Id());
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mListener != null){
						mListener.onClick(position);
					}
				}
			});
			return convertView;
		}
    }


	/**
	 * Narrows the return type so callers can reach addData and getData without a cast.
	 */
	@Override
	public ViewAdpter getAdapter() {
		return adpter;
	}

}
