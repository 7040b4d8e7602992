/*
 * Supplies site data to the view from two sources. requestSite fetches JSON, maps each element of
 * its "data" array to a SiteBean and passes the list to showSiteList. It falls back to
 * showEmptyView on a failed request, an unparsable body or an empty array. queryCity and
 * queryDistrict read the type 0 and type 1 rows from the local database and hand them to
 * showLocalCity and showLocalDistrict.
 */
package com.eldero.android.product.appproject.site

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.product.beandao.SiteBeanDao
import com.eldero.android.product.utils.DbUtils

class SitePresenter : BasePresenter<SiteContract.View>(), SiteContract.Presenter {
    override fun requestSite(xzqhdm: String?) {
        HttpUtils.get("jmportalzs/interfaces/Bszn/getLocalArea.do")
                .addParam("id", xzqhdm)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        view?.showEmptyView()
                    }
                    override fun onSuccess(data: String) {
                        // A malformed body becomes null and takes the empty-view path below
                        // instead of throwing.
                        val json = try {
                            JSON.parseObject(data)
                        } catch (e: JSONException) {
                            null
                        }
                        val array = json?.getJSONArray("data")
                        val list = ArrayList<SiteBean>()
                        if (array == null || array.size <= 0) {
                            //没有相对应的站点
                            view?.showEmptyView()
                        } else {
                            for (i in 0 until array.size) {
                                val site = array.getJSONObject(i).toJavaObject(SiteBean::class.java)
                                list.add(site)
                            }
                            view?.showSiteList(list)
                        }
                    }
                })
    }

    override fun queryCity() {
        // greenDAO's unique() returns null when no row has type 0, in which case the view is left
        // unchanged, and it throws if more than one row matches.
        val siteBean = DbUtils.getInstance().site().queryBuilder()
                .where(SiteBeanDao.Properties.Type.eq(0))
                .unique()
        if (siteBean != null) {
            view?.showLocalCity(siteBean)
        }
    }

    override fun queryDistrict() {
        val list = DbUtils.getInstance().site().queryBuilder()
                .where(SiteBeanDao.Properties.Type.eq(1))
                .list()
        if (list != null) {
            view?.showLocalDistrict(list)
        }
    }
}
