/*
 * Base row holder whose subclasses render one element of type T in setData.
 */
package com.eldero.android.product.base

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseDelegateHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun setData(data: T)
}
