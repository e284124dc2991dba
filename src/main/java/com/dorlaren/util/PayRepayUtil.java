/*
 * Schedules a consume-then-repay pair of timestamps and estimates a starting amount and a count of
 * usable repayment days from a card's bill and repay days. The two generate methods push the
 * caller's Calendar forward by random offsets from RandomUtil and return two "yyyy-MM-dd HH:mm:ss"
 * strings, the consume time first and the repay time second. Because they move the Calendar that
 * is passed in, a caller can pass the same Calendar on to the next call. main shows the intended
 * order: getRepayDays, then preCalcStartMoney, then the first generate call.
 */
package com.dorlaren.util;

import com.dorlaren.constants.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PayRepayUtil {
	
	//首次消费与还款时间，date会被修改
	public static List<String> generateFirstConsumeAndRepayTime(Calendar date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<String> list = new ArrayList<String>();
		// start, consumeTime, tempTime and repayTime all point to the caller's Calendar, so every
		// add below moves date itself.
		Calendar start = date;
		int spanTimeMin = 20;
		int spanTimeMax = 30;
		// The hour is read before any offset is added, so the span choice depends on the time
		// passed in.
		int hours = date.get(Calendar.HOUR_OF_DAY);
		int minutes = RandomUtil.getRandom(10, 5);
		int seconds = RandomUtil.getRandom(59, 1);
		start.add(Calendar.MINUTE, minutes);
		start.add(Calendar.SECOND, seconds);
		Calendar consumeTime = start;
		// This has to be formatted now, because the later adds shift the same Calendar, so index 1
		// always comes later than index 0.
		list.add(sdf.format(consumeTime.getTime()));
	    // Before 16:00 the repay gap uses bounds 20 and 50, otherwise 15 and 25; the starting
	    // values 20 and 30 are always replaced.
	    if (hours < 16) {
	    	spanTimeMin = 20;
	    	spanTimeMax = 50;
	    } else if (hours >= 16) {
	    	spanTimeMin = 15;
	    	spanTimeMax = 25;
	    }
	    minutes = RandomUtil.getRandom(spanTimeMax, spanTimeMin);
    	seconds = RandomUtil.getRandom(59, 1);
    	Calendar tempTime = consumeTime;
	    tempTime.add(Calendar.MINUTE, minutes);
	    tempTime.add(Calendar.SECOND, seconds);
	    
	    Calendar repayTime = tempTime;
	    list.add(sdf.format(repayTime.getTime()));
		return list;
	}
	
	//第二次消费与还款时间，date会被修改
		public static List<String> generateSecondConsumeAndRepayTime(Calendar date){
			List<String> list = new ArrayList<String>();
			Calendar start = date;
			int spanTimeMin = 120;
			int spanTimeMax = 140;
			int hours = date.get(Calendar.HOUR_OF_DAY);
			int minutes = date.get(Calendar.MINUTE);
			// Only hours 18 and 19 narrow the consume gap; any other hour keeps bounds 120 and
			// 140.
			if (hours == 18) {
				spanTimeMin = 50;
				spanTimeMax = 60;
			} else if (hours == 19) {
				spanTimeMin = 20;
				spanTimeMax = 25;
			}
	    minutes = RandomUtil.getRandom(spanTimeMax, spanTimeMin);
	    int seconds = RandomUtil.getRandom(59, 1);
	    start.add(Calendar.MINUTE, minutes);
	    start.add(Calendar.SECOND, seconds);
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Calendar consumeTime = start;
	    // This is formatted before the repay offset is added to the same Calendar.
	    list.add(sdf.format(consumeTime.getTime()));
	    
	    minutes = RandomUtil.getRandom(30, 20);
	    seconds = RandomUtil.getRandom(59, 1);
	    Calendar tempTime = consumeTime;
	    tempTime.add(Calendar.MINUTE, minutes);
	    tempTime.add(Calendar.SECOND, seconds);
	    
	    Calendar repayTime = tempTime;
	    list.add(sdf.format(repayTime.getTime()));
		return list;
	}
	
	//预计算启动金额（向下取整）
	//总额度、原消费金额、可用天数
	public static double preCalcStartMoney(double total, double preStartMoney, int repayDays){
		// Example: total 10000, repayDays 5 gives count 10, so the floor amount is 10000/9, about
		// 1111.11.
		int count = repayDays * Config.REPAYMENT_COUNT_PER_DAY;
		double defaulLowerstMoney = total * Config.START_REPAY_MONEY_RATE;
		double calcLowerstMoney = total / (count - 1);
		double suggestStartMoney = 0;
		if (preStartMoney < calcLowerstMoney) {
			suggestStartMoney = calcLowerstMoney;
		} else {
			suggestStartMoney = preStartMoney;
		}
		// A preStartMoney of 800 is below 1111.11, so 1111.11 is used and floored to 1111.
		double sm = Math.floor(suggestStartMoney); 
		return sm;
		
	}
	
	//可操作还款天数
	public static int getRepayDays(int billDay, int repayDay) throws ParseException{
		// This stays 0 when billDay equals repayDay.
		int res = 0;
		Calendar ca1 = Calendar.getInstance();
		Calendar ca2 = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		int day = today.get(Calendar.DAY_OF_MONTH);
		int hour = today.get(Calendar.HOUR_OF_DAY);
		int tag = -1;
		if (repayDay > billDay) {  //还款日大于出账日
			tag = 1;
			// Example: bill day 5, repay day 20. On or before day 5 the result is 14; on day 10 it
			// is 9, or 8 from 19:00 onward. From day 20 on, the next month's cycle gives 14 again.
			if ((day <= billDay) || (day >= repayDay)) {  //今天小于等于出账日，或已到还款日
				res = repayDay - billDay - 1;
			} else {
				if (hour < Config.PLAN_GENERATE_LATEST_HOUR_TIME) {  //今天>出账日且当前小时 < 19
					res = repayDay - day - 1;
				} else {
					res = repayDay - day - 1  - 1;
				}
			}
		} else if (billDay > repayDay) {  //出账日大于还款日，还款日在下个月
			tag = 2;
			// Calendar.MONTH is zero-based, so this gives 1 to 12. December sends the repay date
			// to January of the next year.
			int month = ca1.get(Calendar.MONTH) + 1;
			if (month == 12) {  //如果当前月为12月,年加1
				ca1.set(Calendar.DATE, billDay);
				ca2.add(Calendar.YEAR, 1);
				ca2.set(Calendar.MONTH, 0);
				ca2.set(Calendar.DATE, repayDay);
			} else {  //如果当前月不是12月,月加1
				ca1.set(Calendar.DATE, billDay);
				
				ca2.add(Calendar.MONTH, 1);//加1个月
				ca2.set(Calendar.DATE, repayDay); 
			}
			// Clearing the hour, minute and second lets the day differences count whole days.
			ca1.set(Calendar.HOUR_OF_DAY, 0);
			ca1.set(Calendar.MINUTE, 0);
			ca1.set(Calendar.SECOND, 0);
			ca2.set(Calendar.HOUR_OF_DAY, 0);
			ca2.set(Calendar.MINUTE, 0);
			ca2.set(Calendar.SECOND, 0);
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        Date date1 = ca1.getTime();
	        Date date2 = ca2.getTime();
	        Date td = today.getTime();
	        int diff = DateUtil.calcDayDiff(td, date1);
	        // A non-negative difference from today to the bill date starts the count at the bill
	        // date, otherwise at today; one day is subtracted either way.
	        if (diff >= 0) {
	        	res = DateUtil.calcDayDiff(date1, date2) - 1;
	        } else {
	        	res = DateUtil.calcDayDiff(td, date2) - 1;
	        }
		}

		return res;
	}
	
	public static void main(String[] args) throws ParseException {
		int days = 0;
		
		// Bill day 17 with repay day 11 takes the branch where the repay day falls in the next
		// month.
		days = PayRepayUtil.getRepayDays(17, 11);
		System.out.println("可用天数:"+days);
		double startMoney = PayRepayUtil.preCalcStartMoney(10000d, 800d, days);
		System.out.println("建议启动金额="+startMoney);
		
		//第一次消费
		Calendar ca = Calendar.getInstance();
		List<String> list = PayRepayUtil.generateFirstConsumeAndRepayTime(ca);
		String prevRepayTime = list.get(1);
		System.out.println("消费时间="+list.get(0)+" 还款时间="+prevRepayTime);
	}
}
