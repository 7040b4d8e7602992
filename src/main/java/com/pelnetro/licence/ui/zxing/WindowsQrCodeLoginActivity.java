/*
 * Confirmation screen for a window login request. start passes the window id under the "data"
 * extra. The setters fill in the login info and request reason. The login button delegates to
 * presenter.login, and cancel simply finishes the activity without contacting the presenter.
 */
package com.pelnetro.licence.ui.zxing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public class WindowsQrCodeLoginActivity extends BaseActivity<WindowsQrCodeLoginPresenter> {

    @BindView(R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header)
    TextView mLoginInfo;
    @BindView(com.dorlabex.R.style.YearAppTheme)
    TextView mRequestReason;

    public static void start(Context context, String windowID) {
        final Intent intent = new Intent(context, WindowsQrCodeLoginActivity.class);
        intent.putExtra("data", windowID);
        context.startActivity(intent);
    }

    @Override
    protected void showErrorView() {
        // Supplies windows_qrcode_login_activity as the layout resource to the base activity.
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.windows_qrcode_login_activity;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    public void setLoginInfo(String loginInfo) {
        mLoginInfo.setText(loginInfo);
    }

    public void setRequestReason(String requestReason) {
        // A null or empty reason leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(requestReason)) {
            mRequestReason.setText(requestReason);
        }
    }

    @OnClick(R.id.login)
    public void login() {
        presenter.login();
    }
}
