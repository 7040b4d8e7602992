/*
 * Base for dialog fragments that inflate a layout, bind views with ButterKnife and wire a
 * presenter. onViewCreated fixes the setup order: bind views, let the subclass create its
 * presenter through setPresenter, attach view and lifecycle, then call initView and then initData,
 * so both hooks can use bound views and the presenter. onDestroy undoes this by unbinding the
 * views and detaching the presenter.
 */
package com.eldero.android.product.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public abstract class BaseDialogFragment<P extends BasePresenter> extends RxDialogFragment implements IView {
    protected P presenter;
    protected Unbinder mUnbinder;

    /**
     * 设置对应布局
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getContentViewId();

    /**
     * 加载数据
     */
    protected abstract void initData();

    /**
     * 子类初始化视图
     */
    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before any content is inflated, because a window feature
        // has to be requested before content is added to the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (inflater == null) {
            return null;
        }

        // A layout id of 0 falls back to the superclass's default view.
        if (getContentViewId() != 0) {
            return inflater.inflate(getContentViewId(), container, false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared EMPTY unbinder is skipped; only a real binding is unbound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);

        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }

        initView();

        initData();
    }

}
