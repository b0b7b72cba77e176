package com.belvoro.cssj.common.widget;

/**
 * Callback for a click on a wheel item; itemIndex is the clicked item's index.
 */
public interface OnWheelClickedListener {
	/**
	 * 当点击时回调
	 *
	 * @param wheel
	 *            轮视图对象
	 * @param itemIndex
	 *            被点击项目的索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
