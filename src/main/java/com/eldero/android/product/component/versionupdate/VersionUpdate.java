/*
 * Gives an activity or fragment one headless UpgradeFragment and forwards request() calls to it.
 * The fragment is resolved lazily on the first request. If the fragment manager already holds one
 * under TAG it is reused; otherwise a new one is added. Later requests use the cached instance.
 */
package com.eldero.android.product.component.versionupdate;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 版本升级管理类
 * <p>
 * 使用：
 * 1.在对应的Activity中声明变量com.eldero.android.product.component.versionupdate.VersionUpdate
 * 2.在Activity中实例化：new VersionUpdate(this)
 * 3.在需要调用版本升级时候调用：VersionUpdate.request(String from)
 * </p>
 */
public class VersionUpdate {
    @VisibleForTesting
    private Lazy<UpgradeFragment> mVersionUpdateFragment;// 版本升级Fragment
    static final String TAG = VersionUpdate.class.getSimpleName();

    /**
     * 复写此Lazy接口，使新建的Fragment延迟加载。
     */
    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }

    public VersionUpdate(@NonNull Fragment fragment) {
        // The child fragment manager scopes the upgrade fragment to the host fragment rather than
        // its activity.
        mVersionUpdateFragment = getLazySingleton(fragment.getChildFragmentManager());
    }

    public VersionUpdate(@NonNull FragmentActivity activity) {
        mVersionUpdateFragment = getLazySingleton(activity.getSupportFragmentManager());
    }

    private UpgradeFragment findVersionUpdateFragment(@NonNull FragmentManager fragmentManager) {
        return (UpgradeFragment) fragmentManager.findFragmentByTag(TAG);
    }

    @NonNull
    private Lazy<UpgradeFragment> getLazySingleton(@NonNull FragmentManager fragmentManager) {
        return new Lazy<UpgradeFragment>() {
            private UpgradeFragment fragment;

            @Override
            public synchronized UpgradeFragment get() {
                if (fragment == null) {
                    fragment = getVersionUpdateFragment(fragmentManager);
                }
                return fragment;
            }
        };
    }

    private UpgradeFragment getVersionUpdateFragment(@NonNull FragmentManager fragmentManager) {
        // Looking up by tag reuses a fragment the manager has restored, for example after the
        // activity is recreated.
        UpgradeFragment fragment = findVersionUpdateFragment(fragmentManager);
        boolean isNewlyCreate = fragment == null;
        if (isNewlyCreate) {
            fragment = new UpgradeFragment();
            // commitNow attaches the fragment at once, so upgrade() can call getActivity() right
            // away. The state-loss variant avoids an exception when the host has already saved its
            // state.
            fragmentManager
                    .beginTransaction()
                    .add(fragment, TAG)
                    .commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void request(String from) {
        mVersionUpdateFragment.get().upgrade(from);
    }
}
