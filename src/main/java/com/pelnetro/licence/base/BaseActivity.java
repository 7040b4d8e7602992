/*
 * Base for activities that pair with a presenter: onCreate sets the layout, builds the injection
 * component, binds views, attaches the presenter, runs the subclass hooks initEvents and initData
 * in that order, and then registers with EventBus. Later lifecycle calls are forwarded to the
 * presenter, with onResume going to onStart and onPause to onStop, and onDestroy undoes the setup.
 * It also shares one reusable loading dialog, toast and navigation helpers, and a pull-to-refresh
 * header setup that subclasses use.
 */
package com.pelnetro.licence.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.injection.ActivityComponent;
import app.injection.DaggerLicenseActivityComponent;
import module.ActivityModule;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.StatusBarUtil;
import com.pelnetro.licence.view.LoadingDialog;
import com.pelnetro.licence.view.RefreshHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends ActivityPresenter> extends ExceptionActivity {
    private Unbinder unbinder;

    @Inject
    protected P presenter;
    private LoadingDialog loadingDialog;

    /**
     * Built once in onCreate and handed out by showLoadingView, which returns null if called
     * before onCreate.
     */
    private ActivityComponent component;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout id comes from the subclass's showEmptyView and goes through the overridden
        // setContentView below, so the status bar is tinted as soon as the layout is set.
        setContentView(showEmptyView());

        if (component == null) {
            component = DaggerLicenseActivityComponent.builder()
                    .appComponent(DzzzApplication.getSdkComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }

        // Binding must follow setContentView, because the views to bind exist only once the layout
        // is inflated.
        unbinder = ButterKnife.bind(this);
        showErrorView();

        // presenter must be non-null here or this throws; the view is attached before initEvents
        // and the presenter's onCreate, so both can already reach this activity.
        presenter.attachView(this);
        initEvents();
        presenter.onCreate(savedInstanceState);
        initData();
        Logger.error("BaseActivity EventBus ======> 注册");

        // EventBus rejects a second registration of the same subscriber, so the check keeps this
        // step from throwing if the activity is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 加载视图
     */
    protected abstract void showErrorView();
    protected abstract int showEmptyView();
    protected ActivityComponent showLoadingView() {
        return component;
    }

    /**
     * 初始化组件
     */
    public void initEvents() {

    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Teardown unbinds the views, detaches and drops the presenter, and dismisses the dialog
        // so it is not left showing on a destroyed window.
        unbinder.unbind();
        presenter.detachView();
        presenter = null;
        hideLoading();

        // Unregisters when the class carries SetEventBus or is currently registered; onCreate
        // always registers, so this normally runs.
        if (getClass().isAnnotationPresent(SetEventBus.class) || EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.onStop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    /**
     * The dialog is created on first use and reused afterwards; back can cancel it but a touch
     * outside cannot.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.show();
    }

    public void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoadingMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-applies the theme-coloured status bar.
        showRetryView();
    }

    protected void showRetryView() {
        // The colour string is parsed on each call, and Color.parseColor throws
        // IllegalArgumentException if the configured value is not a valid colour.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor(AppConstants.ThemeConfig.themeColorValue), 0);
    }

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void setupPtrLayout(PtrFrameLayout ptrLayout) {
        if (ptrLayout != null) {
            final RefreshHeaderView header = new RefreshHeaderView(this);
            // The header is both the header view and a UI handler, so it receives pull and refresh
            // state changes; a refresh shows for at least 1000 ms, and horizontal drags don't
            // start one.
            ptrLayout.setHeaderView(header);
            ptrLayout.addPtrUIHandler(header);
            ptrLayout.setLoadingMinTime(1000);
            ptrLayout.disableWhenHorizontalMove(true);
        }
    }

    /**
     * 用户登陆失效
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenErr(EventEntity eventEntity) {

    }
}
