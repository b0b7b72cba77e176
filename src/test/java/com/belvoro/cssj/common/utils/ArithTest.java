package com.belvoro.cssj.common.utils;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The money sums the finance forms and lists show, on their edge values. */
public class ArithTest {
    @Test
    public void sumsTreatNullAsUnknownExceptTheRunningTotal() {
        assertNull(Arith.add(null, new BigDecimal("5")));
        assertNull(Arith.multiply(new BigDecimal("3"), null));
        assertEquals(new BigDecimal("5"), Arith.add2(null, new BigDecimal("5")));
        assertEquals(BigDecimal.ZERO, Arith.add2(null, null));
        assertEquals("", Arith.subtract2String(null, BigDecimal.ONE));
    }

    @Test
    public void divisionByZeroOrNothingGivesNoPrice() {
        assertNull(Arith.divide(new BigDecimal("158000"), BigDecimal.ZERO));
        assertEquals("", Arith.divide2String(new BigDecimal("158000"), null));
        assertEquals("15.8", Arith.divide2String(new BigDecimal("158000"), new BigDecimal("10000")));
        assertEquals("0.33", Arith.divide2String(BigDecimal.ONE, new BigDecimal("3")));
        assertTrue(Arith.isNull(new BigDecimal("0.00")));
    }

    @Test
    public void shownWithAtMostTwoDecimalsRoundedHalfUp() {
        assertEquals("12.35", Arith.getFormat(new BigDecimal("12.345")));
        assertEquals("20", Arith.getFormat(new BigDecimal("20.00")));
        assertEquals("0", Arith.getFormat(new BigDecimal("-0.001")));
        assertEquals("1000000", Arith.multiply2String(new BigDecimal("250000"), new BigDecimal("4")));
    }
}
