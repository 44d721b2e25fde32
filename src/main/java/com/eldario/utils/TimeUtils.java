/*
 * All parsing goes through parseDate, which tries three patterns in the device's default zone.
 * formatDate and formatTime print its result and give "" for anything unparsable. isToday and
 * formatRelativeTime delegate to DateTimeUtils, convertTimeZone shifts an instant by the
 * difference of two zone offsets, and skipTimeZoneConversion exposes the skipTimeZone flag to
 * callers.
 */
package com.eldario.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time helpers for live schedules and durations, and the UTC+8 to local zone conversion that
 * DateTimeUtils.formatPostTime uses. Server times are "yyyy-MM-dd HH:mm:ss" wall times.
 */
public class TimeUtils {

    /**
     * Server times are converted to the device zone; set to true to show them as sent.
     */
    private static boolean skipTimeZone = false;

    public static boolean skipTimeZoneConversion() {
        return skipTimeZone;
    }

    /**
     * Reads the wall time of date as a time in zone from and returns the same instant shown in
     * zone to. Null stays null.
     */
    public static Date convertTimeZone(Date date, TimeZone from, TimeZone to) {
        if (date == null) {
            return null;
        }
        long t = date.getTime();
        // Both offsets are taken at the original instant t. Example: converting from UTC+8 to
        // UTC+1 subtracts 7 hours, so a wall time of 20:00 becomes 13:00.
        return new Date(t + to.getOffset(t) - from.getOffset(t));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd", whichever fits first.
     * Anything else gives null.
     */
    public static Date parseDate(String datetime) {
        if (StringUtils.isEmpty(datetime)) {
            return null;
        }
        // The longest pattern goes first because parse ignores trailing text: trying "yyyy-MM-dd"
        // first would accept a full datetime and silently drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            // A new SimpleDateFormat is made each time because instances are not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            sdf.setLenient(false);
            try {
                return sdf.parse(datetime.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    public static boolean isToday(Calendar cal) {
        return DateTimeUtils.isToday(cal);
    }

    /**
     * The day of a datetime as "MM月dd日".
     */
    public static String formatDate(String datetime) {
        Date date = parseDate(datetime);
        // Prints in the same default zone that parseDate used to read the text, so the day shown
        // is the one in the string.
        return date == null ? "" : new SimpleDateFormat("MM月dd日").format(date);
    }

    /**
     * The time of day of a datetime as "HH:mm".
     */
    public static String formatTime(String datetime) {
        Date date = parseDate(datetime);
        return date == null ? "" : new SimpleDateFormat("HH:mm").format(date);
    }

    public static String formatRelativeTime(Date date) {
        return DateTimeUtils.formatRelativeTime(date);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on: 75 gives "01:15".
     */
    public static String formatDuration(long seconds) {
        // Negative input is clamped, so it prints "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // Trace for 3725: 1 hour, then 125 seconds left, which is 2 minutes, plus 5 seconds,
        // giving "01:02:05". Hours above 99 print with more digits.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format("%02d:%02d", minutes, secs);
    }
}
