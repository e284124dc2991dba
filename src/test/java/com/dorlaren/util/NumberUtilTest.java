/*
 * Checks that NumberUtil.fmtDouble prints exactly two decimals, with no grouping, and rounds
 * 12345.678 up.
 */
package com.dorlaren.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilTest {

	@Test
	public void alwaysTwoDecimalsAndNoGrouping() {
		assertEquals("3.50", NumberUtil.fmtDouble(3.5));
		assertEquals("12345.68", NumberUtil.fmtDouble(12345.678));
		// Values below half a cent format as 0.00.
		assertEquals("0.00", NumberUtil.fmtDouble(0.001));
	}
}
