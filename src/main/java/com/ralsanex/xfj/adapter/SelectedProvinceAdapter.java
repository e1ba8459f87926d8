/*
 * Supplies provinces to a wheel picker, using each ProvinceBean's province_name as the item text
 * at its index.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;

import com.ralsanex.xfj.bean.ProvinceBean;
import com.ralsanex.xfj.view.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class SelectedProvinceAdapter extends AbstractWheelTextAdapter {

	private Context ctx;
	private ArrayList<ProvinceBean> listData;

	/**
	 * Constructor
	 */
	public SelectedProvinceAdapter(Context context, ArrayList<ProvinceBean> data) {
		super(context);
		ctx = context;
		this.listData = data;
	}

	@Override
	public int getItemsCount() {
		// The list is not checked for null, so a null list makes this throw NullPointerException.
		return listData.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return listData.get(index).province_name;
	}

}
