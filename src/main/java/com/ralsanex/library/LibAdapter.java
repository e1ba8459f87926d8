/*
 * Base adapter that holds its rows in a public ArrayList: getCount and getItem read it, and each
 * change method notifies after its edit, so a caller that writes to list directly has to notify
 * itself.
 */
package com.ralsanex.library;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in a public list and notifies on each change.
 */
public abstract class LibAdapter<T> extends BaseAdapter {
	protected Context mContext;
	public ArrayList<T> list = new ArrayList<T>();

	public LibAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so a row's id changes when rows before it are added or removed.
		return position;
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public void addAndUpdate(List<? extends T> data) {
		// Null data adds nothing but still notifies.
		if (data != null)
			list.addAll(data);
		notifyDataSetChanged();
	}

	public void addToTopAndUpdate(List<? extends T> data) {
		if (data != null)
			list.addAll(0, data);
		notifyDataSetChanged();
	}

	public void removeItem(T item) {
		// Removes the first row equal to item, as decided by equals.
		list.remove(item);
		notifyDataSetChanged();
	}
}
