/*
 * Checks DateUtil.calcDayDiff on Calendar-built dates where counting the time of day would change
 * the answer, including a year end, a span over February and a reversed pair giving -1.
 */
package com.dorlaren.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void countsCalendarDaysWhateverTheTimeOfDay() {
		assertEquals(1, DateUtil.calcDayDiff(date(2026, 12, 31, 23), date(2027, 1, 1, 0)));
		assertEquals(24, DateUtil.calcDayDiff(date(2026, 12, 18, 20), date(2027, 1, 11, 8)));
		// 2026 has a 28-day February, so Jan 31 to Mar 1 is 29 days, although 07:30 is earlier
		// than 08:30.
		assertEquals(29, DateUtil.calcDayDiff(date(2026, 1, 31, 8), date(2026, 3, 1, 7)));
		assertEquals(-1, DateUtil.calcDayDiff(date(2027, 1, 1, 0), date(2026, 12, 31, 23)));
	}

	private static Date date(int year, int month, int day, int hour) {
		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, hence month - 1; milliseconds keep their current value.
		cal.set(year, month - 1, day, hour, 30, 0);
		return cal.getTime();
	}
}
