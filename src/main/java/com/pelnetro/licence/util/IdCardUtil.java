package com.pelnetro.licence.util;

/**
 * Mainland resident ID numbers: 15 digits, or 17 digits and a check character (ISO 7064 MOD 11-2).
 */
public final class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    private IdCardUtil() {
    }

    /** Shape only. */
    public static boolean isIdCard(String code) {
        return code != null && (code.matches("\\d{15}") || code.matches("\\d{17}[0-9Xx]"));
    }

    /** Shape and, for 18 characters, the check character. */
    public static boolean isValid(String code) {
        if (!isIdCard(code)) {
            return false;
        }
        if (code.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECKS.charAt(sum % 11) == Character.toUpperCase(code.charAt(17));
    }
}
