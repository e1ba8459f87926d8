package com.ralsanex.xfj.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter interface for wheel
 */
public interface WheelViewAdapter {
	
	/**
	 * 获取item空view，即第一个变为空隙的view
	 * */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 给指定位置的view赋值，从而获取view对象
	 * @param index view索引位置
	 * @param cachedView 已缓存的view。
	 * 虽然获取item的view对象需要创建，但是数组一般仅包括item view，所以并不消耗资源
	 * @param parent 父布局对象
	 * */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取view总个数，等同于数据数据的个数
     * */
    int getItemsCount();

    /**
     * Each observer passed here should later go to unregisterDataSetObserver as the same instance,
     * so it stops receiving data change callbacks.
     */
    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
