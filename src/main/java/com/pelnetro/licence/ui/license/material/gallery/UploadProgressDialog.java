/*
 * Modal upload dialog with a progress bar, a message and a cancel button. Texts and listeners set
 * before show() are kept in fields and applied once in onCreate, which Dialog runs on the first
 * show(). The message and progress setters post to the progress bar's queue, so they run on the UI
 * thread but need onCreate to have run, or progressBar is null.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.util.Logger;

/**
 * 上传进度对话框
 */

public class UploadProgressDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView cancelView;
    private TextView titleView;
    private TextView messageView;
    private Handler handler;
    private OnCancelClickListener cancelListener;
    private OnConfirmListener confirmListener;
    private String cancelText;
    private String messageText;
    private String confirmText;
    private String titleText;

    public UploadProgressDialog(Context context) {
        super(context, R.style.upload_progress_dialog_style);
    }

    /**
     * The dialog does not dismiss itself on cancel; the listener decides. With no listener the
     * click does nothing.
     */
    private void bindListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick();
                }
            }
        });
    }

    /**
     * Null fields keep the layout's own texts. This runs only in onCreate, so setTitleText calls
     * made after that do not reach the view.
     */
    private void applyTexts() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (messageText != null) {
            messageView.setText(messageText);
        }

        if (cancelText != null) {
            cancelView.setText(cancelText);
        }
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        cancelView = (TextView) findViewById(R.id.no);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_progress_dialog);
        setCanceledOnTouchOutside(false); // 点击外围不消失
        // Views must be bound before applyTexts and bindListeners, because both use them.
        bindViews();
        applyTexts();
        bindListeners();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    /**
     * A null message leaves the current text in place.
     */
    public void setMessage(final String message){
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    messageView.setText(message);
                }
            }
        });
    }

    /**
     * 设置进度条当前值
     *
     * @param mProgress
     */
    public void setProgressValue(final int mProgress) {
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(mProgress);
                Logger.error("incrementProgressBy:" + mProgress);
            }
        });
    }

    /**
     * 设置进度条总值
     *
     * @param mProgressBarMAX
     */
    public void setProgressMax(final long mProgressBarMAX) {
        // The long maximum is cast to int because ProgressBar.setMax takes an int.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setMax((int) mProgressBarMAX);
                Logger.error("mProgressBarMAX:" + mProgressBarMAX);
            }
        });
    }

    public void setCancelListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * A null text keeps the previous confirm text, while the listener is always replaced, even by
     * null.
     */
    public void setConfirmAction(String confirmText, OnConfirmListener confirmListener) {
        if (confirmText != null) {
            this.confirmText = confirmText;
        }

        this.confirmListener = confirmListener;
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
