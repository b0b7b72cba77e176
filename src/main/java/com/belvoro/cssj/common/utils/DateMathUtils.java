/*
 * Formats a millisecond timestamp as relative time within the last day and as a date otherwise.
 */
package com.belvoro.cssj.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 时间显示：一天以内显示多久以前，更早的显示日期
 */
public class DateMathUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 例如 "刚刚"、"5分钟前"、"3小时前"、"2019-05-20"
     *
     * @param time 毫秒时间戳
     */
    public static String getDateFormat(long time) {
        long diff = System.currentTimeMillis() - time;
        // Future times (negative diff) and those a day or more old fall through to the date.
        // Example: 90 minutes ago gives 5400000/3600000 = 1, so "1小时前".
        if (diff >= 0 && diff < DAY) {
            if (diff < MINUTE) {
                return "刚刚";
            }
            if (diff < HOUR) {
                return diff / MINUTE + "分钟前";
            }
            return diff / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
