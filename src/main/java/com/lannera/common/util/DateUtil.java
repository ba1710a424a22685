package com.lannera.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类<br>
 * Ages and durations count calendar days in the device's time zone, so two instants on the same
 * local day are 0 days apart whatever the hours.
 */
public class DateUtil {

	/** dtFormat(Date) 的默认格式 */
	private static final String DEFAULT_FORMAT = "yyyy-MM-dd";

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;

	/**
	 * 按默认格式 yyyy-MM-dd 格式化
	 */
	public static String dtFormat(Date date) {
		return dtFormat(date, DEFAULT_FORMAT);
	}

	public static String dtFormat(Date date, String format) {
		return new SimpleDateFormat(format, Locale.CHINA).format(date);
	}

	/**
	 * 解析日期，格式不符时返回null
	 */
	public static Date parse(String dateStr, String format) {
		try {
			return new SimpleDateFormat(format, Locale.CHINA).parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Formats epoch milliseconds. Declares ParseException for the callers that catch it; formatting
	 * itself does not fail.
	 */
	public static String longToString(long time, String format) throws ParseException {
		return dtFormat(new Date(time), format);
	}

	/**
	 * 发布时间的友好显示：刚刚、N分钟前、N小时前（当天）、昨天 HH:mm、N天前（一周内），更早的显示日期
	 */
	public static String getSendTime(long time) {
		long now = System.currentTimeMillis();
		long diff = now - time;
		int days = getDurationDays(time, now);
		if (diff < MINUTE) {
			return "刚刚";
		}
		if (days == 0) {
			if (diff < HOUR) {
				return diff / MINUTE + "分钟前";
			}
			return diff / HOUR + "小时前";
		}
		if (days == 1) {
			return dtFormat(new Date(time), "昨天 HH:mm");
		}
		if (days > 1 && days < 7) {
			return days + "天前";
		}
		if (startOfDay(time).get(Calendar.YEAR) == startOfDay(now).get(Calendar.YEAR)) {
			return dtFormat(new Date(time), "MM月dd日");
		}
		return dtFormat(new Date(time), "yyyy年MM月dd日");
	}

	/**
	 * 两个时间相差的自然天数：同一天为0，to在from的第二天为1；to早于from时为负数
	 */
	public static int getDurationDays(long from, long to) {
		Calendar start = startOfDay(from);
		Calendar end = startOfDay(to);
		// Rounded, because a daylight-saving day is 23 or 25 hours long.
		return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (24.0 * HOUR));
	}

	/**
	 * 宝宝在date这天的年龄：刚出生、N天、N个月N天、N岁N个月；date早于生日时为"还未出生"
	 */
	public static String getAge(Date date, long birthday) {
		int days = getDurationDays(birthday, date.getTime());
		if (days < 0) {
			return "还未出生";
		}
		if (days == 0) {
			return "刚出生";
		}
		int[] ym = getYearsMonths(date, birthday);
		int years = ym[0];
		int months = ym[1];
		if (years == 0 && months == 0) {
			return days + "天";
		}
		if (years == 0) {
			Calendar monthDay = startOfDay(birthday);
			monthDay.add(Calendar.MONTH, months);
			int restDays = getDurationDays(monthDay.getTimeInMillis(), date.getTime());
			return months + "个月" + (restDays > 0 ? restDays + "天" : "");
		}
		return years + "岁" + (months > 0 ? months + "个月" : "");
	}

	/**
	 * 宝宝在date这天的周岁数（满几岁），未满一岁为0
	 */
	public static int getYear(Date date, long birthday) {
		return getYearsMonths(date, birthday)[0];
	}

	/**
	 * 宝宝在date这天处于出生后的第几周，出生当周为第1周
	 */
	public static int getWeek(Date date, long birthday) {
		return getDurationDays(birthday, date.getTime()) / 7 + 1;
	}

	/**
	 * 宝宝在date这天是本周的第几天，从0开始（出生那天为0），到下周还有 7 - getWeekDay 天
	 */
	public static int getWeekDay(Date date, long birthday) {
		return getDurationDays(birthday, date.getTime()) % 7;
	}

	/**
	 * 已经过去的纪念日，最近的在前：出生第100天（出生当天算第1天）和每个生日。The list is a new
	 * ArrayList that the caller may change.
	 */
	public static List<Date> getBirthdays(long birthday) {
		List<Date> days = new ArrayList<Date>();
		long now = System.currentTimeMillis();
		Calendar hundred = startOfDay(birthday);
		hundred.add(Calendar.DAY_OF_MONTH, 99);
		if (hundred.getTimeInMillis() <= now) {
			days.add(hundred.getTime());
		}
		for (int year = 1; ; year++) {
			Calendar day = startOfDay(birthday);
			day.add(Calendar.YEAR, year);
			if (day.getTimeInMillis() > now) {
				break;
			}
			days.add(day.getTime());
		}
		Collections.sort(days, Collections.reverseOrder());
		return days;
	}

	/**
	 * 把月龄转成显示用的文字：24个月以内为"N月"，之后为"N岁"或"N岁N月"，例如 6 为"6月"、36 为"3岁"
	 */
	public static String translate(int month) {
		if (month < 24) {
			return month + "月";
		}
		if (month % 12 == 0) {
			return month / 12 + "岁";
		}
		return month / 12 + "岁" + month % 12 + "月";
	}

	/**
	 * Whole years and the whole months past them between birthday and date, by calendar.
	 */
	private static int[] getYearsMonths(Date date, long birthday) {
		Calendar birth = startOfDay(birthday);
		Calendar day = startOfDay(date.getTime());
		int months = (day.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
				+ day.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
		if (day.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		if (months < 0) {
			months = 0;
		}
		return new int[] { months / 12, months % 12 };
	}

	private static Calendar startOfDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
