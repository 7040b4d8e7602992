/*
 * Defines the contract between the service-zone screen, which shows category lists, and the
 * presenter that fetches them by id.
 */
package com.eldero.android.product.appproject.servicezone

import com.eldero.android.complat.base.IView
import com.eldero.android.product.component.column.ResourceBean

class ServiceZoneContract {
    interface View : IView {
        fun showCatesList(list: List<ResourceBean>)

    }

    interface Presenter {
        //请求下级分类
        fun requestCates(id: String)

        //请求工作栏目
        fun requestWorkCol(resourceId: String)

    }
}
