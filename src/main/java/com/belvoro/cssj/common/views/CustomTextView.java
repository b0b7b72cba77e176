/*
 * TextView that reports whether its text, measured as one line, is wider than the space inside its
 * padding.
 */
package com.belvoro.cssj.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * @description: 判断内容是否溢出
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重新写一个获取控件可用宽度的方法，其中自动换行的实现就是在getWidth()中
    //之前没重写但是老出错，原因就是设置textView自动换行后，getWidth()不是原始的宽度
    //要减去padding才是可用宽度
    private int getAvailableWidth(){
        // E.g. a width of 300 with 16px padding on each side leaves 268, so text measuring 280
        // counts as overflowed; before layout getWidth is 0, so any text, even empty, counts.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    // 判断content是否超出所在控件
    public boolean isOverFlowed() {
        //  可用宽度 < textview控件里全部文本的宽度
        //  measureText 是指按照设置好该控件的画笔的属性计算出来的文本宽度
        return getAvailableWidth() <
                getPaint().measureText(getText().toString());
    }
}
