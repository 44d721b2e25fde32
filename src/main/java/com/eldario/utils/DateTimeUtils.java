/*
 * Converts between Date values, fixed-pattern date strings and elapsed-time text, including
 * Chinese relative labels such as "刚刚" or "N分钟前". Most parsers set the current time first and keep
 * it when parsing fails, while parseCachedMinute returns null instead. Formatters either build a
 * new SimpleDateFormat on each call or reuse one of the ThreadLocal formats. The relative and
 * "today" formatters compare against Calendar.getInstance() at call time in the default time zone,
 * and several methods delegate to TimeUtils.
 */
package com.eldario.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
	private static final int secondsPerMinute = 60;
	private static final int secondsPerHour = secondsPerMinute * 60;

	/**
	 * Splits a total of seconds into hours, minutes and seconds and pads each part below 10 with a
	 * leading zero. For example, 3725 gives 1 h, 125 s left, then 2 min and 5 s, so the result is
	 * "01:02:05". Zero or negative input gives "00:00:00". Hours are not capped, so 360000 gives
	 * "100:00:00".
	 */
	public static String formatHms(int seconds) {
		String result;
		if (seconds <= 0) {
			result = "00:00:00";
		} else {
			int second = seconds;
			StringBuilder sb1 = new StringBuilder();
			int hour = second / secondsPerHour;
			if (hour > 0) {
				second = second - hour * secondsPerHour;
			}
			int minute = second / secondsPerMinute;
			if (minute > 0) {
				second = second - minute * secondsPerMinute;
			}
			// This condition holds only for values under 10, which get a leading "0". A value of
			// 10 or more prints as it is.
			if (hour <= 10 && hour != 10) {
				sb1 = sb1.append("0" + hour + ":");
			} else {
				sb1 = sb1.append(hour + "" + ":");
			}
			if (minute <= 10 && minute != 10) {
				sb1 = sb1.append("0" + minute + ":");
			} else {
				sb1 = sb1.append(minute + "" + ":");
			}
			if (second <= 10 && second != 10) {
				sb1 = sb1.append("0" + second + "");
			} else {
				sb1 = sb1.append(second + "");
			}
			result = sb1.toString();
		}
		return result;
	}

	/**
	 * SimpleDateFormat keeps mutable state while parsing and formatting, so each ThreadLocal here
	 * gives every thread its own instance. The instance is created by initialValue on the thread's
	 * first get().
	 */
	private static final ThreadLocal<SimpleDateFormat> minuteFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
	};

	private static final ThreadLocal<SimpleDateFormat> dayFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	private static final ThreadLocal<SimpleDateFormat> monthDayBarTimeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("MM月dd日 | HH:mm");
		}
	};

	private static final ThreadLocal<SimpleDateFormat> yearDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("yyyy年MM月dd日 | HH:mm");
		}
	};

	private static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("HH:mm");
		}
	};

	private static final ThreadLocal<SimpleDateFormat> monthDayTimeFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("MM月dd日 HH:mm");
		}
	};

	private static final ThreadLocal<SimpleDateFormat> monthDayFormat = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return createFormat();
		}

		protected SimpleDateFormat createFormat() {
			return new SimpleDateFormat("MM月dd日");
		}
	};

	/**
	 * Input that StringUtils.isEmpty accepts yields the current time, and unparsable text yields
	 * null. Callers such as formatPostTime and formatMonthDayFromString must therefore cope with
	 * null.
	 */
	public static Date parseCachedMinute(String minuteString) {
		if (StringUtils.isEmpty(minuteString)) {
			return new Date();
		}
		try {
			return minuteFormat.get().parse(minuteString);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The current time is set before the try, so a failed parse prints the stack trace and still
	 * returns a non-null "now".
	 */
	public static Date parseSlashDateTime(String dateString) {
		Date gTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			gTime = sdf.parse(dateString);
			System.out.println(gTime.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gTime;
	}

	public static Date parseMinute(String dateString) {
		Date gTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			gTime = sdf.parse(dateString);
			System.out.println(gTime.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gTime;
	}

	/**
	 * Round-trips the text through yyyy-MM-dd, so a single-digit month or day gains its leading
	 * zero. DateFormat.parse(String) stops after the date, so any trailing time text is dropped.
	 * Text that fails to parse comes back unchanged.
	 */
	public static String normalizeDate(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return formatDate(sdf.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
			return dateString;
		}
	}

	public static Date parseDate(String dateString) {
		Date gTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			gTime = sdf.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gTime;
	}

	public static Date parseDateTime(String dateString) {
		Date gTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			gTime = sdf.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gTime;
	}

	public static String formatMonthDayFromString(String dateString) {
		if (StringUtils.isEmpty(dateString)) {
			return "";
		}
		String fTime = "";
		// An unparsable string leaves gTime null. The format call below then throws, and the catch
		// returns the empty fTime.
		Date gTime = parseCachedMinute(dateString);
		SimpleDateFormat fm = new SimpleDateFormat("MM月dd日");
		try {
			fTime = fm.format(gTime);
			System.out.println(gTime.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fTime;
	}

	public static String formatMonthDay(Date date) {
		if (date == null) {
			return "";
		}
		String fTime = "";
		SimpleDateFormat fm = new SimpleDateFormat("MM月dd日");
		try {
			fTime = fm.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fTime;
	}

	public static String formatDate(Date date) {
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
		return fm.format(date);
	}

	/**
	 * The input is a count of Unix seconds as decimal text; multiplying by 1000 turns it into the
	 * milliseconds Date expects. Non-numeric text makes Long.parseLong throw a
	 * NumberFormatException.
	 */
	public static String formatEpochSecondsDate(String epochSeconds) {
		Long t = Long.parseLong(epochSeconds);
		t = t * 1000;
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
		return fm.format(new Date(t));
	}

	public static String formatDay(Date date) {
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
		return fm.format(date);
	}

	public static String formatDateTime(Date date) {
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return fm.format(date);
	}

	public static String formatDateMinute(Date date) {
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return fm.format(date);
	}

	/**
	 * Uses the same seconds-to-milliseconds step as formatEpochSecondsDate, but keeps the time of
	 * day.
	 */
	public static String formatEpochSecondsDateTime(String epochSeconds)
			throws ParseException {
		Long t = Long.parseLong(epochSeconds) * 1000;
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return fm.format(new Date(t));
	}

	public static String formatMillisDateTime(long millis) {
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return fm.format(new Date(millis));
	}

	public static String formatMillisDateMinute(long millis) {
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return fm.format(new Date(millis));
	}

	public static String formatMillisWeekday(long millis) {
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd (EEEE)");
		return fm.format(new Date(millis));
	}

	/**
	 * The literal 'Z' is matched only as text, so the formatter's zone is set to UTC to make the
	 * fields be read as UTC rather than in the device zone.
	 */
	public static Date parseUtcIso(String dateString) {
		Date gTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			gTime = sdf.parse(dateString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gTime;
	}

	/**
	 * Rebuilds "date time" text part by part. Each piece is passed through StringUtils.padNumber,
	 * date pieces are rejoined with "-" and time pieces with ":". Space-separated tokens that
	 * contain neither separator are dropped. An empty input or any exception gives null. This is
	 * an instance method, unlike the rest of the class.
	 */
	public String padDateTimeParts(String datetime) {
		StringBuilder sb = new StringBuilder();
		try {
			if (StringUtils.isEmpty(datetime)) {
				return null;
			}
			String[] dt = datetime.split(" ");
			if (dt.length > 0) {
				for (String value : dt) {
					if (value.indexOf("-") != -1) {
						String[] dn = value.split("-");
						for (int i = 0; i < dn.length; i++) {
							sb.append(StringUtils.padNumber(dn[i]));
							if (i < dn.length - 1) {
								sb.append("-");
							}
						}
					} else if (value.indexOf(":") != -1) {
						// The space is written only before a time token, so the output begins with
						// a space when no date token comes before the time.
						sb.append(" ");
						String[] dm = value.split(":");
						for (int j = 0; j < dm.length; j++) {
							sb.append(StringUtils.padNumber(dm[j]));
							if (j < dm.length - 1) {
								sb.append(":");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return sb.toString();
	}
	/**
	 * Buckets the age of date against now: under one minute gives "刚刚", under one hour gives whole
	 * minutes, under 24 hours gives whole hours. Older dates use "MM月dd日" in the current year and
	 * yyyy-MM-dd otherwise. For example, a span of 150000 ms gives 150000/60/1000 = 2, so "2分钟前".
	 * A future date has a negative span and lands in the "刚刚" bucket.
	 */
	static public String formatRelativeTime(Date date) {
		if (date == null) {
			return "";
		}
		String strTime = "";
		Calendar c = toCalendar(date);
		if (c == null) {
			return formatDateTime(date);
		}

		Calendar now = Calendar.getInstance();
		long nowInMillis = now.getTimeInMillis();
		long cInMillis = c.getTimeInMillis();
		long span = nowInMillis - cInMillis;
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);
		if (span < 60000) {
			strTime = "刚刚";
		} else if (span >= 60000 && span < 3600000) {
			strTime = String.format("%s分钟前", (span / 60 / 1000));
		} else if (span < 24 * 3600000) {
			strTime = String.format("%s小时前", (span / (3600000)));
		} else {
			if (year == c.get(Calendar.YEAR)) {
				strTime = formatMonthDay(date);
			} else {
				strTime = formatDay(date);
			}
		}
		return strTime;
	}
	static public Calendar toCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		if (date == null) {
			return null;
		}
		cal.setTime(date);
		return cal;
	}

	/**
	 * Parses minute-precision text and, unless TimeUtils says to skip it, shifts the time from
	 * GMT+08 into the device zone. If the result falls on the same local day as now, it is
	 * labelled in minutes or hours. Otherwise a second same-day test on epoch-day numbers decides
	 * between those labels and yyyy-MM-dd.
	 */
	public static String formatPostTime(String datetime) {
		Date date = parseCachedMinute(datetime);
		if (!TimeUtils.skipTimeZoneConversion()) {
			// 东八区时间转换为本地时区
			date = TimeUtils.convertTimeZone(date, TimeZone.getTimeZone("GMT+08"),
					TimeZone.getDefault());
		}
		// A null date here gives "Unknown". One way to get it is an unparsable string from
		// parseCachedMinute when the conversion is skipped.
		if (date == null) {
			return "Unknown";
		} else {
			String strTime = "";
			Calendar cal = Calendar.getInstance();
			if (dayFormat.get().format(cal.getTime())
					.equals(dayFormat.get().format(date))) {
				// Whole hours elapsed, truncated, so 0 means less than an hour.
				int span = (int) ((cal.getTimeInMillis() - date.getTime()) / (3600000));
				if (span == 0) {
					// Whole minutes clamped to at least 1, compared with <= 1, so anything under
					// two minutes is "刚刚". For example, 90 s gives 1, so "刚刚", while 150 s gives
					// 2, so "2分钟前".
					if (Math.max(
							(cal.getTimeInMillis() - date.getTime()) / 60000, 1) <= 1) {
						return "刚刚";
					} else {
						strTime = Math.max(
								(cal.getTimeInMillis() - date.getTime()) / 60000,
								1) + "分钟前";
						return strTime;
					}
				} else {
					strTime = span + "小时前";
					return strTime;
				}
			}
			// Integer division by 86400000 gives the day number since the epoch in UTC, not in the
			// local zone. In GMT+08 the UTC day starts at 08:00 local time, so 23:00 one evening
			// and 01:00 the next night share a number and still get the minutes or hours labels.
			long m = date.getTime() / (24 * 3600000);
			long n = cal.getTimeInMillis() / (24 * 3600000);
			long q = n - m;
			int days = (int) q;
			if (days == 0) {
				int span = (int) ((cal.getTimeInMillis() - date.getTime()) / (3600000));
				if (span == 0) {
					if (Math.max(
							(cal.getTimeInMillis() - date.getTime()) / 60000, 1) <= 1) {
						strTime = "刚刚";
					} else {
						strTime = Math.max(
								(cal.getTimeInMillis() - date.getTime()) / 60000,
								1) + "分钟前";
					}
				} else {
					strTime = span + "小时前";
				}
			} else {
				strTime = dayFormat.get().format(date);
			}
			return strTime;
		}
	}

	/**
	 * Compares the year, month and day-of-month fields in the default time zone; the time of day
	 * is ignored.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
		boolean isSameMonth = isSameYear
				&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
		boolean isSameDate = isSameMonth
				&& cal1.get(Calendar.DAY_OF_MONTH) == cal2
						.get(Calendar.DAY_OF_MONTH);
		return isSameDate;
	}

	public static boolean isToday(Calendar cal) {
		Calendar now = Calendar.getInstance();
		return (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& cal.get(Calendar.MONTH) == now.get(Calendar.MONTH) && cal
				.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * parseDateTime falls back to the current time, so unparsable text is shown as today's time.
	 */
	public static String formatDisplayTime(String datetime) {
		return formatDisplayTime(parseDateTime(datetime));
	}

	public static String formatDisplayTime(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (isToday(cal)) {
			int hours = cal.get(Calendar.HOUR_OF_DAY);
			int minutes = cal.get(Calendar.MINUTE);
			// The minute of the day is passed where formatSecondsShort expects seconds, so its
			// minutes:seconds output reads as hours:minutes. For example, 14:05 gives 845, then
			// 845/60 = 14 and 845%60 = 5, so "今14:05". Before 01:00 the count is under 60 and the
			// leading part is omitted, so 00:05 gives "今05".
			return "今" + formatSecondsShort(hours * 60 + minutes);
		} else if (isSameYear(cal)) {
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			// Month and day are not padded, and the months from Calendar start at 0, hence the +1.
			return month + "-" + day;
		} else {
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DATE);
			return year + "-" + month + "-" + day;
		}
	}

	private static boolean isSameYear(Calendar cal) {
		Calendar now = Calendar.getInstance();
		return (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR));
	}

	/**
	 * Formats milliseconds first as tenths of a second, then rounds to whole seconds. Locale.US
	 * keeps '.' as the decimal separator so Float.valueOf can read the text back. For example,
	 * 61549 ms gives "61.5", then 62 s, so "01:02". The hour part appears only when it is nonzero.
	 */
	public static String formatMillisDuration(int millis) {
		DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		String t = df.format((float) millis / 1000);
		int totalSeconds = Math.round(Float.valueOf(t));
		int seconds = totalSeconds % 60;
		int totalMinutes = totalSeconds / 60;
		int minutes = totalMinutes % 60;
		int hours = totalMinutes / 60;
		String display = "";
		if (hours > 9) {
			display = display + hours + ":";
		} else if (hours > 0) {
			display = display + "0" + hours + ":";
		}
		if (minutes > 9) {
			display = display + minutes + ":";
		} else if (minutes > 0) {
			display = display + "0" + minutes + ":";
		} else {
			display = display + "00:";
		}
		if (seconds > 9) {
			display = display + seconds;
		} else if (seconds > 0) {
			display = display + "0" + seconds;
		} else {
			display = display + "00";
		}
		return display;
	}

	/**
	 * Uses the same rounding and split as formatMillisDuration, with 时/分/秒 labels. For example,
	 * 3725000 ms gives 3725 s, so "01时:02分:05秒".
	 */
	public static String formatMillisDurationChinese(int millis) {
		DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		String t = df.format((float) millis / 1000);
		int totalSeconds = Math.round(Float.valueOf(t));
		int seconds = totalSeconds % 60;
		int totalMinutes = totalSeconds / 60;
		int minutes = totalMinutes % 60;
		int hours = totalMinutes / 60;
		String display = "";
		if (hours > 9) {
			display = display + hours + "时:";
		} else if (hours > 0) {
			display = display + "0" + hours + "时:";
		}
		if (minutes > 9) {
			display = display + minutes + "分:";
		} else if (minutes > 0) {
			display = display + "0" + minutes + "分:";
		} else {
			display = display + "00分:";
		}
		if (seconds > 9) {
			display = display + seconds + "秒";
		} else if (seconds > 0) {
			display = display + "0" + seconds + "秒";
		} else {
			display = display + "00秒";
		}
		return display;
	}

	/**
	 * The minute part is omitted when it is zero, and minutes are never carried into hours. For
	 * example, 45 gives "45", 125 gives "02:05" and 3725 gives "62:05".
	 */
	public static String formatSecondsShort(int seconds) {
		int minutes = seconds / 60;
		seconds = seconds % 60;
		String display = "";
		if (minutes > 9) {
			display = display + minutes + ":";
		} else if (minutes > 0) {
			display = display + "0" + minutes + ":";
		}
		if (seconds > 9) {
			display = display + seconds;
		} else if (seconds > 0) {
			display = display + "0" + seconds;
		} else {
			display = display + "00";
		}
		return display;
	}

	/**
	 * Unlike formatSecondsShort, the minute part is always present, so 45 gives "00:45".
	 */
	public static String formatSecondsPadded(int seconds) {
		int minutes = seconds / 60;
		seconds = seconds % 60;
		String display = "";
		if (minutes > 9) {
			display = display + minutes + ":";
		} else if (minutes > 0) {
			display = display + "0" + minutes + ":";
		} else {
			display = display + "00:";
		}
		if (seconds > 9) {
			display = display + seconds;
		} else if (seconds > 0) {
			display = display + "0" + seconds;
		} else {
			display = display + "00";
		}
		return display;
	}

	public static String formatMonthDayTimeBar(Date date) {
		return monthDayBarTimeFormat.get().format(date);
	}

	/**
	 * parseMinute falls back to now, so unparsable text comes out as the current "HH:mm". Only a
	 * date that matches today in year, month and day gets the bare time; every other branch uses
	 * the "MM月dd日 | HH:mm" form.
	 */
	public static String formatTimeOrDate(String datetime) {
		Date date = parseMinute(datetime);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Calendar now = Calendar.getInstance();
		if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
			if (now.get(Calendar.MONTH) == cal.get(Calendar.MONTH)) {
				if (now.get(Calendar.DATE) == cal.get(Calendar.DATE)) {
					return timeFormat.get().format(cal.getTime());
				} else {
					return formatMonthDayTimeBar(cal.getTime());
				}
			} else {
				return formatMonthDayTimeBar(cal.getTime());
			}
		} else {
			return formatMonthDayTimeBar(cal.getTime());
		}
	}

	/**
	 * Follows the same today test as formatTimeOrDate, but other days use "MM月dd日 HH:mm" without
	 * the bar.
	 */
	public static String formatTimeOrMonthDay(String datetime) {
		Date date = parseMinute(datetime);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Calendar now = Calendar.getInstance();
		if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
			if (now.get(Calendar.MONTH) == cal.get(Calendar.MONTH)) {
				if (now.get(Calendar.DATE) == cal.get(Calendar.DATE)) {
					return timeFormat.get().format(cal.getTime());
				} else {
					return monthDayTimeFormat.get().format(cal.getTime());
				}
			} else {
				return monthDayTimeFormat.get().format(cal.getTime());
			}
		} else {
			return monthDayTimeFormat.get().format(cal.getTime());
		}
	}

	public static String formatTimeOnly(String datetime) {
		Date date = parseMinute(datetime);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return timeFormat.get().format(cal.getTime());
	}

	public static String formatMonthDayOnly(String datetime) {
		Date date = parseMinute(datetime);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return monthDayFormat.get().format(cal.getTime());
	}

	/**
	 * Compares field by field from year down to minute, ignoring seconds and milliseconds. Two
	 * times within the same minute return 0, an earlier date1 returns -1 and a later one returns
	 * 1.
	 */
	public static int compareToMinute(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		int result = 0;
		int year1 = cal1.get(Calendar.YEAR);
		int year2 = cal2.get(Calendar.YEAR);
		int month1 = cal1.get(Calendar.MONTH);
		int month2 = cal2.get(Calendar.MONTH);
		int day1 = cal1.get(Calendar.DATE);
		int day2 = cal2.get(Calendar.DATE);
		int hour1 = cal1.get(Calendar.HOUR_OF_DAY);
		int hour2 = cal2.get(Calendar.HOUR_OF_DAY);
		int minute2 = cal2.get(Calendar.MINUTE);
		int minute1 = cal1.get(Calendar.MINUTE);
		if (year1 == year2) {
			if (month1 == month2) {
				if (day1 == day2) {
					if (hour1 == hour2) {
						if (minute1 == minute2) {
							result = 0;
						} else if (minute1 > minute2) {
							result = 1;
						} else if (minute1 <= minute2) {
							result = -1;
						}
					} else if (hour1 > hour2) {
						result = 1;
					} else if (hour1 <= hour2) {
						result = -1;
					}
				} else if (day1 > day2) {
					result = 1;
				} else if (day1 < day2) {
					result = -1;
				}
			} else if (month1 > month2) {
				result = 1;
			} else if (month1 <= month2) {
				result = -1;
			}
		} else if (year1 > year2) {
			result = 1;
		} else if (year1 <= year2) {
			if (year1 < year2) {
				result = -1;
			} else {
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Truncates toward zero in whole 24-hour periods, not calendar days. For example, 36 hours
	 * gives 1, 23 hours across midnight gives 0, and -36 hours gives -1.
	 */
	public static int daysBetween(Date from, Date to) {
		long x = to.getTime();
		long y = from.getTime();
		long z = x - y;
		return (int) (z / (3600000 * 24));
	}

	/**
	 * Returns whole hours truncated toward zero, so 119 minutes gives 1.
	 */
	public static int hoursBetween(Date from, Date to) {
		long x = to.getTime();
		long y = from.getTime();
		long z = x - y;
		return (int) (z / (3600000));
	}

	/**
	 * Parses a server time ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"). Empty or
	 * unparsable text gives null, which the friendly formatters show as "".
	 */
	public static Date parseTime(String datetime) {
		return TimeUtils.parseDate(datetime);
	}

	/**
	 * "HH:mm" for today, otherwise "MM月dd日 HH:mm". Null gives "".
	 */
	public static String formatTime(Date date) {
		if (date == null) {
			return "";
		}
		// The date is non-null at this point, so toCalendar returns a calendar here.
		if (isToday(toCalendar(date))) {
			return timeFormat.get().format(date);
		}
		return monthDayTimeFormat.get().format(date);
	}

	public static String formatTime(String datetime) {
		return formatTime(parseTime(datetime));
	}

	/**
	 * A player position in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on.
	 */
	public static String formatTime(int millis) {
		// Integer division drops the fraction of a second, so 59999 ms is shown as 59 s.
		return TimeUtils.formatDuration(millis / 1000);
	}

	/**
	 * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
	 */
	public static String formatDuration(int seconds) {
		return TimeUtils.formatDuration(seconds);
	}
}
