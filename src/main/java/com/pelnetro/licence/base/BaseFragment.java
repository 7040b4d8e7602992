/*
 * Base for fragments bound to a presenter. onAttach records the host activity, runs the
 * showLoadingView hook and attaches the presenter; onCreateView inflates and binds the layout
 * once, runs showErrorView, then passes the arguments to onRestoreState and the saved state to the
 * presenter's onCreate. Resume and pause drive the presenter's onStart and onStop and, together
 * with setUserVisibleHint, the onVisibilityChanged hook. The add and show methods push fragments
 * onto the host's back stack under generated names, and the stackName field holds the last name so
 * the next add first pops back to it, keeping one such entry at a time.
 */
package com.pelnetro.licence.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.injection.DaggerFragmentComponent;
import app.injection.FragmentComponent;
import modules.FragmentModule;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.view.LoadingDialog;
import com.pelnetro.licence.view.RefreshHeaderView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 */
public abstract class BaseFragment<P extends FragmentPresenter> extends ExceptionFragment implements PtrHandler {
    /**
     * Argument key under which addFragment and addFragmentToActivity store the tag the fragment is
     * added with.
     */
    public static final String FRAGMENT_NAME_KEY = "com.hy.fragmentname.key";
    /**
     * Argument key for the back stack entry name the fragment was pushed under.
     */
    public static final String STACK_NAME_KEY = "com.hy.fragment.stackName";

    /**
     * Set to true in the arguments, and only by addFragmentToActivity.
     */
    public static final String FRAGMENT_SECOND_FLAG = "FRAGMENT_IS_SECOND";

    private Unbinder unbinder;
    private FragmentComponent component;
    private ViewStub placeholderView;
    /**
     * True from view creation in onCreateView until onDestroyView.
     */
    private boolean viewCreated = false;
    /**
     * visibleToUser mirrors the last setUserVisibleHint value; resumed is true between onResume
     * and onPause.
     */
    private boolean visibleToUser, resumed;
    private ProgressDialog progressDialog;
    @Inject
    protected P presenter;
    // 宿主Activity
    private Activity hostActivity;
    private View stubView2;
    /**
     * Root view, kept while non-null so that setup is not redone, and cleared in onDestroyView.
     */
    protected View contentView;
    private LoadingDialog loadingDialog;

    protected boolean isVisibleToUser() {
        return visibleToUser;
    }

    protected boolean isViewCreated() {
        return viewCreated;
    }

    protected boolean isFragmentResumed() {
        return resumed;
    }

    /**
     * 获取实例化{@code Component}
     *
     * @return component
     */
    protected FragmentComponent getComponent() {
        // Built lazily on first call; if building throws, the stack trace is printed and null is
        // returned, and a later call tries again.
        try {
            if (component == null) {
                component = DaggerFragmentComponent.builder()
                        .dependencies(DzzzApplication.getSdkComponent())
                        .fragmentModule(new FragmentModule(this))
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return component;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }

        // Unlike the activity's dialog, this one cannot be cancelled by back or by a touch
        // outside.
        loadingDialog.setCancelable(false);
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
            loadingDialog = new LoadingDialog(getActivity());
        }

        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes an Activity context; any other context type throws ClassCastException.
        hostActivity = (Activity) context;
        showLoadingView();
        // showLoadingView runs just before this line, and presenter must be non-null by this point
        // or the call throws.
        presenter.attachView(this);
    }

    public void showLoadingDialog(boolean isCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }

        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null view from the parent class is returned unchanged, and all the setup below is
        // skipped for it.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // The layout id comes from the subclass's showRetryView.
            contentView = inflater.inflate(showRetryView(), container, false);
            setRootView(contentView);
            unbinder = ButterKnife.bind(this, contentView);
            // Runs after binding, so subclasses can already use the bound views in it.
            showErrorView();
            viewCreated = true;
            // Receives the fragment's arguments, not the saved state; by default these reach
            // presenter.onViewCreated.
            onRestoreState(getArguments());
            // A clickable root consumes taps on its empty areas, so they don't reach views beneath
            // it.
            contentView.setClickable(true);

            presenter.onCreate(savedInstanceState);

            // Registration is opt-in through the SetEventBus annotation, and onDestroyView undoes
            // it under the same check.
            if (getClass().isAnnotationPresent(SetEventBus.class)) {
                Logger.error("BaseFragment EventBus ======> 注册");
                EventBus.getDefault().register(this);
            }
        }

        return contentView;
    }

    public Activity showEmptyView() {
        // Prefers the activity saved in onAttach and falls back to getActivity.
        return hostActivity != null ? hostActivity : getActivity();
    }

    /**
     * 加载视图
     */
    protected abstract int showRetryView();
    protected abstract void showErrorView();
    protected abstract void showLoadingView();

    @Override
    public void onDestroy() {
        presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // If this fragment was given a target fragment, that target is told through
        // onFragmentResult with the request code.
        Fragment fragment = getTargetFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            BaseFragment tFragment = (BaseFragment) fragment;
            tFragment.onFragmentResult(getTargetRequestCode());
        }

        // Detaches the root view from its parent; contentView is set to null in onDestroyView, so
        // this acts only if that has not happened yet.
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (getClass().isAnnotationPresent(SetEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }

        // Closes the dialog before the view goes away and marks the view as gone, so isViewCreated
        // reports false.
        hideLoading();
        contentView = null;
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pausing always reports the fragment as hidden, while resuming reports it visible again
        // only when the user-visible hint is set.
        onVisibilityChanged(false);
        resumed = false;
        presenter.onStop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        presenter.onStart();

        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    public void showInActivity(Context context) {
        FragmentActivity activity = createHeadView(context);
        if (activity != null) {
            showFragmentInActivity(activity, null);
        }
    }

    public void showInActivityWithArgs(Context context, Bundle args) {
        FragmentActivity activity = createHeadView(context);
        if (activity != null) {
            showFragmentInActivity(activity, args);
        }
    }

    /**
     * Walks wrapped contexts down to a FragmentActivity, for example an activity inside a
     * ContextThemeWrapper, and returns null if the chain ends without one.
     */
    private static FragmentActivity createHeadView(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }

        if (context instanceof ContextWrapper) {
            return createHeadView(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // The hook fires on every hint change, even before the fragment is resumed or has a view;
        // check isFragmentResumed or isViewCreated where that matters.
        onVisibilityChanged(isVisibleToUser);
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // Pull-to-refresh is allowed in every state.
        return true;
    }

    protected void onRestoreState(@Nullable Bundle savedInstanceState) {
        presenter.onViewCreated(savedInstanceState);
    }

    /**
     * fragment返回结果
     */
    protected void onFragmentResult(int requestCode) {

    }

    private void addFragment(Fragment fragment, Bundle args, String toName) {
        addFragmentToContainer(fragment, args, null, toName);
    }

    private void addFragmentToContainer(Fragment fragment, Bundle args, String stackName, String toName) {
        addFragment(fragment, R.id.fragment_container, args, stackName, toName);
    }

    @Deprecated
    public void addFragmentWithArgs(Fragment fragment, Bundle args) {
        addFragmentToContainer(fragment, args, null, null);
    }

    private String stackName;

    public void addFragment(Fragment fragment, int id_container, Bundle args,
                            String stackName, String toName) {
        // If an earlier add recorded a back stack name, everything down to and including that
        // entry is popped before the new fragment is added.
        if (this.stackName != null) {
            // 单任务 弹出栈，实现单任务功能
            popBackStackTo(this.stackName);
            this.stackName = null;
        }

        if (args == null) {
            args = new Bundle();
        }


        if (stackName == null) {
            // The generated name is the current time in milliseconds followed by the fragment's
            // hash code; for example, time 5000 and hash 42 give "500042".
            stackName = System.currentTimeMillis() + "" + fragment.hashCode();
        }
        args.putString(STACK_NAME_KEY, stackName);
        this.stackName = stackName;

        if (toName == null) {
            // Without an explicit tag, the back stack name doubles as the fragment tag.
            toName = stackName;
        }
        args.putString(FRAGMENT_NAME_KEY, toName);


        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            fragment.setArguments(args);
            transaction.setCustomAnimations(R.anim.slide_in_right,
                    R.anim.slide_out_right);
            transaction.add(id_container, fragment, toName);
            transaction.addToBackStack(stackName);// 按下back能返回
            // The commit is allowed after the state is saved, and executing pending transactions
            // right away puts the fragment in place before this method returns.
            transaction.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void addFragmentToActivity(FragmentActivity activity, int containerViewId,
                                      Bundle args, String stackName, String toName) {
        // Same pop as in addFragment, except that an empty name is treated like null.
        if (!TextUtils.isEmpty(this.stackName)) {
            // 弹出任务栈，实现单任务功能
            popBackStackTo(this.stackName);
            this.stackName = null;
        }

        if (args == null) {
            args = new Bundle();
        }

        if (stackName == null) {
            // The name uses this fragment's hash code, since this fragment is the one being added.
            stackName = System.currentTimeMillis() + "" + this.hashCode();
        }
        args.putString(STACK_NAME_KEY, stackName);
        this.stackName = stackName;

        if (toName == null) {
            toName = stackName;
        }
        args.putString(FRAGMENT_NAME_KEY, toName);
        args.putBoolean(FRAGMENT_SECOND_FLAG, true);


        if (activity != null) {
            // Arguments are set before the transaction adds this fragment.
            this.setArguments(args);
            FragmentTransaction transaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            transaction.addToBackStack(this.stackName);
            transaction.setCustomAnimations(R.anim.slide_in_right,
                    R.anim.slide_out_right);
            transaction.add(containerViewId, this, toName);
            transaction.addToBackStack(stackName);// 按下back能返回
            transaction.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    public void showFragmentInActivity(FragmentActivity activity, Bundle args) {
        // Adds this fragment to R.id.fragment_container of the given activity, with generated back
        // stack name and tag.
        addFragmentToActivity(activity, R.id.fragment_container, args, null, null);
    }

    public void setupPtrLayout(PtrFrameLayout ptrLayout) {
        if (ptrLayout != null) {
            final RefreshHeaderView header = new RefreshHeaderView(getContext());
            ptrLayout.setHeaderView(header);
            // The header receives state changes as a UI handler; closing takes 1500 ms, and with
            // pull-to-refresh off a refresh starts on release rather than mid-pull.
            ptrLayout.addPtrUIHandler(header);
            ptrLayout.setLoadingMinTime(1000);
            ptrLayout.setDurationToCloseHeader(1500);
            ptrLayout.setPullToRefresh(false);
            // Refresh starts immediately and reaches onRefreshBegin through the handler set above.
            ptrLayout.setPtrHandler(this);
            ptrLayout.autoRefresh(true);
        }
    }

    public String nullToEmpty(String value) {
        // Null and empty strings both give "", whereas nullToEmpty2 replaces only null.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public String nullToEmpty2(String string) {
        return string == null ? "" : string;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    public void popBackStack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Pops only the top entry, at once rather than queued.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    public void popBackStackTo(String name) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The inclusive flag pops the named entry as well as those above it, and nothing is
            // popped if no entry has that name.
            activity.getSupportFragmentManager().popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
