/*
 * Null-tolerant string checks and helpers: the emptiness checks count null as empty, while the
 * format checks for phone, ID card, password, user name, email and emoji reject it. The remaining
 * helpers mask a name and build random letter-and-digit strings.
 */
package com.eldero.android.complat.utils

import java.util.Random

object StringUtils {

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun isTrimEmpty(s: String?): Boolean = s == null || s.trim().isEmpty()

    @JvmStatic
    fun isSpace(s: String?): Boolean = s == null || s.isBlank()

    /**
     * Exactly 11 digits starting with 1; spaces, dashes or a country prefix make the match fail.
     */
    @JvmStatic
    fun isMobileSimple(s: CharSequence?): Boolean = s != null && Regex("^1\\d{10}$").matches(s)

    /**
     * Matches either 15 digits, or 17 digits plus a final digit, X or x; the month and day places
     * only accept 00-12 and 00-31.
     */
    @JvmStatic
    fun isIDCard(s: CharSequence?): Boolean =
        s != null && Regex("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}[\\dXx]$").matches(s)

    /** 8-16 characters of digits, letters and symbols, at least two of the three kinds. */
    @JvmStatic
    fun isPassword(s: CharSequence?): Boolean {
        // Any non-ASCII character is refused, so the isLetter and isDigit checks below only see
        // ASCII letters and digits.
        if (s == null || s.length !in 8..16 || s.any { it.isWhitespace() || it.code > 127 }) return false
        // For example, "abcd1234" has letters and digits, two kinds, and passes; "abcdefgh" has
        // one kind and fails.
        return listOf(s.any { it.isDigit() }, s.any { it.isLetter() }, s.any { !it.isLetterOrDigit() }).count { it } >= 2
    }

    /** 4-20 letters, digits or underscores. */
    @JvmStatic
    fun isUserName(s: CharSequence?): Boolean = s != null && Regex("^\\w{4,20}$").matches(s)

    @JvmStatic
    fun isEmail(s: CharSequence?): Boolean = s != null && Regex("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$").matches(s)

    @JvmStatic
    fun containsEmoji(s: String?): Boolean = s != null && s.any {
        // Surrogate halves cover characters beyond the basic plane, where most emoji live;
        // OTHER_SYMBOL and 0x2600-0x27BF add older symbol signs.
        Character.isSurrogate(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() || it.code in 0x2600..0x27BF
    }

    /** Keeps the first character and masks the rest, e.g. "张三丰" → "张**". */
    @JvmStatic
    fun desensitizeName(name: String?): String =
        if (name.isNullOrEmpty()) "" else name.first() + "*".repeat(name.length - 1)

    @JvmStatic
    fun getRandomString(length: Int): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        // A length of zero or less gives an empty string.
        return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }
}
