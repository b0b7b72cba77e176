/*
 * Writes strings into views passed as plain Objects, and does nothing when the object is not a
 * TextView. The setText overloads funnel into the four-argument form, which picks text, else
 * text2, else an empty string. It then hands the result to objView for URL decoding.
 */
package com.raltedor.utils.show;

import android.text.TextUtils;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * view统一操作
 */

public class ViewUtils {

    public ViewUtils(){
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Both branches reach objView with decoding off: empty text ends up as an empty string, and
     * anything else as itself.
     */
    public static void setText(Object obj, String text) {
        if (TextUtils.isEmpty(text)) {
            setText(obj, null, null);
        } else {
            setText(obj, text, null);
        }
    }

    public static void setText(Object obj, String text, String text2) {
        if (TextUtils.isEmpty(text)) {
            setText(obj, null, text2, false);
        } else {
            setText(obj, text, null, false);
        }
    }

    public static void setText(Object obj, String text, String text2, boolean bool) {
        if (TextUtils.isEmpty(text)) {
            text = TextUtils.isEmpty(text2) ? "" : text2;
            objView(obj, text, bool);
        } else {
            objView(obj, text, bool);
        }
    }

    private static void objView(Object obj, String text, boolean bool) {
        try {
            // With bool false, % and + are escaped before decoding, so the text comes back
            // unchanged: 50%+1 becomes 50%25%2B1 and decodes to 50%+1. With bool true, a%20b shows
            // as a b.
            if (obj instanceof TextView) {
                // With bool true URLDecoder also turns "+" into a space, and a
                // malformed "%" sequence throws IllegalArgumentException, which is not caught
                // here.
                if (bool) {
                    ((TextView) obj).setText(URLDecoder.decode(text, "utf-8"));
                } else {
                    ((TextView) obj).setText(URLDecoder.decode(text.replaceAll("%", "%25").replace("+", "%2B"), "utf-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the trailing part is guarded: an empty text1 is dropped, so setTextBefore(tv, "5",
     * null) shows 5.
     */
    public static void setTextBefore(Object obj, String text , String text1) {
            if (obj instanceof TextView) {
                ((TextView) obj).setText(text + (TextUtils.isEmpty(text1) ? "" : text1));
            }
    }

    public static void setTextAfter(Object obj, String text , String text1) {
        if (obj instanceof TextView) {
            ((TextView) obj).setText((TextUtils.isEmpty(text) ? "" : text) + text1);
        }
    }

    /**
     * The middle part is dropped when empty, so setTextBetween(tv, "(", "", ")") shows ().
     */
    public static void setTextBetween(Object obj, String text , String text1, String text2) {
        if (obj instanceof TextView) {
            ((TextView) obj).setText(text + (TextUtils.isEmpty(text1) ? "" : text1) + text2);
        }
    }

    /**
     * Returns the trimmed text, or an empty string for anything that is not a TextView.
     */
    public static String getViewValue(Object obj) {
        String value = "";
        if (obj instanceof TextView) {
            value = ((TextView) obj).getText().toString().trim();
        }
        return value;
    }
}
