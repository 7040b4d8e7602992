// Stand-in for the NLS speech SDK recognizer. Speech recognition is a device and a cloud service that are not here:
// start() reports (on the main thread) that the task failed with no speech recognized, then that the channel closed.
package com.alibaba.idst.util;

import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizerWithRecorder {
    public static final int TASK_FAILED = 40000004;
    private final SpeechRecognizerWithRecorderCallback callback;
    private String url, token, appkey;
    private boolean inverseTextNormalization, punctuationPrediction, intermediateResult;

    SpeechRecognizerWithRecorder(SpeechRecognizerWithRecorderCallback callback) {
        this.callback = callback;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void enableInverseTextNormalization(boolean enable) {
        inverseTextNormalization = enable;
    }

    public void enablePunctuationPrediction(boolean enable) {
        punctuationPrediction = enable;
    }

    public void enableIntermediateResult(boolean enable) {
        intermediateResult = enable;
    }

    public int start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTaskFailed("no speech recognized: recognition service unavailable", TASK_FAILED);
                callback.onChannelClosed("channel closed", 0);
            }
        });
        return 0;
    }

    public int stop() {
        return 0;
    }
}
