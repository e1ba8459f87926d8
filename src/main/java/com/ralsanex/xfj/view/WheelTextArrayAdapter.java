/*
 * A string wheel adapter that sets the item text size: 21 when -1 is passed, otherwise the given
 * size. Each item view gets a fixed height of 40dp and a monospace typeface.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class WheelTextArrayAdapter extends ArrayWheelAdapter<String>{

	private Context context;
	
	public WheelTextArrayAdapter(Context context, List<String> list,int size) {
		super(context, list);
		this.context = context;
		if(size==-1){
			setTextSize(21);
		}else{
			setTextSize(size);
		}
	}
	
	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		// Converts 40dp to pixels and rounds by adding 0.5 before truncating: density 2.75 gives
		// 110 + 0.5 = 110.5, which becomes 110px.
		view.setHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources()
				.getDisplayMetrics()) + 0.5));
		view.setTypeface(Typeface.MONOSPACE);
	}
	
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// Returns the parent's view unchanged.
		View v = super.getItem(index, cachedView, parent);
		return v;
	}
	
}
