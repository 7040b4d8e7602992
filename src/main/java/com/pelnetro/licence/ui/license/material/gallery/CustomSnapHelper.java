/*
 * Snaps the nearest item into place as LinearSnapHelper does, unless the public disableSnap flag
 * is set, in which case settling after a scroll or fling moves nothing.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CustomSnapHelper extends LinearSnapHelper {

    public boolean disableSnap = false;

    @Override

    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {

        if (disableSnap) {

            // A zero offset on both axes tells the snap helper that no distance is left to scroll.
            return new int[]{0, 0};

        }

        return super.calculateDistanceToFinalSnap(layoutManager, targetView);

    }

}
