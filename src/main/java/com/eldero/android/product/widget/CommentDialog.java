/*
 * Shows a full-width, bottom-anchored comment input dialog with the soft keyboard open. onCreate
 * sets the layout and window options, then initView wires the text watcher and the submit button.
 * The watcher shares isEmoji and tmp across its three callbacks: it undoes any insertion that
 * contains an emoji and keeps a length counter up to 100. Submitting non-empty text passes it to
 * the listener from setListener, then clears the field and closes the dialog.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class CommentDialog extends AlertDialog {

    private Context mContext;
    private EditText contentEdit;
    private TextView change_text_num;
    private OnClickListener mListener;
    /**
     * Snapshot of the text before the latest non-emoji change; an emoji insertion is rolled back
     * to it.
     */
    private String tmp;
    /**
     * Set in onTextChanged and read in afterTextChanged within the same edit.
     */
    private boolean isEmoji = false;

    public interface OnClickListener {
        void onSubmitClick(String content);
    }

    public CommentDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private void initView() {
        contentEdit = findViewById(R.id.comment_edit);
        change_text_num = findViewById(R.id.change_text_num);
        JmRoundTextView submitTv = findViewById(R.id.comment_submit_tv);

        // The watcher field is set when the object is built, so it already exists when onCreate
        // calls initView.
        contentEdit.addTextChangedListener(coontentTextWatcher);

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = contentEdit.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9");
                } else {
                    // With no listener set, nothing happens: the text stays and the dialog stays
                    // open.
                    if (mListener != null) {
                        mListener.onSubmitClick(content);
                        // Clearing fires the watcher with a deletion, which resets the counter to
                        // "0/100".
                        contentEdit.setText("");
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.GeneralDialogAnimation);
            // Clearing this flag lets the dialog's EditText take input-method focus, so the
            // keyboard can appear over it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // STATE_VISIBLE opens the keyboard when the dialog shows; ADJUST_RESIZE shrinks the
            // window so the bottom-anchored content sits above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics windowDisplay = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(windowDisplay);
            // The width is set to the display's pixel width so the dialog spans the whole screen.
            lp.width = windowDisplay.widthPixels;
            window.setAttributes(lp);

            // The views are looked up only after setContentView, and only when a window exists.
            initView();
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    private TextWatcher coontentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Skipped while a rollback is in progress, so the nested setText in afterTextChanged
            // cannot overwrite the snapshot with emoji text.
            if (!isEmoji){
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (before == 0){
                // An insertion (before == 0) is checked from its start to the end of the text. A
                // replacement or deletion is never treated as an emoji.
                CharSequence temp = s.subSequence(start, s.length());
                isEmoji = StringUtils.containsEmoji(temp.toString());
            }else {
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEmoji){
                // Example: "ab" plus an emoji. This setText re-enters the watcher, which keeps tmp
                // as "ab" and resets isEmoji, and the cursor is then moved to index 2.
                contentEdit.setText(tmp);
                contentEdit.setSelection(tmp.length());
                contentEdit.invalidate();
                ToastUtils.showShort("不支持表情输入");
            }else {
                int changNum = s.length();
                // Above 100 characters the counter is not updated and keeps its last value.
                if (changNum <= 100){
                    change_text_num.setText(changNum + "/100");
                    change_text_num.setTextColor(Color.BLACK);
                }
            }
        }
    };

}
