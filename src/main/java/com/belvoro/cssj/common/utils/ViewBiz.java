/*
 * Helpers that fill views with text and hide them when the text is empty, build a one-line car
 * summary, and show yuan prices as 万-unit text through Arith.
 */
package com.belvoro.cssj.common.utils;

import android.text.TextUtils;
import android.view.View;

import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.model.CarSourceDetail;

import java.math.BigDecimal;

/**
 * @description: 公共控件
 */
public class ViewBiz {


    /**
     * 普通设置方式
     *
     * @param view
     * @param text
     */
    public static void setText(View view, String text) {
        // Empty or null text hides the view; non-empty text does not make a hidden view visible
        // again.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(view, text);
        }

    }

    /**
     * 普通设置方式
     *
     * @param parentView
     * @param view
     * @param text
     */
    public static void setText(View parentView, View view, String text) {
        // Hides the whole parent row instead of the text view, so a label beside the text goes
        // too.
        if (TextUtils.isEmpty(text)) {
            parentView.setVisibility(View.GONE);
        } else {
            ViewUtils.setText(view, text);
        }

    }

    /**
     * 获取到参数：a | b | c
     *
     * @param detailEntity
     * @return
     */
    public static String setAppendText(CarSourceDetail detailEntity) {
        // The colour pair always comes first, then each non-empty part is joined with " | ", e.g.
        // "White/Black | A | 车在B"; a null colour shows as "null".
        String str = detailEntity.getColor() + "/" + detailEntity.getInteriorColor();

        if (!TextUtils.isEmpty(detailEntity.getCarProcedureName())) {
            str += " | " + detailEntity.getCarProcedureName();
        }

        if (!TextUtils.isEmpty(detailEntity.getCurLocation())) {
            str += " | 车在" + detailEntity.getCurLocation();
        }

        if (!TextUtils.isEmpty(detailEntity.getSalesArea())) {
            str += " | 销" + detailEntity.getSalesArea();
        }

        return str;
    }

    /**
     * 将价格 从元转换为万元
     *
     * @param textView
     * @param bigDecimal
     */
    public static void setYuan2Wan(View textView, BigDecimal bigDecimal) {

        // Divides by 10000, e.g. 125000 yuan gives a quotient of 12.5, and appends 万 to Arith's
        // text; empty text leaves the view untouched.
        String str = Arith.divide2String(bigDecimal, new BigDecimal(10000));
        if (!TextUtils.isEmpty(str)) {
            ViewUtils.setText(textView, str + "万");
        }

    }


    /**
     * 将价格从元转换为万元文本
     *
     * @param bigDecimal
     * @return
     */
    public static String b2s(BigDecimal bigDecimal) {
        String str = Arith.divide2String(bigDecimal, new BigDecimal(10000));
        // Returns "" rather than a bare 万 when Arith gives nothing.
        return TextUtils.isEmpty(str) ? "" : str + "万";
    }

    /**
     * 价格设置 无值则显示无参考
     *
     * @param textView
     * @param bigDecimal
     */
    public static void setPriceText(View textView, BigDecimal bigDecimal) {
        // Values that Arith.isNull treats as absent show "无参考" instead.
        if (Arith.isNull(bigDecimal)) {
            ViewUtils.setText(textView, "无参考");
        } else {
            setYuan2Wan(textView, bigDecimal);
        }

    }

}
