package com.dorlabex.yearaudit.card.utils;

/**
 * Byte/hex helpers for card replies. Hex text is uppercase.
 */
public class Util {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] data) {
        return data == null ? "" : toHexString(data, 0, data.length);
    }

    public static String toHexString(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /** BCD digits to int: {0x20, 0x24, 0x12, 0x31} gives 20241231. */
    public static int BCDtoInt(byte[] bcd) {
        int value = 0;
        for (byte b : bcd) {
            value = value * 100 + ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
        }
        return value;
    }

    /** Hex text to int: "00000410" gives 1040. */
    public static int covertToInt(String hex) {
        return (int) Long.parseLong(hex, 16);
    }

    /** Int to uppercase hex, padded to whole bytes: 40 gives "28", 1040 gives "0410". */
    public static String intToHex(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    public static byte[] parseHexStr2Byte(String hexStr) {
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
