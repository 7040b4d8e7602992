/*
 * Runs on the main looper, so each frame is taken and decoded on the main thread. The constructor
 * builds two readers from the same hints, one of them also told to expect a pure code image, then
 * draws the viewfinder and posts the first DECODE at once. The first result stops the loop; quit()
 * stops it from outside.
 */
package com.pelnetro.licence.ui.zxing.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.ui.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The scanner's decode loop: every 200 ms it takes the camera's picture, decodes it and hands the
 * first code found to the activity.
 */
public final class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;
    private static final long INTERVAL_MS = 200;
    private final ZxingActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final MultiFormatReader pureReader = new MultiFormatReader();
    /**
     * Cleared by a successful decode or by quit(). Once it is false, any DECODE that arrives is
     * ignored and none is posted again.
     */
    private boolean running = true;

    public CaptureActivityHandler(ZxingActivity activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                                  String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // If no formats are given, or the collection is empty, only QR codes are looked for.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        // A null characterSet falls back to UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, characterSet == null ? "UTF-8" : characterSet);
        reader.setHints(hints);
        // The pure reader copies every hint, so it differs from the first reader only in
        // PURE_BARCODE.
        Map<DecodeHintType, Object> pure = new EnumMap<>(hints);
        pure.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        pureReader.setHints(pure);
        activity.drawViewfinder();
        sendEmptyMessage(DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running || message.what != DECODE) {
            return;
        }
        Bitmap frame = cameraManager.takeFrame();
        // A null frame counts as no result, so the loop simply tries again 200 ms later.
        Result result = frame == null ? null : decode(frame);
        if (result != null) {
            // No new message is posted, and nothing in this class sets running back to true.
            running = false;
            activity.handleDecode(result, frame, 1f);
        } else {
            sendEmptyMessageDelayed(DECODE, INTERVAL_MS);
        }
    }

    private Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Holds one ARGB int per pixel; for example, a 640x480 frame needs 307,200 entries.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap picture = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return reader.decodeWithState(picture);
        } catch (ReaderException e) {
            // The finder misses a few codes shown whole and upright; read those as a plain code picture.
            try {
                return pureReader.decodeWithState(picture);
            } catch (ReaderException notACode) {
                return null;
            }
        } finally {
            // Both readers are reset after every attempt, whether it succeeded, fell back or
            // failed, so no state carries over to the next frame.
            reader.reset();
            pureReader.reset();
        }
    }

    public void quit() {
        // The flag also makes any DECODE that still gets delivered return at once.
        running = false;
        removeMessages(DECODE);
    }
}
