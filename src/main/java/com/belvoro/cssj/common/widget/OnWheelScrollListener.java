package com.belvoro.cssj.common.widget;

/**
 * 车轮滚动侦听器接口
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始时回调。这是在
     * 用户触摸车轮或现有滚动要开始之前
     * 
     * @param wheel 车轮视图对象
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 当滚动完成时回调。这是在轮子完成自己的滚动之后去
     * 
     * @param wheel 车轮视图对象
     */
    void onScrollingFinished(WheelView wheel);
}
