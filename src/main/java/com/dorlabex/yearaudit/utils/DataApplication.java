/*
 * Holds the current order number in one static field shared by the whole process. It starts as the
 * empty string, not null.
 */
package com.dorlabex.yearaudit.utils;

public class DataApplication {
    private static String order_no = "";

    public static String getOrder_no() {
        return order_no;
    }

    public static void setOrder_no(String order_no) {
        DataApplication.order_no = order_no;
    }
}
