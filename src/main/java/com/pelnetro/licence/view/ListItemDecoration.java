/*
 * Adds equal left, right and bottom padding around every RecyclerView item, plus top padding on
 * the item at layout position 0 when top spacing is enabled (the default), so a vertical list gets
 * uniform gaps and edges.
 */
package com.pelnetro.licence.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeTop = true;
    public ListItemDecoration(int spacing){
        this.spacing = spacing;
    }
    /**
     * Passing false for includeTop leaves the first item flush with the list's top edge.
     */
    public ListItemDecoration(int spacing,boolean includeTop){
        this.spacing = spacing;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first item gets top spacing (when includeTop is set), so each gap between items equals one spacing.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        if (includeTop && parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }

        super.getItemOffsets(outRect, view, parent, state);
    }

}
