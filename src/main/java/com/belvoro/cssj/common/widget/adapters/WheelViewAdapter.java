package com.belvoro.cssj.common.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel views adapter interface.
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
	int getItemsCount();
	
	/**
	 * Get a View that displays an item for the specified position in the data set
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return an item View
	 */
	View getItem(int index, View convertView, ViewGroup parent);
	
    /**
     * 获取一个项目视图，它显示由“getItemsCount”返回的计数的项目范围外的空项目。
     * @param convertView 如果可能，重用旧视图
     * @param parent 此视图最终将附加到的父项
     * @return 空的项目视图
     */
	View getEmptyItem(View convertView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * @param observer the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
