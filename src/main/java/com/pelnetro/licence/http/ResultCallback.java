/*
 * Delivers the outcome of background work to the main thread: the notify methods may be called
 * from any thread and post messages to a Handler bound to the main Looper, which calls
 * dispatchMessage and from there onSuccess, onError or the optional ProgressListener. Each
 * message's what code picks the branch and its obj carries the payload: the result, the error, or
 * a two-element long array of progress and total.
 */
package com.pelnetro.licence.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

/**
 * 消息传输
 */
public abstract class ResultCallback<T> {

    /**
     * Created per instance on the main Looper, so subclasses' onSuccess and onError run on the
     * main thread.
     */
    protected Handler handler = new CallbackHandler(this, Looper
            .getMainLooper());

    protected static final int WHAT_SUCCESS = 0x1;

    protected static final int WHAT_ERROR = 0x2;

    protected static final int WHAT_PROGRESS = 0x3;

    /**
     * 操作进度监听者
     */
    private ProgressListener progressListener;

    public ResultCallback() {
    }

    public ResultCallback(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Message.obtain takes a message from Android's pool with its target set to handler, so
     * sendMessage routes it back to this callback.
     */
    protected Message createMessage(int what, Object obj) {
        return Message.obtain(handler, what, obj);
    }

    /**
     * 通知当前进度
     *
     * @param progress 当前进度
     * @param total    总进度
     */
    public final void notifyProgress(long progress, long total) {
        // Both values travel in one array, e.g. 512 of 2048 bytes becomes {512, 2048}, unpacked in
        // dispatchMessage as progress[0] and progress[1].
        handler.sendMessage(createMessage(WHAT_PROGRESS, new long[]{progress, total}));
    }


    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            // 请求成功
            case WHAT_SUCCESS:
                onSuccess((T) msg.obj);
                handler = null;
                System.gc();
                break;
            // 操作失败
            case WHAT_ERROR:
                onError((IOException) msg.obj);
                break;
            case WHAT_PROGRESS:
                // Progress messages are dropped when no listener was given to the constructor.
                if (!isListenerAbsent()) {
                    long[] progress = (long[]) msg.obj;
                    progressListener.onProgress(progress[0], progress[1]);
                }
            default:
                break;
        }
    }

    /**
     * 获得返回的结果
     *
     * @param result
     */
    public abstract void onSuccess(T result);

    /**
     * 处理异常
     *
     * @param e
     */
    public abstract void onError(IOException e);

    /**
     * 错误通知
     *
     * @param e
     */
    public final void notifyError(Throwable e) {
        // dispatchMessage casts this object to IOException, so callers pass IOException instances.
        handler.sendMessage(createMessage(WHAT_ERROR, e));
    }

    /**
     * 是否未设置进度监听者
     *
     * @return 未设置时为true
     */
    public final boolean isListenerAbsent() {
        return progressListener == null;
    }

    /**
     * 通知请求成功
     *
     * @param result
     */
    public final void notifySuccess(final T result) {
        handler.sendMessage(createMessage(WHAT_SUCCESS, result));
    }


    /**
     * 操作进度监听者
     */
    public interface ProgressListener {
        void onProgress(long progress, long total);
    }

    /**
     * Static nested class, so the handler reaches its callback only through the field set here.
     */
    private static class CallbackHandler extends Handler {

        private final ResultCallback resultCallback;

        CallbackHandler(ResultCallback resultCallback, Looper mainLooper) {
            super(mainLooper);
            this.resultCallback = resultCallback;
        }

        @Override
        public void handleMessage(Message msg) {
            resultCallback.dispatchMessage(msg);
        }
    }

}
