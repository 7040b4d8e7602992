/*
 * Plays a short beep through a ToneGenerator: prepare() creates it, playBeep() sounds it and
 * close() releases it, all synchronized on the instance. If the ringer is not in normal mode when
 * prepare() runs, or creation fails, playBeep() does nothing.
 */
package com.pelnetro.licence.ui.zxing.android;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/** Beeps once a code has been read. */
public final class BeepManager {
    private final Activity activity;
    private ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void prepare() {
        AudioManager audio = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        if (tone == null && audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                // Volume 80 is on ToneGenerator's scale of 0 to 100, and each beep lasts 150 ms.
                tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            } catch (RuntimeException e) {
                tone = null;
            }
        }
    }

    public synchronized void playBeep() {
        if (tone != null) {
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
