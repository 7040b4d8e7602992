package com.pelnetro.licence.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that lets its scrolling parent scroll instead of itself.
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
