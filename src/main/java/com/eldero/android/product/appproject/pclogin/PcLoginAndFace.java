/*
 * Gives a host Fragment or FragmentActivity a single PcLoginFragment with no view and forwards
 * verifyToken calls to it. Each constructor wraps the matching FragmentManager (the child manager
 * for a fragment, the support manager for an activity) in a lazy holder. The first get() looks up
 * the fragment by TAG and, if it is absent, adds a new one with no container and commits at once.
 * Later calls return the cached instance without touching the manager again.
 */
package com.eldero.android.product.appproject.pclogin;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class PcLoginAndFace {

    /**
     * Also used as the fragment tag, so a fragment already added under this tag in the same
     * manager is found and reused instead of added a second time.
     */
    private static final String TAG = PcLoginAndFace.class.getSimpleName();


    @FunctionalInterface
    public interface Lazy<V>{
        V get();
    }



    @VisibleForTesting
    private Lazy<PcLoginFragment> pcLoginFragmentLazy;


    public PcLoginAndFace(@NonNull Fragment fragment) {
        pcLoginFragmentLazy = getLazySingleton(fragment.getChildFragmentManager());
    }

    public PcLoginAndFace(@NonNull FragmentActivity activity) {
        pcLoginFragmentLazy = getLazySingleton(activity.getSupportFragmentManager());
    }




    @NonNull
    private Lazy<PcLoginFragment> getLazySingleton(@NonNull FragmentManager fragmentManager) {
        return new Lazy<PcLoginFragment>() {

            private PcLoginFragment fragment;

            @Override
            public synchronized PcLoginFragment get() {
                if (fragment == null) {
                    fragment = getVersionUpdateFragment(fragmentManager);
                }
                return fragment;
            }
        };
    }

    private PcLoginFragment findVersionUpdateFragment(@NonNull FragmentManager fragmentManager) {
        // The cast expects whatever is registered under TAG to be a PcLoginFragment; a fragment of
        // another type under that tag throws ClassCastException.
        return (PcLoginFragment) fragmentManager.findFragmentByTag(TAG);
    }

    private PcLoginFragment getVersionUpdateFragment(@NonNull FragmentManager fragmentManager) {
        PcLoginFragment updateFragment = findVersionUpdateFragment(fragmentManager);
        boolean isEmptyFragment = updateFragment == null;
        if (isEmptyFragment) {
            updateFragment = new PcLoginFragment();
            // commitNowAllowingStateLoss runs the transaction synchronously, so the fragment is
            // attached before verifyToken reaches it, and it does not throw if the host has
            // already saved its state.
            fragmentManager.beginTransaction().add(updateFragment, TAG).commitNowAllowingStateLoss();

        }
        return updateFragment;
    }

    public void verifyToken(String token){
        // The first call finds or creates the fragment; every later call reuses it.
        pcLoginFragmentLazy.get().verifyToken(token);
    }

}
