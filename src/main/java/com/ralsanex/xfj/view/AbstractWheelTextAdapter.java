/*
 * Supplies WheelView items as TextViews, and subclasses give only each item's text. getItem and
 * getEmptyItem both go through textView, which reuses a cached TextView when one is offered and
 * restyles it in full before setting the text. Data-set observers are kept in a DataSetObservable.
 */
package com.ralsanex.xfj.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: each item is a centred one-line TextView showing getItemText(index).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	/** in sp */
	private static final int DEFAULT_TEXT_SIZE = 18;
	private static final int TEXT_COLOR = 0xFF333333;

	protected Context context;
	/**
	 * Read on every configureTextView call, so a new size applies to every item built after the
	 * change.
	 */
	private int textSize = DEFAULT_TEXT_SIZE;
	private final DataSetObservable mObservable = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	protected abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setSingleLine();
		// Eight dp in pixels for the current screen, e.g. 16 px at density 2, applied on every
		// side.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources()
				.getDisplayMetrics());
		view.setPadding(padding, padding, padding, padding);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		return textView(cachedView, getItemText(index));
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return textView(convertView, "");
	}

	private TextView textView(View cachedView, CharSequence text) {
		// A cached view that is not a TextView is replaced by a new one. A reused one is fully
		// styled again, since it still holds whatever it last showed.
		TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		configureTextView(view);
		view.setText(text);
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}
}
