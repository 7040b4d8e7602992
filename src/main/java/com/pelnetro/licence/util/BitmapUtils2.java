/*
 * Reads a whole file into memory through an 8 KB buffer and returns its bytes Base64-encoded as
 * one string.
 */
package com.pelnetro.licence.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public final class BitmapUtils2 {
    private BitmapUtils2() {
    }

    /** The file's bytes as Base64 (no line breaks), or "" when it cannot be read. */
    public static String readFileToBase64(String path) {
        // Any exception, such as a missing file or a null path, is caught and reported as "". An
        // empty file also gives "", so callers cannot tell the two apart.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
