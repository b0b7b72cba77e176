/*
 * Formats epoch milliseconds as date and minute text in the device's default time zone and locale.
 */
package com.raltedor.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {
    public static final String HM = "HH:mm";
    private static final String YMD_HM = "yyyy-MM-dd " + HM;

    private DateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Milliseconds since 1970 to "yyyy-MM-dd HH:mm", e.g. "2019-03-08 14:05".
     */
    public static String getStrTime_ymd_hm(long time) {
        // A new formatter per call means no SimpleDateFormat instance is shared, since one
        // instance is not safe across threads.
        return new SimpleDateFormat(YMD_HM, Locale.getDefault()).format(new Date(time));
    }
}
