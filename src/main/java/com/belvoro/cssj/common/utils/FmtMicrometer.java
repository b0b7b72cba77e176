/*
 * Adds thousands separators to a numeric string, choosing two decimals or none.
 */
package com.belvoro.cssj.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @desc 金额加千分位，例如 "1234567.5" 为 "1,234,567.50"，"3600" 为 "3,600"
 */
public class FmtMicrometer {

    /**
     * 有小数时保留两位（四舍五入，同 Arith）；null拼成的 "null" 为空串，其他不是数字的原样返回
     */
    public static String fmtMicrometer(String text) {
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return "";
        }
        BigDecimal value;
        try {
            // Only the parse trims; the point check below uses the untrimmed text.
            value = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return text;
        }
        DecimalFormat format;
        // Decimals are kept only when the text has a point and a non-zero fraction: "3600.00"
        // strips to scale -2 and prints "3,600", while "2.5" prints "2.50".
        if (text.contains(".") && value.stripTrailingZeros().scale() > 0) {
            format = new DecimalFormat("###,##0.00");
        } else {
            format = new DecimalFormat("###,##0");
        }
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
