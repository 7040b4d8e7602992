/*
 * A bottom-aligned, full-width dialog for typing a comment, with the soft keyboard requested. Its
 * text watcher works across three callbacks: beforeTextChanged snapshots the text, onTextChanged
 * flags insertions that contain emoji, and afterTextChanged either restores the snapshot or
 * updates the count of characters left out of 140. The submit button hands the raw text to the
 * listener set through setListener, and the cancel button dismisses the dialog.
 */
package com.eldero.android.product.component.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.product.R;

public class CommentDialog extends AlertDialog {

    private Context mContext;
    /**
     * Null until setListener is called; submit clicks do nothing while it is null.
     */
    private CommentDialog.OnClickListener mListener;
    private JmEditText contentEdit;
    private TextView change_text_num;
    /**
     * Shared between the watcher callbacks: onTextChanged sets it and the other two read it.
     */
    private boolean isEmoji = false;//是否输入表情
    private String tmp;           //临时存储编辑框中文字

    public CommentDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    private TextWatcher coontentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Skipped while isEmoji is true, so the restoring setText in afterTextChanged cannot
            // overwrite the snapshot with the rejected text.
            if (!isEmoji) {
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // before == 0 means characters were only inserted; the scan runs from the insertion
            // point to the end, so text after the cursor is checked too. Deletions and
            // replacements clear the flag.
            if (before == 0) {
                CharSequence charSequence = s.subSequence(start, s.length());
                isEmoji = StringUtils.containsEmoji(charSequence.toString());
            } else {
                isEmoji = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (isEmoji) {
                // setText re-enters this watcher; that change replaces characters, so before is
                // nonzero and isEmoji resets to false. The cursor is then put at the end of the
                // restored text.
                contentEdit.setText(tmp);
                contentEdit.setSelection(tmp.length());
                contentEdit.invalidate();
                ToastUtils.showShort("不支持表情输入");
            } else {
                //显示剩余可输入字数（上限140字）
                int length = s.length();
                // For example, 25 characters shows 115 left; above 140 the label keeps its last
                // value. The length counts UTF-16 units.
                if (length <= 140) {
                    change_text_num.setText("还可以输入" + (140 - length) + "字");
                    change_text_num.setTextColor(Color.BLACK);
                }
            }
        }
    };

    private void initView() {
        ImageView cancle = findViewById(R.id.cancle);
        ImageView submit = findViewById(R.id.submit);
        contentEdit = findViewById(R.id.comment_edit);
        change_text_num = findViewById(R.id.change_text_num);
        contentEdit.addTextChangedListener(coontentTextWatcher);
        assert cancle != null;
        cancle.setOnClickListener(v -> dismiss());
        assert submit != null;
        // The untrimmed text is passed on; trimming and empty checks are left to the listener.
        submit.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSubmitClick(contentEdit.getText().toString());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // initView runs inside this block, so the buttons and the watcher are wired only when a
        // window exists.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.GeneralDialogAnimation);
            //允许弹窗中的编辑框弹出输入法
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // STATE_VISIBLE asks for the keyboard when the dialog gains focus, and ADJUST_RESIZE
            // shrinks the window so the bottom-aligned dialog stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            WindowManager manager = window.getWindowManager();
            // The window width is set to the display width in pixels so the dialog spans the
            // screen.
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics outmetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outmetrics);
            //宽度设置为屏幕宽度
            params.width = outmetrics.widthPixels;
            window.setAttributes(params);
            initView();
        }

    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void onSubmitClick(String comment);
    }


}
