/*
 * Sets padding, edge margins and width on gallery item views so each item is framed by spacing,
 * and the first and last items keep extra room at the list edges. Both spacing values are in dp,
 * default to 15, and are passed through DisplayUtil.dpToPx on each call.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class GallerySpacing {

    private int itemSpacing = 15;
    private int edgeSpacing = 15;

    /**
     * Rewrites the layout params only when some margin differs, because setLayoutParams requests a
     * new layout pass. The cast requires the view's params to be MarginLayoutParams.
     */
    private void applyMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if ((marginLayoutParams.leftMargin != left) || (marginLayoutParams.topMargin != top)
                || (marginLayoutParams.rightMargin != right) || (marginLayoutParams.bottomMargin != bottom)) {
            marginLayoutParams.setMargins(left,top,right,bottom);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /**
     * Every item gets the spacing as left and right padding. Only position 0 gets a start margin
     * and only the last position gets an end margin, each equal to spacing plus edge spacing. With
     * a single item both apply, and middle items have their margins set back to 0, which matters
     * when views are recycled.
     */
    public void applyOffsets(View itemView, int position, int itemCount) {
        int spacingPx = DisplayUtil.dpToPx(itemView.getContext(), itemSpacing);

        itemView.setPadding(spacingPx, 0, spacingPx, 0);

        int start;

        if (position == 0) {
            start = spacingPx + DisplayUtil.dpToPx(itemView.getContext(),edgeSpacing);
        } else {
            start = 0;
        }

        int end;

        if (position == itemCount - 1) {
            end = spacingPx + DisplayUtil.dpToPx(itemView.getContext(),edgeSpacing);
        } else {
            end = 0;
        }

        applyMargins(itemView, start, 0, end, 0);
    }

    /**
     * The width is the parent width minus twice the sum of both spacings, which with the defaults
     * is the parent width minus dpToPx of 60. The parent must already be laid out, because
     * getWidth() returns 0 before layout.
     */
    public void sizeItemWidth(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = parent.getWidth() - DisplayUtil.dpToPx(itemView.getContext(),(itemSpacing + edgeSpacing) * 2);

        itemView.setLayoutParams(params);
    }

    public void setEdgeSpacing(int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }
}
