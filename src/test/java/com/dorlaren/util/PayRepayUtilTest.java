package com.dorlaren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class PayRepayUtilTest {

	@Test
	public void repayDaysCountFromTheBillDayOrTodayToTheRepayDay() throws Exception {
		assertEquals(0, PayRepayUtil.getRepayDays(11, 11));

		// The bill day is today, so the hour does not matter.
		LocalDate today = LocalDate.now();
		int day = today.getDayOfMonth();
		assertEquals(4, PayRepayUtil.getRepayDays(day, day + 5));

		// Today is on or after the repay day, so the next month's cycle is counted.
		int repayDay = Math.max(day, 2);
		assertEquals(repayDay - 2, PayRepayUtil.getRepayDays(1, repayDay));

		// The repay day falls in the next month.
		LocalDate bill = today.withDayOfMonth(17);
		LocalDate repay = today.plusMonths(1).withDayOfMonth(11);
		LocalDate from = bill.isBefore(today) ? today : bill;
		assertEquals(ChronoUnit.DAYS.between(from, repay) - 1, PayRepayUtil.getRepayDays(17, 11));
	}

	@Test
	public void pastTheBillDayOneMoreDayIsLostFromNineteenOClock() throws Exception {
		LocalDateTime now = LocalDateTime.now();
		int expected = 40 - now.getDayOfMonth() - 1 - (now.getHour() < 19 ? 0 : 1);
		assertEquals(expected, PayRepayUtil.getRepayDays(0, 40));
	}

	@Test
	public void startMoneyIsRaisedToTheFloorAndRoundedDown() {
		assertEquals(1111, PayRepayUtil.preCalcStartMoney(10000d, 800d, 5), 0);
		assertEquals(2000, PayRepayUtil.preCalcStartMoney(10000d, 2000d, 5), 0);
	}

	@Test
	public void consumeComesBeforeRepayAndTheCalendarMovesToTheRepayTime() throws Exception {
		assertPair(15, true, 5, 10, 20, 50);
		assertPair(10, false, 120, 140, 20, 30);
	}

	@Test
	public void gapsNarrowLateInTheDay() throws Exception {
		assertPair(16, true, 5, 10, 15, 25);
		assertPair(18, false, 50, 60, 20, 30);
		assertPair(19, false, 20, 25, 20, 30);
	}

	// The consume time must lie minutes later than the start, and the repay time later still,
	// each within the bounds given in minutes, plus 1 to 59 random seconds.
	private static void assertPair(int hour, boolean first, int consumeMin, int consumeMax,
			int repayMin, int repayMax) throws Exception {
		Calendar cal = Calendar.getInstance();
		cal.set(2026, Calendar.DECEMBER, 18, hour, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		long start = cal.getTimeInMillis();
		List<String> list = first ? PayRepayUtil.generateFirstConsumeAndRepayTime(cal)
				: PayRepayUtil.generateSecondConsumeAndRepayTime(cal);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long consume = sdf.parse(list.get(0)).getTime();
		long repay = sdf.parse(list.get(1)).getTime();
		assertBetween(consume - start, consumeMin, consumeMax);
		assertBetween(repay - consume, repayMin, repayMax);
		assertEquals(repay, cal.getTimeInMillis());
	}

	private static void assertBetween(long millis, int minMinutes, int maxMinutes) {
		long seconds = millis / 1000;
		assertTrue(seconds + "s", seconds >= minMinutes * 60 + 1 && seconds <= maxMinutes * 60 + 59);
	}
}
