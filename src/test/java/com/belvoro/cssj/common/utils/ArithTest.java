/*
 * Checks Arith's price helpers: division to a string of at most two decimals, half-up formatting,
 * and the null and zero cases.
 */
package com.belvoro.cssj.common.utils;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Prices as the lists show them: yuan in units of 10 000, at most two decimals, rounded half up. */
public class ArithTest {
    private static final BigDecimal WAN = new BigDecimal(10000);

    @Test
    public void pricesInWanKeepTwoDecimalsWithoutTrailingZeros() {
        // 321800 / 10000 = 32.18.
        assertEquals("32.18", Arith.divide2String(new BigDecimal(321800), WAN));
        // 870000 / 10000 = 87.00, shown as 87 with the zeros dropped.
        assertEquals("87", Arith.divide2String(new BigDecimal(870000), WAN));
        assertEquals("0.67", Arith.divide2String(new BigDecimal(2), new BigDecimal(3)));
        assertEquals("0.01", Arith.getFormat(new BigDecimal("0.005")));
        // -0.004 rounds to zero and prints without a minus sign.
        assertEquals("0", Arith.getFormat(new BigDecimal("-0.004")));
        // Exponent notation comes out as plain digits.
        assertEquals("100000", Arith.getFormat(new BigDecimal("1E+5")));
        // Half up rounds away from zero, so -1.005 becomes -1.01.
        assertEquals("-1.01", Arith.getFormat(new BigDecimal("-1.005")));
    }

    @Test
    public void aMissingOrZeroValueGivesNoPrice() {
        assertTrue(Arith.isNull(null));
        assertTrue(Arith.isNull(new BigDecimal("0.00")));
        assertFalse(Arith.isNull(new BigDecimal("0.01")));
        assertNull(Arith.divide(new BigDecimal(5), BigDecimal.ZERO));
        assertEquals("", Arith.divide2String(null, WAN));
        // add gives null when an operand is null, while add2 below treats the null as zero.
        assertNull(Arith.add(null, BigDecimal.ONE));
        assertEquals(new BigDecimal(5), Arith.add2(null, new BigDecimal(5)));
    }
}
