/*
 * Turns resume, pause, page-hint and hide events into three callbacks through dispatchVisible,
 * which acts only when the computed visibility changes. Trace for an off-screen page: hint false
 * then resume gives false, so nothing happens; hint true while resumed calls onFirstUserVisible;
 * hint false calls onUserInvisible; true again calls onUserVisible.
 */
package com.eldero.android.product.base;

import com.eldero.android.complat.base.BasePresenter;

/**
 * A fragment that loads when the user first sees it: onFirstUserVisible once, then
 * onUserVisible/onUserInvisible as it is paged (ViewPager hint), shown/hidden or resumed/paused.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {
    private boolean firstVisible = true;
    private boolean userVisible;

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    private void dispatchVisible(boolean visible) {
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        if (!visible) {
            onUserInvisible();
        } else if (firstVisible) {
            firstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause while visible reports onUserInvisible; the next resume re-checks the hint and
        // hidden state.
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before resume are only stored; onResume reads them through
        // getUserVisibleHint.
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }
}
