/*
 * Encodes text as a QR BitMatrix with ZXing, paints each module black or white into an ARGB bitmap
 * the size of the matrix, and, when a logo is given, draws it scaled into a centred square. The
 * one-argument form gives a 500×500 code with no logo.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes, optionally with a logo in the middle (high error correction keeps it readable).
 */
public class QrCodeUtils {
    private static final int DEFAULT_SIZE = 500;

    public static Bitmap createQrCode(String content) throws WriterException {
        return createQrCode(content, DEFAULT_SIZE, DEFAULT_SIZE, null);
    }

    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps the white border around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        // A logo hides the centre modules, so with one the highest level, H, is used to recover
        // them; without one, M.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major layout: pixel (x, y) sits at y*w + x, matching the stride w passed to
                // setPixels below.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            // The logo side is a fifth of the shorter edge; for a 500×500 matrix side = 100 and
            // left = top = (500 − 100) / 2 = 200, so it covers 200 to 300 on both axes, scaled
            // whole into that square.
            int side = Math.min(w, h) / 5;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }
}
