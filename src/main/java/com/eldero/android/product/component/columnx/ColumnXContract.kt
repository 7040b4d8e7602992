/*
 * Pairs the presenter's request by resource id with the view callback that receives the loaded
 * resource list.
 */
package com.eldero.android.product.component.columnx

import com.eldero.android.complat.base.IView
import com.eldero.android.product.component.column.ResourceBean

class ColumnXContract {
    interface Presenter{
        fun requestData(resourceId:String?)
    }
    interface View: IView {
        fun showData(list:MutableList<ResourceBean>)
    }
}
