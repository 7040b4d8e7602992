/*
 * Pairs a view that shows subcategory resources with a presenter that requests them by id.
 */
package com.eldero.android.product.component.column

import com.eldero.android.complat.base.IView

class ColumnSubContract {
    interface View : IView {
        fun showCatesList(list: List<ResourceBean>)
    }

    interface Presenter {
        fun requestCates(id: String?)
    }
}
