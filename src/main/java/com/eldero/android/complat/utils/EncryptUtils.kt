package com.eldero.android.complat.utils

import java.security.MessageDigest

object EncryptUtils {

    /** MD5 of the UTF-8 bytes as upper-case hex; "" for null. */
    @JvmStatic
    fun encryptMD5ToString(data: String?): String {
        if (data == null) return ""
        return MessageDigest.getInstance("MD5").digest(data.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02X", it) }
    }
}
