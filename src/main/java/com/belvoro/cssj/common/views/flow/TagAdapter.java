/*
 * Keeps its own copy of the tag data and tells one registered listener when the data is replaced
 * or cleared, so the layout can rebuild each tag view through getView. Later edits to the caller's
 * list go unseen until addDatas is called.
 */
package com.belvoro.cssj.common.views.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的适配器：持有标签数据，getView 为每条数据生成标签 View。
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas = new ArrayList<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        if (datas != null) {
            mTagDatas.addAll(datas);
        }
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 用传入的数据替换现有标签，标签位置与传入列表的下标一一对应
     */
    public void addDatas(List<T> datas) {
        mTagDatas.clear();
        if (datas != null) {
            mTagDatas.addAll(datas);
        }
        notifyDataChanged();
    }

    public void clearDatas() {
        mTagDatas.clear();
        notifyDataChanged();
    }

    /**
     * Does nothing before a listener is set; setAdapter builds the views anyway.
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * Each returned view gets a click listener attached, so it must not be null.
     */
    public abstract View getView(FlowLayout parent, int position, T t);
}
