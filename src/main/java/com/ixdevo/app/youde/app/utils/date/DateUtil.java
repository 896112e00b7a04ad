/*
 * Turns epoch-millisecond times into an expiry check, a formatted date or a relative label.
 * getBetweenDate falls back to getDateString for old times, and the constants below set its
 * buckets.
 */
package com.ixdevo.app.youde.app.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Times from the server are epoch milliseconds, as numbers or as their text.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * True when the given time (epoch milliseconds as text) is already past. A blank or
     * non-numeric value is never stale.
     */
    public static boolean isStaleDated(String time) {
        if (time == null || time.trim().length() == 0) return false;
        try {
            // Parsed as milliseconds and compared with the clock, so a time equal to now is not
            // yet stale.
            return Long.parseLong(time.trim()) < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Formats the date with the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
     */
    public static String getDateString(Date date, String pattern) {
        if (date == null) return "";
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * How long ago the time was: 刚刚, N分钟前, N小时前, N天前, and the date itself after 30 days.
     */
    public static String getBetweenDate(long time) {
        // A time in the future gives a negative gap and so shows "刚刚". Division floors: a gap of
        // 5,400,000 ms (90 minutes) is 1 hour and shows "1小时前".
        long between = System.currentTimeMillis() - time;
        if (between < MINUTE) {
            return "刚刚";
        } else if (between < HOUR) {
            return between / MINUTE + "分钟前";
        } else if (between < DAY) {
            return between / HOUR + "小时前";
        } else if (between < 30 * DAY) {
            return between / DAY + "天前";
        }
        return getDateString(new Date(time), "yyyy-MM-dd");
    }
}
