/*
 * Encrypts a string with AES in ECB mode without padding and returns the ciphertext as Base64. The
 * input is zero-filled to a whole number of blocks. encrypt uses the fixed class key, and
 * encryptByECB takes any key.
 */
package com.eldero.android.product.utils;

import com.chinaums.pppay.util.Base64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @effect ：AES加密工具类
 */
public class AESUtil {

    /**
     * Its encoded bytes must be 16, 24 or 32 long for AES, or init fails.
     */
    private static final String key = "PLACEHOLDER_AES_KEY_32_BYTES_000";

    /**
     * AES加密
     */
    public static String encrypt(String content) {
        return encryptByECB(content,key);
    }

    /**
     * AES + ECB加密
     *
     * @param plainText 明文
     * @param key 密钥
     * @return 密文
     */
    public static String encryptByECB(String plainText,String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            int blockSize = cipher.getBlockSize();
            // Uses the platform default charset, which is UTF-8 on Android.
            byte[] dataBytes = plainText.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                // Rounds the length up to the next block. For example, an 18-byte input with
                // 16-byte blocks becomes 18 + (16 - 2) = 32. An input that is already a multiple
                // of 16, including an empty one, keeps its length.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            // The bytes past the input stay zero and serve as the padding NoPadding requires.
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keyspec);
            return Base64Encoder.encode(cipher.doFinal(plaintext));
        } catch (Exception e) {
            // Any failure, including a null input or a bad key length, is rethrown with this fixed
            // message, and the original exception is not attached.
            throw new RuntimeException("身份证号异常，请检查身份证号");
        }
    }
}
