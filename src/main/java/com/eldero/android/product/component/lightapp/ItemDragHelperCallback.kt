/*
 * Sets up an ItemTouchHelper so items can be dragged to new positions but never swiped away. Each
 * move is passed to OnItemMoveListener, and its return value tells the helper whether the move was
 * accepted. Dragging starts on a long press unless setLongPressEnabled(false) has been called.
 */
package com.eldero.android.product.component.lightapp

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

/**
 * Drag to reorder the items of a list or grid (long press, when enabled); no swipe.
 */
class ItemDragHelperCallback(private val listener: OnItemMoveListener) : ItemTouchHelper.Callback() {
    private var longPressEnabled = true

    interface OnItemMoveListener {
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    }

    fun setLongPressEnabled(enabled: Boolean) {
        longPressEnabled = enabled
    }

    override fun isLongPressDragEnabled(): Boolean = longPressEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // A grid lets an item also move sideways into a neighbouring column. Any other layout
        // manager allows vertical drag only.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // Swipe flags are zero, matching isItemViewSwipeEnabled, so the empty onSwiped below is
        // not reached.
        return makeMovementFlags(dragFlags, 0)
    }

    /**
     * A drop onto an item of a different view type is refused before the listener is asked. The
     * listener therefore only sees moves between items of the same type, and its true lets the
     * helper treat the move as done.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return viewHolder.itemViewType == target.itemViewType &&
                listener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
