/*
 * Static helpers: one computes an age from the birth date held inside an ID number, the other
 * formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package com.dorlabex.yearaudit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {
    //根据身份证号获取年龄
    public static Integer getPersonAgeFromIdCard(String idCard) {
        //截取身份证号中的年月日
        Integer years = Integer.parseInt(idCard.substring(6, 10));
        // The year comes from characters 6-9, the month from 10-11 and the day from 12-13. A
        // string shorter than 14 characters throws StringIndexOutOfBoundsException, and non-digits
        // throw NumberFormatException.
        Integer months = Integer.parseInt(idCard.substring(10, 12));
        Integer days = Integer.parseInt(idCard.substring(12, 14));
        //获取当前年月日
        Calendar calendar = Calendar.getInstance();
        Integer yearNow = calendar.get(Calendar.YEAR);
        Integer monthNow = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so adding 1 aligns it with the 1-12 month parsed from the
        // ID.
        monthNow += 1;
        Integer dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        //计算年龄
        Integer diffyear = yearNow - years;
        Integer diffmonth = monthNow - months;
        Integer diffday = dayNow - days;
        if (diffyear == 0) {
            diffyear = 0;
        } else {
            // A year is subtracted when this year's birthday has not come yet. With birth month 8,
            // day 15 and today month 8, day 10, diffmonth is 0 and diffday is -5, so a year
            // difference of 24 becomes 23.
            if (diffmonth < 0) {
                diffyear = diffyear - 1;
            }
            if (diffmonth == 0 && diffday < 0) {
                diffyear = diffyear - 1;
            }
        }
        return diffyear;
    }

    public static String time(){
        long currTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(currTime);
        return formatter.format(date);
    }


}
