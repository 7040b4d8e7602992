/*
 * Builds request signatures. getSignature lowercases the parameter keys and sorts them, then joins
 * the non-empty values as key=value&. It appends key=secret and returns the uppercase hex MD5 of
 * that UTF-8 string. encodeChinese URL-encodes a value as UTF-8 and replaces every percent sign
 * with a hyphen.
 */
package com.dorlabex.yearaudit.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignatureUtils {

    /**
     * For example, "/" encodes to %2F and comes back as -2F, and a space becomes "+". If the
     * encoding is rejected, the method returns the empty string.
     */
    public static String encodeChinese(String param) {
        String s = "";
        try {
            s = URLEncoder.encode(param, "UTF-8");
            s = s.replaceAll("%", "-");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String getSignature(Map<String, Object> params, String secret) throws IOException {
        String result = null;
        Map<String, Object> newMap = new HashMap<>();
        // Keys that differ only in case collapse into one entry here. The last one met while
        // iterating params wins.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            newMap.put(entry.getKey().toLowerCase(), entry.getValue());
        }
        Map<String, Object> sortedParams = new TreeMap<>(newMap);
        Set<Map.Entry<String, Object>> entrys = sortedParams.entrySet();
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> param : entrys) {
            // Null values and values equal to "" are skipped, and other values are written with
            // their toString. For example, {B=2, a=1, c=""} with secret s signs "a=1&b=2&key=s".
            if (param.getValue() != null && !"".equals(param.getValue())) {
                builder.append(param.getKey()).append("=").append(param.getValue() + "&");
            }
        }
        builder.append("key=" + secret);
        byte[] bytes;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            bytes = md5.digest(builder.toString().getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse);
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes negative bytes print as two hex digits, and single-digit
            // results get a leading zero. The digest of 16 bytes thus always yields 32 characters.
            String temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                hex.append("0");
            }
            hex.append(temp);
        }
        result = hex.toString();
        return result.toUpperCase();
    }
}
