package com.telsaria.china.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Calendar arithmetic in the default time zone and the default locale's first day of week.
 */
public final class DateUtils {

    private DateUtils() {
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = calendar(first);
        Calendar b = calendar(second);
        return a.get(Calendar.ERA) == b.get(Calendar.ERA)
                && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @return true when {@code first} falls on an earlier calendar day than {@code second}
     */
    public static boolean atLeastOneDayEarlier(Date first, Date second) {
        return getDateWithoutTime(first).before(getDateWithoutTime(second));
    }

    /**
     * Difference between UTC and local time in minutes, as a browser reports it (UTC+2 gives -120).
     */
    public static int getOffsetFromUtc() {
        return -TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    /**
     * @return midnight at the start of the date's day
     */
    public static Date getDateWithoutTime(Date date) {
        return startOfDay(date).getTime();
    }

    /**
     * @return the last millisecond of the date's day
     */
    public static Date getEndOfDay(Date date) {
        Calendar calendar = startOfDay(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /**
     * @return midnight of the first day of the date's week
     */
    public static Date getStartDayOfWeek(Date date) {
        Calendar calendar = startOfDay(date);
        int shift = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -shift);
        return calendar.getTime();
    }

    /**
     * @param startDayOfWeek first day of a week
     * @return first day of the week before it
     */
    public static Date getStartDayOfPreviousWeek(Date startDayOfWeek) {
        Calendar calendar = calendar(startDayOfWeek);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    /**
     * @param startDayOfWeek first day of a week
     * @return first day of the week after it
     */
    public static Date getFirstDayNextWeek(Date startDayOfWeek) {
        Calendar calendar = calendar(startDayOfWeek);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTime();
    }

    /**
     * @return midnight of the first day of the week after the date's week
     */
    public static Date getStartDayOfNextWeek(Date date) {
        return getFirstDayNextWeek(getStartDayOfWeek(date));
    }

    /**
     * @param startDayOfNextWeek first day of a week
     * @return the last millisecond of that week
     */
    public static Date getEndDayOfNextWeek(Date startDayOfNextWeek) {
        Calendar calendar = calendar(startDayOfNextWeek);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return getEndOfDay(calendar.getTime());
    }

    /**
     * @return midnight of the first day of the date's month
     */
    public static Date getStartDayOfMonth(Date date) {
        Calendar calendar = startOfDay(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * @return midnight of the first day of the month after the date's month
     */
    public static Date getFirstDayOfNextMonth(Date date) {
        Calendar calendar = startOfDay(getStartDayOfMonth(date));
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }
}
