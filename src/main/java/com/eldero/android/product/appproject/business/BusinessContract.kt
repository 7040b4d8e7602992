/*
 * Pairs a presenter that requests data by resource id with a view that receives the resulting
 * ResourceBean list.
 */
package com.eldero.android.product.appproject.business

import com.eldero.android.complat.base.IView
import com.eldero.android.product.component.column.ResourceBean

class BusinessContract {

    interface Presenter {
        fun requestData(resourceId: String)
    }

    interface View : IView {
        fun showData(list: MutableList<ResourceBean>)
    }
}
