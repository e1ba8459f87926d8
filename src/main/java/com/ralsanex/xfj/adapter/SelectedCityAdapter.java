/*
 * Supplies cities to a wheel picker, using each CityBean's city_name as the item text at its
 * index; a null list reports zero items.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;

import com.ralsanex.xfj.bean.CityBean;
import com.ralsanex.xfj.view.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class SelectedCityAdapter extends AbstractWheelTextAdapter {

	private Context ctx;
	private ArrayList<CityBean> listData;

	/**
	 * Constructor
	 */
	public SelectedCityAdapter(Context context, ArrayList<CityBean> data) {
		super(context);
		ctx = context;
		this.listData = data;
	}

	@Override
	public int getItemsCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return listData.get(index).city_name;
	}

}
