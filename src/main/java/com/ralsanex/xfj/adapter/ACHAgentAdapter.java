/*
 * Lays out sales people two per list row, each row holding a left and a right cell, with row p
 * showing items 2p and 2p+1. getCount halves the item count, rounding up. getItem turns an
 * out-of-range index into null, and bindView hides any cell whose item is null. Tapping a cell's
 * avatar opens that person's detail, using the user id stored as the avatar's tag.
 */
package com.ralsanex.xfj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.library.LibAdapter;
import com.ralsanex.library.LibImageLoader;
import com.ralsanex.xfj.IntentUtility;
import com.ralsanex.xfj.R;
import com.ralsanex.xfj.bean.ACHSalesInfo;
import com.ralsanex.xfj.view.RoundImageView;

public class ACHAgentAdapter extends LibAdapter <ACHSalesInfo> implements View.OnClickListener {

	public ACHAgentAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holders are nested: the row's tag holds the two cell views, and each cell's tag holds
		// that cell's own text and image views.
		ViewLinewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.ach_listitem_bindsale_line, null);
			holder = new ViewLinewHolder();
			convertView.setTag(holder);
			ViewItemHolder leftHoder = new ViewItemHolder();
			holder.leftView = convertView.findViewById(R.id.left);
			holder.leftView.setTag(leftHoder);
			leftHoder.name = (TextView) holder.leftView.findViewById(R.id.name);
			leftHoder.mobile = (TextView)holder.leftView.findViewById(R.id.mobile);
			leftHoder.header = (RoundImageView)holder.leftView.findViewById(R.id.header);
			leftHoder.header.setOnClickListener(this);
			
			ViewItemHolder rightHoder = new ViewItemHolder();
			holder.rightView = convertView.findViewById(R.id.right);
			holder.rightView.setTag(rightHoder);
			rightHoder.name = (TextView) holder.rightView.findViewById(R.id.name);
			rightHoder.mobile = (TextView) holder.rightView.findViewById(R.id.mobile);
			rightHoder.header = (RoundImageView) holder.rightView.findViewById(R.id.header);
			rightHoder.header.setOnClickListener(this);
		} else {
			holder = (ViewLinewHolder) convertView.getTag();
		}

		ACHSalesInfo sale = getItem(position * 2);
		bindView(holder.leftView, sale);

		// With an odd item count the last row asks for an index one past the end, which getItem
		// maps to null.
		sale = getItem(position * 2 + 1);
		bindView(holder.rightView, sale);
		return convertView;
	}

	private static void bindView(View view, ACHSalesInfo sale) {
		ViewItemHolder holder = (ViewItemHolder) view.getTag();
		if (sale == null) {
			// INVISIBLE rather than GONE keeps the empty cell's space in the row. Clearing the tag
			// drops any id left by an earlier binding of this recycled cell.
			view.setVisibility(View.INVISIBLE);
			holder.header.setTag(null);
		} else {
			view.setVisibility(View.VISIBLE);
			holder.name.setText(sale.salename);
			holder.mobile.setText(sale.phone);
			LibImageLoader.getInstance().displayImage(sale.facephoto, holder.header);
			holder.header.setTag(sale.user_id);
		}

	}
	
	@Override
	public ACHSalesInfo getItem(int position) {
		ACHSalesInfo item;
		try {
			item = super.getItem(position);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	@Override
	public int getCount() {
		// Rounds up: 5 items give (5+1)/2 = 3 rows, 4 items give 2 rows, and 0 items give 0.
		return (super.getCount() + 1) / 2;
	}



	private final class ViewLinewHolder {
		View leftView;
		View rightView;
	}

	private final class ViewItemHolder {
		TextView name;
		TextView mobile;
		RoundImageView header;
	}

	@Override
	public void onClick(View v) {
		// The tag is the user_id set in bindView for the cell whose avatar was tapped.
		IntentUtility.intent2EmployeeDetail(mContext, (String)v.getTag());
	}
}
