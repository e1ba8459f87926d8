/*
 * Supplies banks to a wheel picker, using each BankBean's bank_name as the item text at its index
 * in the given list.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;

import com.ralsanex.xfj.bean.BankBean;
import com.ralsanex.xfj.view.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class SelectedBankAdapter extends AbstractWheelTextAdapter {

	private Context ctx;
	private ArrayList<BankBean> listData;

	/**
	 * Constructor
	 */
	public SelectedBankAdapter(Context context, ArrayList<BankBean> data) {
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
		return listData.get(index).bank_name;
	}

}
