package com.eldero.android.product.widget.mzbanner.holder;

/**
 * Gives a new holder for each banner page.
 */
public interface MZHolderCreator {
    MZViewHolder createViewHolder();
}
