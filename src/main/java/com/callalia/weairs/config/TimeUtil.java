/*
 * Formats a timestamp relative to the current day in the default time zone. It picks a
 * SimpleDateFormat pattern by comparing the time with midnight today, then with midnight
 * yesterday, then by year.
 */
package com.callalia.weairs.config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", this year "M月d日 HH:mm", else "yyyy年M月d日 HH:mm";
     * abbreviate drops the clock time from all but today's.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Date date = new Date(milliseconds);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        // This is read before the time fields are cleared, and is compared with the timestamp's
        // year to pick the within-this-year pattern.
        int year = today.get(Calendar.YEAR);
        // Truncating to midnight makes the before() tests compare by calendar day. Any time from
        // midnight on, future times included, takes the today pattern.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        String clock = abbreviate ? "" : " HH:mm";
        String pattern;
        if (!then.before(today)) {
            pattern = "HH:mm";
        } else {
            // This is now midnight of yesterday. For example, yesterday at 23:10 is not before it
            // and gets the yesterday label, while 23:10 two days ago falls through to the year
            // test.
            today.add(Calendar.DAY_OF_MONTH, -1);
            if (!then.before(today)) {
                pattern = "'昨天'" + clock;
            } else if (then.get(Calendar.YEAR) == year) {
                pattern = "M月d日" + clock;
            } else {
                pattern = "yyyy年M月d日" + clock;
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
