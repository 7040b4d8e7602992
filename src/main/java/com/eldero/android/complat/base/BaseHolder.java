/*
 * Base view holder for the shared adapter: it exposes itemView as the LayoutContainer view so
 * Kotlin synthetic view lookups work inside holders, and each subclass binds an item in setData.
 */
package com.eldero.android.complat.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlinx.android.extensions.LayoutContainer;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements LayoutContainer {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View getContainerView() {
        return itemView;
    }

    public abstract void setData(T data, int position);
}
