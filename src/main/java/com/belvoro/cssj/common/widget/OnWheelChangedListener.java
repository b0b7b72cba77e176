package com.belvoro.cssj.common.widget;

/**
 * 滚轮更改侦听器接口
 */
public interface OnWheelChangedListener {
    /**
     * 回调当前项目已经改变
     *
     * @param wheel 轮视图对象
     * @param oldValue  旧值
     * @param newValue  新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
