/*
 * Centred dialog showing a text message and one button, and it closes on back or on a touch
 * outside. The button only forwards the click to the caller's listener and does not dismiss the
 * dialog, so the listener must close it when needed.
 */
package com.pelnetro.licence.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.licence.R;

public class DzzzDialog extends Dialog {

    /**
     * 内容
     */
    private TextView contentView;

    private TextView nextButton;
    private Context context;
    private View.OnClickListener clickListener;

    public DzzzDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    /**
     * 设置点击事件
     */
    private void bindListeners() {
        nextButton.setOnClickListener(v -> onNextClicked(v));
    }

    private void onNextClicked(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        contentView = (TextView) findViewById(R.id.customContent);
        nextButton = (TextView) findViewById(R.id.nextBtn);
    }

    /**
     * The listener is read at click time, so it can be set before or after show.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The views exist only after onCreate, so a call made before the dialog is shown is silently
     * dropped.
     */
    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * Like setContent, this has an effect only after onCreate has run.
     */
    public void setButtonText(String text) {
        if (nextButton != null) {
            nextButton.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dzzz);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
        bindListeners();
    }
}
