/*
 * Date helpers built on millisecond arithmetic and SimpleDateFormat. The add methods shift a Date
 * by a fixed number of milliseconds, parseDate drops the time of day by formatting the date and
 * parsing it back, and the format methods render with the shared patterns. A null date gives null
 * from every method that takes one.
 */
package com.gartador.core.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具类
 */
public final class DateUtils {
    /**
     * Public and not final, so assigning it changes the output of formatDate, parseDate and
     * getToday for every caller.
     */
    public static String datePattern = "yyyy-MM-dd";
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * 添加日期
     *
     * @param date 指定推算天数的原始日期现在或其他
     * @param days 推算的天数
     * @return
     */
    public static Date addDays(Date date, int days) {
        if (date == null) {
            return null;
        }
        // The 24L makes the product long; a day is always 86,400,000 ms here, so across a
        // daylight-saving change the local clock time shifts by an hour.
        long datetime = date.getTime() + days * 24L * 60 * 60 * 1000;
        return new Date(datetime);
    }

    /**
     * 添加分钟
     *
     * @param date  指定推算天数的原时间现在或其他
     * @param mins  推算的分钟数
     * @return 返回添加时间以后的时间
     */
    public static Date addMinutes(Date date, int mins) {
        if (date == null) {
            return null;
        }
        // E.g. 90 minutes adds 90 * 60 * 1000 = 5,400,000 ms.
        long datetime = date.getTime() + mins * 60 * 1000L;
        return new Date(datetime);
    }
    /**
     * 添加秒
     * @param date 指定推算天数的原时间现在或其他
     * @param seconds 推算的秒数
     * @return 返回添加时间以后的时间
     */
    public static Date addSeconds(Date date, int seconds) {
        if (date == null) {
            return null;
        }
        long datetime = date.getTime() + seconds * 1000L;
        return new Date(datetime);
    }

    /**
     * 截取到日期（去掉时间部分）
     *
     * @param date
     * @return
     */
    public static Date parseDate(Date date) {
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
            String dateString = dateFormat.format(date);
            // Parsing the date-only text back gives midnight of that day in the default time zone;
            // if datePattern were set to include a time, that time would survive.
            return dateFormat.parse(dateString, new ParsePosition(0));
        } else
            return null;
    }

    /**
     * 获取此对象最小日期值
     *
     * @return
     */
    public static Date getMinDate() {
        Calendar calendar = Calendar.getInstance();
        // Month 0 is January; only year, month and day are set, so hour, minute, second and
        // millisecond keep the current time's values.
        calendar.set(1900, 0, 1); //将日期设置为1900年1月1日
        return calendar.getTime();
    }

    /**
     * 获取今天
     *
     * @return
     */
    public static Date getToday() {
        // Today's date at local midnight, through parseDate.
        return parseDate(new Date());
    }

    /**
     * 按默认格式格式化时间
     *
     * @param date
     */
    public static String formatDate(Date date) {
        return formatDate(date, datePattern);
    }

    /**
     * 按日期时间格式格式化时间
     *
     * @param date
     * @return
     */
    public static String formatDateTime(Date date) {
        return formatDate(date, dateTimePattern);
    }

    /**
     * 格式化时间
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String formatDate(Date date, String pattern) {
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            return dateFormat.format(date);
        } else
            return null;
    }
}
