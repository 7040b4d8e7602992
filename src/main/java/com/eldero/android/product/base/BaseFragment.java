/*
 * Gives fragments the same start-up as BaseActivity, split over the view lifecycle. onCreateView
 * inflates the layout; onViewCreated binds views, attaches the presenter and runs initView then
 * initData. Views are unbound in onDestroyView, while the presenter is detached only in onDestroy,
 * so the presenter outlives a destroyed view until the fragment itself is destroyed.
 */
package com.eldero.android.product.base;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Base for tab and content fragments: inflates getContentViewId() into root (also rootView), binds
 * ButterKnife views, creates and attaches the presenter, then calls initView and initData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView {
    protected P presenter;
    protected LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    protected View root;
    protected View rootView;
    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself; root and rootView always point to the same view.
        root = rootView = inflater.inflate(getContentViewId(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the view passed in, which is the one just returned from onCreateView.
        mUnbinder = ButterKnife.bind(this, view);
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(lifecycleProvider);
        }
        initView();
        initData();
    }

    /**
     * The layout inflated in onCreateView; throws before it.
     */
    public View requireView() {
        // root is set in onCreateView and never reset here, so after onDestroyView this still
        // returns the old layout rather than throwing.
        if (root == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return root;
    }

    @Override
    public void toastMessage(String message) {
        // getContext() is null once the fragment is detached, so late toasts are dropped instead
        // of failing.
        if (message != null && getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
