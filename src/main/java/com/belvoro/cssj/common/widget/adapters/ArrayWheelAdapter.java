/*
 * Presents an array to WheelView as single-line centered TextViews. getItemText turns each entry
 * into text. getItem writes that text into a reused or new TextView and returns null outside the
 * range, and getEmptyItem gives a blank row of the same style. Registered observers are kept in a
 * list.
 */
package com.belvoro.cssj.common.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组滚轮适配器：每项显示为一行文字，内容取自 item 的 toString()。
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    /**
     * 文字颜色与大小(sp)
     */
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_SIZE = 16;

    private Context context;
    /**
     * Kept by reference, not copied; null counts as no items.
     */
    private T[] items;
    private List<DataSetObserver> datasetObservers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * 取得第 index 项的文字，越界时返回 null
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        // Text is returned unchanged so any styling survives; a null entry shows as an empty row,
        // other objects go through toString, e.g. the Integer 5 as "5".
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        return item == null ? "" : item.toString();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Any TextView passed back is reused as-is, keeping whatever style it was created with.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText(getItemText(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText("");
        return textView;
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        // 8 dp on each side, e.g. 24 px at density 3; with the 16 sp text this sets the row height
        // WheelView measures from item 0.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        datasetObservers.remove(observer);
    }
}
