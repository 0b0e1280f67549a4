/*
 * Formats epoch milliseconds as text through SimpleDateFormat instances kept per thread and per
 * pattern. It also turns time text into a day count from now. Every formatting helper fetches its
 * formatter from getFormatter and hands it to formatDate(long, DateFormat). getDaysFromNow relies
 * on parseTime, which first tries a plain number and then two date patterns.
 */
package app.common;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * DateUtils2
 * <p>
 * desc:
 * 时间操作工具类
 */

public final class DateUtils2 {
    /**
     * Each thread gets its own pattern-to-formatter map, because a SimpleDateFormat must not be
     * shared between threads. A formatter is built once per pattern per thread and then reused.
     */
    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatters = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        public Map<String, SimpleDateFormat> initialValue() {
            return new HashMap();
        }
    };

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getFormatter(String pattern) {
        Map<String, SimpleDateFormat> formatterMap = (Map) formatters.get();
        SimpleDateFormat formatter = (SimpleDateFormat)formatterMap.get(pattern);
        if (formatter == null) {
            formatter = new SimpleDateFormat(pattern);
            formatterMap.put(pattern, formatter);
        }

        return formatter;
    }

    public static String formatDateTime(long dateMs) {
        return formatDate(dateMs, getFormatter("yyyy-MM-dd HH:mm:ss"));
    }

    public static String formatWithPattern(long dateMs, @NonNull String pattern) {
        return formatDate(dateMs, getFormatter(pattern));
    }

    public static String formatDate(long dateMs, @NonNull DateFormat formatter) {
        return formatter.format(new Date(dateMs));
    }

    /**
     * Moves a calendar for now back to local midnight and accepts the following 86,400,000 ms. For
     * example, midnight plus 86,399,999 ms counts as today, while midnight plus 86,400,000 ms does
     * not.
     */
    public static boolean isToday(long when) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long date = c.getTimeInMillis();
        return when >= date && when < date + 86400000L;
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        return getFormatter(pattern);
    }

    /** The day, as yyyy-MM-dd. */
    public static String formatDate(long dateMs) {
        return formatDate(dateMs, getFormatter("yyyy-MM-dd"));
    }

    /** Day and minute, as yyyy-MM-dd HH:mm. */
    public static String formatTime(long dateMs) {
        return formatDate(dateMs, getFormatter("yyyy-MM-dd HH:mm"));
    }

    public static String millis2String(long dateMs) {
        return formatDateTime(dateMs);
    }

    public static String millis2String(long dateMs, @NonNull String pattern) {
        return formatWithPattern(dateMs, pattern);
    }

    public static Date toDate(long dateMs) {
        return new Date(dateMs);
    }

    /**
     * Whole days between now and the given time (a millisecond count, or a date written
     * yyyy-MM-dd HH:mm:ss or yyyy-MM-dd), past or to come, rounded down; 0 when it cannot be read.
     */
    public static int getDaysFromNow(String endTime) {
        long end = parseTime(endTime);
        if (end <= 0) {
            return 0;
        }
        // The absolute difference makes past and future times count alike, and integer division
        // rounds down, so 36 hours gives 1.
        return (int) (Math.abs(System.currentTimeMillis() - end) / 86400000L);
    }

    /** The same as getDaysFromNow: whole days between now and the given time. */
    public static int getDayDiff(String endTime) {
        return getDaysFromNow(endTime);
    }

    private static long parseTime(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0L;
        }
        String value = text.trim();
        try {
            // A plain number is taken as epoch milliseconds. The longer pattern is tried first, so
            // a full timestamp keeps its time instead of being read as its day alone.
            return Long.parseLong(value);
        } catch (NumberFormatException ignored) {
            // a written date below
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return getFormatter(pattern).parse(value).getTime();
            } catch (java.text.ParseException ignored) {
                // the next pattern
            }
        }
        // Text that fits neither form gives 0, which getDaysFromNow turns into a result of 0.
        return 0L;
    }
}
