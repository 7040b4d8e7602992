/*
 * Pairs the department-list presenter, which takes a nullable area code, with the view that
 * receives the parsed list; WorkDeptPresenter implements the first and calls back into the second.
 */
package com.eldero.android.product.appproject.work.contract

import com.eldero.android.complat.base.IView
import com.eldero.android.product.appproject.work.model.WorkDeptBean

class WorkDeptContract {

    /**
     * 行使部门的契约接口
     */
    interface Presenter {

        /**
         * 请求部门列表数据
         *
         * @param areaCode
         *      区域编码
         */
        fun requestDeptList(areaCode: String?)
    }

    /**
     * 行使部门的视图接口
     */
    interface View : IView {

        /**
         * 显示部门列表数据
         *
         * @param list
         *      部门列表
         */
        fun showDeptList(list: MutableList<WorkDeptBean>)
    }
}
