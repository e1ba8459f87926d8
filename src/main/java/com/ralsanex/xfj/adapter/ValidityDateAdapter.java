/*
 * Supplies a list of strings to a wheel picker for choosing a validity date, showing each string
 * as it stands; a null list reports zero items.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;

import com.ralsanex.xfj.view.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class ValidityDateAdapter extends AbstractWheelTextAdapter {
	private Context ctx;
	private ArrayList<String> listData;

	/**
	 * Constructor
	 */
	public ValidityDateAdapter(Context context, ArrayList<String> list) {
		super(context);
		ctx = context;
		this.listData = list;
	}

	@Override
	public int getItemsCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return listData.get(index);
	}

}
