/*
 * Runs the shared start-up and tear-down of screens. onCreate sets the layout, binds views,
 * attaches the presenter to the view and lifecycle, then calls initView and initData in that
 * order. onDestroy unbinds views and detaches the presenter.
 */
package com.eldero.android.product.base;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Base for screens: lays out getContentViewId(), binds ButterKnife views, creates and attaches the
 * presenter from setPresenter(), then calls initView and initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {
    public P presenter;
    protected LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        // setPresenter is expected to assign presenter; if it leaves it null, attaching is skipped
        // and the screen runs without one.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(lifecycleProvider);
        }
        initView();
        initData();
    }

    @Override
    public void toastMessage(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY for a class without bindings; that one is left alone.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
