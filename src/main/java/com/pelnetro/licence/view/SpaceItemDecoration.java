/*
 * Gives each RecyclerView item the same left and right offset and no top or bottom offset, so
 * adjacent items in a horizontal list end up two spaces apart.
 */
package com.pelnetro.licence.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        outRect.left = space;
        outRect.right = space;

    }
}
