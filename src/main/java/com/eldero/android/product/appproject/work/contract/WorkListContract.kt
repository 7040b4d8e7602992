package com.eldero.android.product.appproject.work.contract

import com.eldero.android.complat.base.IView
import com.eldero.android.product.appproject.work.model.WorkListBean

/**
 * Service list contract with paging. A refresh always asks for page 1 with 10 rows, and load-more
 * passes its page number through as a string. An empty refresh goes to showEmptyView, but
 * showMoreList may receive an empty list.
 */
class WorkListContract {

    /**
     * 行使事项的契约接口
     */
    interface Presenter {

        /**
         * 请求刷新列表数据
         *
         * @param areaCode
         *      区域编码
         * @param forUser
         *      用户属性
         * @param personZt
         *      了解应用主体
         * @param enterpriseZt
         *      了解应用主体
         * @param deptUnid
         *      服务机构
         * @param handleChannel
         *      支持online
         */
        fun requestRefreshList(areaCode: String, forUser: String?, personZt: String?, enterpriseZt: String?, deptUnid: String?, handleChannel: Boolean)

        /**
         * 请求加载更多数据
         *
         * @param areaCode
         *      区域编码
         * @param forUser
         *      用户属性
         * @param personZt
         *      了解应用主体
         * @param enterpriseZt
         *      了解应用主体
         * @param deptUnid
         *      服务机构
         * @param currentPageNum
         *      页数
         * @param handleChannel
         *      支持online
         */
        fun requestMoreList(areaCode: String, forUser: String?, personZt: String?, enterpriseZt: String?, deptUnid: String?, currentPageNum: String, handleChannel: Boolean)
    }

    /**
     * 行使事项的视图接口
     */
    interface View : IView {

        /**
         * 显示刷新列表数据
         *
         * @param list
         *      刷新列表
         */
        fun showRefreshList(list: MutableList<WorkListBean>)

        /**
         * 显示加载更多数据
         *
         * @param list
         *      更多列表
         */
        fun showMoreList(list: MutableList<WorkListBean>)
    }
}
