package com.belvoro.cssj.common.widget;

/**
 * 轮视图的适配器接口。
 */
public interface WheelAdapter {
    /**
     * 获取项目的数量
     */
    int getItemsCount();

    /**
     * 根据指定的索引返回项目
     * 
     * @param index 项索引
     * @return 项目字符串或空，如果索引超出范围
     */
    String getItem(int index);

    /**
     * 获取项目的最大长度,可以返回任何一个预期的值
     *
     */
    int getMaximumLength();
}
