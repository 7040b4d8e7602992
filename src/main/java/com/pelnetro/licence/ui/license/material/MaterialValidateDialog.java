/*
 * A centred dialog that shows a material validation result. It has a title with success or failure
 * styling, a sign image, the user name, ID card number, sign time and time info, and an OK area
 * that dismisses it. onCreate inflates the layout and binds the views, so the setters work only
 * after the dialog has been created, for example by show(). Each text and image setter ignores
 * null or empty input and keeps the previous content.
 */
package com.pelnetro.licence.ui.license.material;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.glide.GlideImageView;

public class MaterialValidateDialog extends Dialog {
    private Context context;

    private TextView titleView;
    private GlideImageView signImageView;
    private TextView userNameView;
    private TextView userIdCardView;
    private TextView signTimeView;
    private TextView timeInfoView;
    private LinearLayout okButtonLayout;

    public MaterialValidateDialog(@NonNull Context context) {
        // Uses the DialogTheme style instead of the default dialog theme.
        super(context,R.style.DialogTheme);
        this.context = context;
    }

    private void applyWindowStyle() {
        // getWindow() is called from onCreate after setContentView. The gravity centres the
        // dialog, and the animation style sets how it enters and leaves.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private void bindListeners() {
        okButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void bindViews() {
        // Each id must exist in dialog_material_validate, or the matching field stays null.
        titleView = findViewById(R.id.title);
        signImageView = findViewById(R.id.signImg);
        userNameView = findViewById(R.id.userName);
        userIdCardView = findViewById(R.id.userIDCard);
        signTimeView = findViewById(R.id.singerTime);
        timeInfoView = findViewById(R.id.timeInfo);
        okButtonLayout = findViewById(R.id.okBtnLayout);
    }

    /**
     * A String argument selects this overload rather than Dialog's setTitle(CharSequence), so it
     * writes to the layout's title view and not to the window title.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTitleStatus(boolean isSucess) {
        // Only the title's background changes; its text is set separately through setTitle.
        if (isSucess) {
            titleView.setBackgroundResource(R.drawable.dialog_material_validate_title_success_style);
        } else {
            titleView.setBackgroundResource(R.drawable.dialog_material_validate_title_fail_style);
        }
    }

    public void setSignImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            // GlideImageView.loadUrl takes the non-empty path as it is.
            signImageView.loadUrl(path);
        }
    }

    public void setUserName(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            userNameView.setText(userName);
        }
    }

    public void setUserIdCard(String userIdCard) {
        if (!TextUtils.isEmpty(userIdCard)) {
            userIdCardView.setText(userIdCard);
        }
    }

    public void setSignTime(String signTime) {
        if (!TextUtils.isEmpty(signTime)) {
            signTimeView.setText(signTime);
        }
    }

    public void setTimeInfo(String timeInfo) {
        if (!TextUtils.isEmpty(timeInfo)) {
            timeInfoView.setText(timeInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bindViews so findViewById can find the views. The window
        // style is applied after the content is in place.
        setContentView(R.layout.dialog_material_validate);
        bindViews();
        bindListeners();
        applyWindowStyle();
    }
}
