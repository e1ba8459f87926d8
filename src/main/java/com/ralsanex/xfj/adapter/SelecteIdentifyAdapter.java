/*
 * Supplies a fixed array of strings to a wheel picker, one item per element, with the element
 * itself as the item text; a null array gives zero items.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;

import com.ralsanex.xfj.view.AbstractWheelTextAdapter;

public class SelecteIdentifyAdapter extends AbstractWheelTextAdapter {

	private Context ctx;
	private String[] listData;

	/**
	 * Constructor
	 */
	public SelecteIdentifyAdapter(Context context, String[] data) {
		super(context);
		ctx = context;
		this.listData = data;
	}

	@Override
	public int getItemsCount() {
		return listData == null ? 0 : listData.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return listData[index];
	}

}
