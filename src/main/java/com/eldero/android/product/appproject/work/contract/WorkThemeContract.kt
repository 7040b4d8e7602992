/*
 * Declares two parameterless theme requests on the presenter side, both answered through the
 * single showThemeList callback on the view side; WorkThemePresenter implements the presenter and
 * calls back into the view.
 */
package com.eldero.android.product.appproject.work.contract

import com.eldero.android.complat.base.IView
import com.eldero.android.product.appproject.work.model.WorkThemeBean

class WorkThemeContract {

    /**
     * 行使主题的契约接口
     */
    interface Presenter {

        /**
         * 请求法人
         */
        fun requestFrThemeList()

        /**
         * 请求自然人
         */
        fun requestGrThemeList()
    }

    /**
     * 行使主题的视图接口
     */
    interface View : IView {

        /**
         * 显示行使主题列表
         *
         * @param list
         *      行使列表
         */
        fun showThemeList(list: MutableList<WorkThemeBean>)
    }
}
