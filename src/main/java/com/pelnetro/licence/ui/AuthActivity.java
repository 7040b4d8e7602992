/*
 * Shows the user-authorisation screen, with the host app's icon and a theme-coloured confirm
 * button. Callers register a DzzzCallback and an AuthListener through static setters before
 * calling start, and the presenter reads them back through the instance getters. On confirm, the
 * presenter authenticates only when user info exists and a callback is set. When user info is
 * missing, the screen shows a toast and reports error code 6 to the callback. Cancel closes the
 * screen without notifying anyone.
 */
package com.pelnetro.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.R2;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.DzButton;

/**
 * 授权页面
 */
public class AuthActivity extends BaseActivity<AuthPresenter2> {
    @BindView(R2.id.third_icon)
    ImageView mThirdIcon;

    @BindView(R2.id.auth)
    DzButton mAuth;
    @BindView(R2.id.cancel_auth)
    Button mCancelAuth;
    @BindView(R2.id.use_auth_protocol)
    TextView mUseAuthProtocol;

    /**
     * Both fields are static, so they outlive any single screen and are shared by every instance
     * until they are replaced.
     */
    private static DzzzCallback callback;
    private static AuthListener authConfig;


    public static void start(Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }

    private void onProtocolClick(View view, ClickSpan click) {
        WebActivity.startWithTitle(this, "https://portal.example/protocolHtml/userAuth.html", "用户授权协议");
    }

    public static void setCallback(DzzzCallback callback) {
        AuthActivity.callback = callback;
    }


    public static void setAuthListener(AuthListener authListener) {
        authConfig = authListener;
    }

    /**
     * Returns the launcher icon as a Bitmap only when it is a BitmapDrawable; for any other
     * drawable type it returns null, and initEvents then keeps the image from the layout.
     */
    public Bitmap getAppIcon(Context context) {
        PackageManager pm = null;
        ApplicationInfo appInfo = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Drawable icon = pm.getApplicationIcon(appInfo);
        // Adaptive icons are not bitmap drawables
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        return null;
    }


    /**
     * Injects this activity through the component returned by showLoadingView.
     */
    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int showEmptyView() {
        return R.layout.activity_auth;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        Bitmap appIcon = getAppIcon(this);
        if (appIcon != null) {
            mThirdIcon.setImageBitmap(appIcon);
        }

        // A non-empty theme colour must be a string that Color.parseColor accepts, because it is
        // parsed twice below, once for the button fill and once for the cancel text.
        String themeColor = DzzzApplication.getSdkComponent().getDataManager().getThemeColor();

        if (!TextUtils.isEmpty(themeColor)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(themeColor));
            // Gives the confirm button an 8 px corner radius, and the new drawable replaces the
            // button's layout background.
            drawable.setCornerRadius(8);
            mAuth.setBackgroundDrawable(drawable);
            mCancelAuth.setTextColor(Color.parseColor(themeColor));
        }
        // The span runs from 8 to 16 (end exclusive): the text "确认授权视为同意" takes indices 0 to 7, so
        // the eight characters of "《用户授权协议》" are the only clickable part.
        SpannableString spannableString = new SpannableString("确认授权视为同意《用户授权协议》");
        spannableString.setSpan(new ClickSpan(Color.parseColor(AppConstants.ThemeConfig.themeColorValue), ((view, span) -> {
            onProtocolClick(view, span);
        })), 8, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickSpan. The
        // transparent highlight stops a coloured box from flashing when the link is pressed.
        mUseAuthProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mUseAuthProtocol.setHighlightColor(Color.TRANSPARENT);
        mUseAuthProtocol.setText(spannableString);
    }

    public AuthListener getAuthListener() {
        return authConfig;
    }

    public DzzzCallback getCallback() {
        return callback;
    }

    /**
     * User info must already be loaded before authentication can start. If user info exists but no
     * callback is registered, the tap does nothing.
     */
    @OnClick(R2.id.auth)
    public void setAuth() {
        if (DzzzApplication.getSdkComponent().getDataManager()
                .getUserInfo() != null) {
            if (null != callback)
                presenter.authenticate();
        } else {
            ToastUtil.show("授权失败");
            if (callback != null) {
                callback.onFail(new DzzzException(6, "获取用户信息失败!"));
            }
        }
    }

    /**
     * Only closes the screen; no callback method is invoked on cancel.
     */
    @OnClick(R2.id.cancel_auth)
    public void setCancelAuth() {
        finish();
    }
}
