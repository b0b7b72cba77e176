/*
 * Title bar view that inflates base_title at 56dp height and exposes setters for its title, left
 * and right image buttons, left and right text, and a divider line. Every setter relies on the
 * views that init looks up, so init runs in each constructor. On each side, setting an image hides
 * the text and setting text hides the first image button, so only one of them shows at a time;
 * setRightText does not hide rightImg2.
 */
package com.belvoro.cssj.common.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltedor.utils.image.DensityUtils;
import com.belvoro.cssj.common.R;

/**
 * @desc 标题
 */

public class CommonToolbar extends FrameLayout {

    private View titleLine;

    private ImageButton leftImg;

    private TextView titleTv;

    private ImageButton rightImg;

    private ImageButton rightImg2;

    private TextView rightTv, leftTv;

    private FrameLayout frame;


    public CommonToolbar(@NonNull Context context) {
        this(context, null);
    }

    public CommonToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once per instance.
     */
    public CommonToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // -1 is a MATCH_PARENT width; the height is 56dp converted to pixels, e.g. 168px at
        // density 3.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.base_title, null), new FrameLayout.LayoutParams(-1,
                DensityUtils.dip2px(getContext(), 56)));

        // Each id must exist in base_title; a missing one leaves its field null and the matching
        // setter throws NullPointerException.
        frame = (FrameLayout) findViewById(R.id.toolbar);
        titleLine = findViewById(R.id.titleLine);
        leftImg = (ImageButton) findViewById(R.id.leftImg);
        titleTv = (TextView) findViewById(R.id.titleTv);
        rightImg = (ImageButton) findViewById(R.id.rightImg);
        rightImg2 = (ImageButton) findViewById(R.id.rightImg2);
        leftTv = (TextView) findViewById(R.id.leftTv);
        rightTv = (TextView) findViewById(R.id.rightTv);
    }

    public FrameLayout getFrame() {
        return frame;
    }


    public void setTitleLineVisible(boolean isVisible) {
        if (isVisible) {
            titleLine.setVisibility(View.VISIBLE);
        } else {
            titleLine.setVisibility(View.GONE);
        }
    }

    public void setLeftImageButtonClick(View.OnClickListener onClickListener) {
        leftImg.setOnClickListener(onClickListener);
    }

    public void setLeftImageButtonVisible(boolean isVisible) {
        if (isVisible) {
            leftImg.setVisibility(View.VISIBLE);
        } else {
            leftImg.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the image and hides the left text so that only one of them occupies the left slot.
     */
    public void setLeftImageResource(int imgId) {
        setLeftTextVisible(false);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setImageResource(imgId);
    }

    public void setTitleContent(int id) {
        titleTv.setText(id);
    }

    public void setTitleContent(String content) {
        titleTv.setText(content);
    }

    public void setTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    /**
     * TextView.setTextSize(float) reads the value as sp.
     */
    public void setTitleSize(int size) {
        titleTv.setTextSize(size);
    }

    /**
     * Looks the view up by id on every call; it is the same view that init stored in titleTv.
     */
    public TextView getTitleView() {
        return (TextView) this.findViewById(R.id.titleTv);
    }

    public void setRightImageButtonVisible(boolean isVisible) {
        if (isVisible) {
            rightImg.setVisibility(View.VISIBLE);
        } else {
            rightImg.setVisibility(View.GONE);
        }
    }

    public void setRightImage2ButtonVisible(boolean isVisible) {
        if (isVisible) {
            rightImg2.setVisibility(View.VISIBLE);
        } else {
            rightImg2.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the right text but not rightImg2, so both right images can show together.
     */
    public void setRightImageResource(int imgId) {
        setRightTextVisible(false);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(imgId);
    }

    public void setRightImage2Resource(int imgId) {
        setRightTextVisible(false);
        rightImg2.setVisibility(View.VISIBLE);
        rightImg2.setImageResource(imgId);
    }

    public void setRightTextVisible(boolean isVisible) {
        if (isVisible) {
            rightTv.setVisibility(View.VISIBLE);
        } else {
            rightTv.setVisibility(View.GONE);
        }
    }

    public void setLeftTextVisible(boolean isVisible) {
        if (isVisible) {
            leftTv.setVisibility(View.VISIBLE);
        } else {
            leftTv.setVisibility(View.GONE);
        }
    }

    /**
     * Text and image share the right slot, so the image button is hidden first.
     */
    public void setRightText(int resId) {
        setRightImageButtonVisible(false);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(resId);
    }

    public void setLeftText(int resId) {
        setLeftImageButtonVisible(false);
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText(resId);
    }

    public void setRightText(String text) {
        setRightImageButtonVisible(false);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(text);
    }

    public void setRightText(String text, int resId) {
        setRightImageButtonVisible(false);
        rightTv.setVisibility(View.VISIBLE);
        // resId here is a color resource id resolved through getResources, while setRightColor
        // takes a color value.
        rightTv.setTextColor(getResources().getColor(resId));
        rightTv.setText(text);
    }

    public void setRightColor(int color) {
        rightTv.setTextColor(color);
    }

    public void setLeftText(String leftText) {
        setLeftImageButtonVisible(false);
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText(leftText);
    }

    /**
     * Fetching the second right button also makes it visible.
     */
    public ImageButton getRightImg2() {
        this.rightImg2.setVisibility(View.VISIBLE);
        return this.rightImg2;
    }
}
