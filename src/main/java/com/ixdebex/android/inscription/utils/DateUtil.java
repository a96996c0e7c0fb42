/*
 * Converts between date strings, epoch milliseconds and display formats, using the default time
 * zone and locale. Each method creates its own SimpleDateFormat, so no formatter state is shared
 * between calls or threads. On a parse failure, the methods print the stack trace and return a
 * fallback value.
 */
package com.ixdebex.android.inscription.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * 去掉日期字符串中的秒
     */
    public static String getDatewithoutSeconds(String date) {

        SimpleDateFormat sdfInput = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOutput = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");

        // Returned unchanged, as an empty string, when parsing fails.
        String dateNoSeconds = "";

        try {
            //String转换成Date
            Date dateTemp = sdfInput.parse(date);

            dateNoSeconds = sdfOutput.format(dateTemp);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateNoSeconds;
    }

    /**
     * 将秒转换为mm:ss or HH:mm:ss的格式
     * @param second 秒
     * @return 格式化后的字符串
     */
    public static String secToTime(int second) {
        String timeStr = null;
        int hour;
        int minute;
        int s;
        // Zero and negative inputs both give "00:00".
        if (second <= 0) {
            return "00:00";
        } else {
            minute = second / 60;
            // Under an hour the result is mm:ss. For example, 125 gives minute 2 and s 5, so
            // "02:05".
            if (minute < 60) {
                s = second % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(s);
            } else {
                hour = minute / 60;
                // 360000 seconds (100 hours) or more is capped at "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // For example, 3725 gives hour 1 and minute 62 % 60 = 2, then s = 3725 - 3600 -
                // 120 = 5, so "01:02:05".
                s = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(s);
            }
        }
        return timeStr;
    }

    // 将0-9的数字前面加上0
    public static String unitFormat(int i) {
        String retStr;
        // Negative values and values of 10 or more are returned unpadded.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    // 按年份差计算年龄，解析失败返回0
    public static int getAge(String startDate) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");

        int age = 0;
        try {
            Date beginDate = dfs.parse(startDate);
            // Only the calendar years are subtracted, so a birthday later this year still counts
            // as a full year. A parse failure leaves age at 0.
            age = yearComparePrecise(beginDate, new Date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    public static String getDateWithoutYear(String date) {
        SimpleDateFormat sdfInput = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOutput = new SimpleDateFormat(
                "HH:mm");

        String dateShort = "";

        try {
            //String转换成Date
            Date dateTemp = sdfInput.parse(date);

            // Only the hour and minute of the parsed value are kept.
            dateShort = sdfOutput.format(dateTemp);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateShort;
    }

    public static boolean isEarlyThanNow(String date) {

        SimpleDateFormat sdfInput = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");

        try {
            //String转换成Date
            Date dateTemp = sdfInput.parse(date);

            long time = dateTemp.getTime();

            long now = System.currentTimeMillis();

            long timeDiff = time - now;

            // A time equal to the current millisecond also counts as earlier than now. Unparseable
            // input gives false.
            return timeDiff <= 0;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String getTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        Date d1 = new Date();
        d1.setTime(time);
        return format.format(d1);
    }

    public static String getTimeWithoutHourAndMinute(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = new Date();
        d1.setTime(time);
        return format.format(d1);
    }

    public static String getTimeWithHourAndMinute(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date d1 = new Date();
        d1.setTime(time);
        return format.format(d1);
    }

    public static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date();
        d1.setTime(time);
        return format.format(d1);
    }

    public static String getDateString(long time, String pattern) {
        // The pattern comes from the caller. SimpleDateFormat throws IllegalArgumentException if
        // the pattern is invalid.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date d1 = new Date();
        d1.setTime(time);
        return format.format(d1);
    }

    /**
     * 根据生日获取年龄（只比较年份）
     *
     * @param birthDay 生日
     * @param now      今天
     * @return int年龄
     */
    private static int yearComparePrecise(Date birthDay, Date now) {
        Calendar birthCalendar = Calendar.getInstance();
        birthCalendar.setTime(birthDay);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        return nowCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR);
    }

    public static long getStringDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        try {
            // Unparseable input returns 0, which is the same value the epoch itself would produce.
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
