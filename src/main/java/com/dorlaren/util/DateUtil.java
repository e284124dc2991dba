/*
 * Turns two Dates into local dates in the JVM's default time zone and returns the signed
 * calendar-day gap between them.
 */
package com.dorlaren.util;

import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class DateUtil {
	
	//两个日期相差的自然天数，to早于from时为负数；只比较日期，不看时分秒
	public static int calcDayDiff(Date from, Date to){
		ZoneId zone = ZoneId.systemDefault();
		// The long is cast to int, so 23:30 on one day to 00:30 the next gives 1.
		return (int) ChronoUnit.DAYS.between(from.toInstant().atZone(zone).toLocalDate(),
				to.toInstant().atZone(zone).toLocalDate());
	}
}
