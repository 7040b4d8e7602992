/*
 * Declares the site-selection contract: the presenter loads sites remotely or from the database
 * and pushes them into these view callbacks.
 */
package com.eldero.android.product.appproject.site

import com.eldero.android.complat.base.IView

class SiteContract {

    interface View : IView {
        fun showLocalCity(bean: SiteBean)
        fun showLocalDistrict(list: List<SiteBean>)
        fun showSiteList(list: List<SiteBean>)
    }

    interface Presenter {
        fun requestSite(xzqhdm: String?)
        fun queryCity()
        fun queryDistrict()
    }

}
