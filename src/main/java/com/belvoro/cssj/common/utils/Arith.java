/*
 * Null-aware BigDecimal arithmetic for money: each operation returns null when an operand is null,
 * and the *2String variants pass that result to getFormat, which turns null into "" and anything
 * else into at most two decimals. divide also yields null for a zero divisor, so divide2String
 * gives "" instead of an ArithmeticException.
 */
package com.belvoro.cssj.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @desc 金额的精确运算（BigDecimal），任一参数为null时结果为null
 */
public class Arith {

    /**
     * 除法保留的小数位数
     */
    private static final int DIV_SCALE = 10;

    /**
     * 展示时保留的小数位数
     */
    private static final int SHOW_SCALE = 2;

    /**
     * null或0都视为没有价格
     */
    public static boolean isNull(BigDecimal value) {
        // compareTo ignores scale, so 0.00 counts as zero here, whereas BigDecimal.equals would
        // not match it with ZERO.
        return value == null || value.compareTo(BigDecimal.ZERO) == 0;
    }

    public static BigDecimal add(BigDecimal v1, BigDecimal v2) {
        if (v1 == null || v2 == null) {
            return null;
        }
        return v1.add(v2);
    }

    /**
     * 累加，null按0计算，例如 null + 5 = 5
     */
    public static BigDecimal add2(BigDecimal v1, BigDecimal v2) {
        return (v1 == null ? BigDecimal.ZERO : v1).add(v2 == null ? BigDecimal.ZERO : v2);
    }

    public static String add2String(BigDecimal v1, BigDecimal v2) {
        return getFormat(add(v1, v2));
    }

    public static BigDecimal subtract(BigDecimal v1, BigDecimal v2) {
        if (v1 == null || v2 == null) {
            return null;
        }
        return v1.subtract(v2);
    }

    public static String subtract2String(BigDecimal v1, BigDecimal v2) {
        return getFormat(subtract(v1, v2));
    }

    public static BigDecimal multiply(BigDecimal v1, BigDecimal v2) {
        if (v1 == null || v2 == null) {
            return null;
        }
        return v1.multiply(v2);
    }

    public static String multiply2String(BigDecimal v1, BigDecimal v2) {
        return getFormat(multiply(v1, v2));
    }

    /**
     * 除数为null或0时结果为null
     */
    public static BigDecimal divide(BigDecimal v1, BigDecimal v2) {
        if (v1 == null || isNull(v2)) {
            return null;
        }
        // Divides to ten places with HALF_UP, then strips zeros: 1/3 gives 0.3333333333 and 10/4
        // gives 2.5.
        return v1.divide(v2, DIV_SCALE, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    /**
     * 例如 158000 / 10000 得到 "15.8"
     */
    public static String divide2String(BigDecimal v1, BigDecimal v2) {
        return getFormat(divide(v1, v2));
    }

    /**
     * v1小于、等于、大于v2时分别为 -1、0、1
     */
    public static int compareTo(BigDecimal v1, BigDecimal v2) {
        return v1.compareTo(v2);
    }

    /**
     * 最多两位小数，去掉末尾的0，例如 12.50 为 "12.5"，20.00 为 "20"；null为""
     */
    public static String getFormat(BigDecimal value) {
        if (value == null) {
            return "";
        }
        // Rounds first, so 0.004 becomes 0.00 and is caught by the zero check below, returning "0"
        // without relying on how a stripped zero prints.
        BigDecimal result = value.setScale(SHOW_SCALE, RoundingMode.HALF_UP);
        if (result.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        // toPlainString keeps whole numbers readable: 100.00 strips to 1E+2, which prints as
        // "100".
        return result.stripTrailingZeros().toPlainString();
    }
}
