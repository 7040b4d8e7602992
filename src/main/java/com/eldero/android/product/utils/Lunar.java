/*
 * Converts a Gregorian date into a lunar month and day, and formats it as Chinese text. The
 * constructor counts whole days from 1900-01-31, then subtracts whole lunar years and then months,
 * including a leap month, using LUNAR_INFO through monthDays, leapDays and yearDays. What remains
 * gives the month, day and leap flag that toString formats. getWeek is independent of this and
 * names today's weekday.
 */
package com.eldero.android.product.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Chinese lunar date of a day (years 1900-2100, from the month-length table), e.g. "三月初五".
 */
public class Lunar {
    /**
     * Per lunar year: bits 15..4 set for the 30-day months 1..12, bits 3..0 the leap month (0 for
     * none), bit 16 set when the leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * These are all set by the constructor: month is 1 to 12, day starts at 1, and leap marks the
     * leap copy of that month.
     */
    private int month;
    private int day;
    private boolean leap;

    public Lunar(Calendar cal) {
        // The base is the day counted as offset 0. For example, 1900-01-31 itself gives offset 0,
        // which becomes month 1, day 1, shown as 正月初一.
        Calendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);
        Calendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.clear();
        // Only the year, month and day are copied into a cleared UTC calendar, so time of day and
        // daylight-saving shifts cannot change the day count.
        date.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The millisecond difference is divided by 86,400,000, the number of milliseconds in a
        // day.
        int offset = (int) ((date.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);
        int year = 1900;
        // Whole lunar years are subtracted until the remainder falls inside one. The cap at 2100
        // keeps the index inside the table, which has 201 entries, one for each year from 1900 to
        // 2100.
        while (year < 2100 && offset >= yearDays(year)) {
            offset -= yearDays(year++);
        }
        // The low 4 bits give that year's leap month, with 0 meaning the year has none.
        int leapMonth = LUNAR_INFO[year - 1900] & 0xf;
        month = 1;
        while (true) {
            int days = monthDays(year, month);
            if (offset < days) {
                break;
            }
            offset -= days;
            // For example, if month 1 has 30 days and offset is 40, offset becomes 10 and month
            // becomes 2. When the month just finished is the leap month number, its leap copy of
            // leapDays days comes next, before month+1.
            if (leap || leapMonth != month) {
                leap = false;
                month++;
            } else {
                leap = true;
                if (offset < leapDays(year)) {
                    break;
                }
                offset -= leapDays(year);
                leap = false;
                month++;
            }
        }
        // The offset counts from 0 and the day counts from 1, so 0 remaining days means day 1.
        day = offset + 1;
    }

    private static int monthDays(int year, int month) {
        // Month m uses the bit 0x10000 >> m: month 1 tests 0x8000 (bit 15), and month 12 tests
        // 0x10 (bit 4).
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int year) {
        int info = LUNAR_INFO[year - 1900];
        // A year with no leap month has 0 leap days, whatever bit 16 holds.
        return (info & 0xf) == 0 ? 0 : ((info & 0x10000) != 0 ? 30 : 29);
    }

    private static int yearDays(int year) {
        // The base of 348 is twelve 29-day months. The loop adds 1 for each set bit from 0x8000
        // down to 0x10, which covers the twelve month bits, and leapDays is added on top.
        int sum = 348;
        for (int mask = 0x8000; mask > 0x8; mask >>= 1) {
            sum += (LUNAR_INFO[year - 1900] & mask) != 0 ? 1 : 0;
        }
        return sum + leapDays(year);
    }

    /**
     * @return today's day of the week, e.g. "星期三"
     */
    public static String getWeek() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEK from
        // 星期日.
        return WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    @Override
    public String toString() {
        String dayName;
        // Days are named as follows: 5 gives 初五, 10 gives 初十, 15 gives 十五, 20 gives 二十, 25 gives
        // 廿五 and 30 gives 三十.
        if (day <= 10) {
            dayName = "初" + DIGITS[day - 1];
        } else if (day < 20) {
            dayName = "十" + DIGITS[day - 11];
        } else if (day == 20) {
            dayName = "二十";
        } else if (day < 30) {
            dayName = "廿" + DIGITS[day - 21];
        } else {
            dayName = "三十";
        }
        return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayName;
    }
}
