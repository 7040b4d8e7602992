/*
 * String helpers for card data: left-padding with spaces or zeros, hex conversion of integers,
 * byte arrays and hex strings, reformatting 14-digit timestamps, and checks on APDU response text.
 */
package com.dorlabex.yearaudit.card.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class nfcStrUtil {

    /**
     * A count of zero or less yields an empty string.
     */
    public static String fillInTheBlanks(int count) {
        String blanks = "";
        while (blanks.length() < count) {
            blanks = " " + blanks;
        }
        return blanks;
    }

    /**
     * Null is returned as null, and strings already count long are returned unchanged. For
     * example, ("47", 4) gives "  47".
     */
    public static String fillInTheBlanks(String tail, int count) {
        if (tail != null) {
            while (tail.length() < count) {
                tail = " " + tail;
            }
        }
        return tail;
    }

    /**
     * Works the same way with zeros, e.g. ("7", 3) gives "007".
     */
    public static String frontFillZero(String val, int length) { 
        if(val != null){ 
            while(val.length() < length ){ 
                val = "0" + val;
            } 
        }
        return val;
    }

    /**
     * 255 gives 000000ff. Negative values already fill 8 digits in two's complement, so -1 gives
     * ffffffff.
     */
    public static String getMoney(int money) {
        String moneyStr = Integer.toHexString(money);
        while (moneyStr.length() < 8) {
            moneyStr = "0" + moneyStr;
        }
        return moneyStr;
    }

    public static String getTime(String year14) {
        String time = "";
        Date date = null;
        try {
            // On a parse failure time stays empty, so the method returns "" instead of throwing.
            date = new SimpleDateFormat("yyyyMMddHHmmss").parse(year14);
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static byte[] Stringtobyte(String hex){ 
        byte[] c = null; 
        if(hex == null){ 
            return c; 
        } 
        int length = hex.length(); 
        c = new byte[length/2];
        // The first digit of each pair is shifted left 4 and XORed with the second, so "1F" gives
        // 16^15 = 0x1F. A trailing odd character is dropped.
        for(int k = 0; k < length/2; k++){ 
            c[k]=(byte)((byte)(Byte.decode("0x"+ 
                    hex.substring(k*2, k*2+1)).byteValue()<<4)^ 
                    Byte.decode("0x"+hex.substring(k*2+1, k*2+2)).byteValue()); 
        } 
        return c; 
    }

    public static boolean apduEndWith9000(String apdu) {
        if (apdu == null){
            return false;
        }
        return apdu.endsWith("9000");
    }

    public static boolean apduZeroAnd9000(String apdu) {
        if (apdu == null){
            return false;
        }
        // Returns true for any non-null response other than this exact string.
        return !apdu.equals("00000000000000000000000000000000000000000000009000");
    }

    public static String getATS(byte[] ats){
        if (ats == null){
            return "";
        }
        String hex = "";
        for (byte b : ats){
            // %02x prints a byte as unsigned, so -6 becomes fa.
            hex += String.format("%02x", b);
        }
        return hex;
    }

    public static String getServiceType4(int serviceType) {
        // Defaults to four spaces, while types 2 and 3 give "  47" and "  48".
        String serviceType4 = fillInTheBlanks(4);
        if (2 == serviceType) {
            serviceType4 = fillInTheBlanks("47", 4);
        } else if (3 == serviceType) {
            serviceType4 = fillInTheBlanks("48", 4);
        }
        L.v("demo","serviceType4--->"+serviceType4);
        return serviceType4;
    }
}
