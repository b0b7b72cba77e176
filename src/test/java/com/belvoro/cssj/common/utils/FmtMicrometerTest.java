/*
 * Checks FmtMicrometer.fmtMicrometer on amount strings: grouping by thousands, two decimals kept
 * only when the value has a fraction, and the handling of empty or non-numeric text.
 */
package com.belvoro.cssj.common.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Amounts with thousands separators, as the finance screens show BigDecimal.toString(). */
@RunWith(RobolectricTestRunner.class)
public class FmtMicrometerTest {

    @Test
    public void groupsThousandsAndKeepsTwoDecimalsOnlyWhenThereAreAny() {
        assertEquals("1,234,567.50", FmtMicrometer.fmtMicrometer("1234567.5"));
        assertEquals("3,600", FmtMicrometer.fmtMicrometer("3600"));
        // A zero fraction is dropped entirely, while 0.5 below gains a second decimal.
        assertEquals("12", FmtMicrometer.fmtMicrometer("12.00"));
        assertEquals("0.50", FmtMicrometer.fmtMicrometer("0.5"));
        assertEquals("-1,234.50", FmtMicrometer.fmtMicrometer("-1234.5"));
        assertEquals("100,000", FmtMicrometer.fmtMicrometer("1E+5"));
        // Rounded half up, as Arith rounds the prices beside them.
        assertEquals("2.35", FmtMicrometer.fmtMicrometer("2.345"));
    }

    @Test
    public void noAmountIsEmptyAndOtherTextStaysAsItIs() {
        assertEquals("", FmtMicrometer.fmtMicrometer(null));
        // The literal text null counts as no amount, like a real null.
        assertEquals("", FmtMicrometer.fmtMicrometer("null"));
        assertEquals("", FmtMicrometer.fmtMicrometer(""));
        // Text that isn't a number comes back unchanged.
        assertEquals("面议", FmtMicrometer.fmtMicrometer("面议"));
    }
}
