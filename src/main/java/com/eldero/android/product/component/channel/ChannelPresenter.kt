/*
 * Loads a site's channel list for the view from two sources. getChannelsList reads rows cached in
 * the local database, and requestChannelsList fetches from the server and rewrites that cache.
 * Both tie their work to the owner lifecycle until ON_DESTROY. The isRefresh argument sent to the
 * view is false for cached data and true for fetched data. A per-site flag kept in preferences
 * decides whether a server response is applied at all.
 */
package com.eldero.android.product.component.channel

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.http.common.RxSchedulers
import com.eldero.android.complat.http.exception.ApiException
import com.eldero.android.complat.http.observer.BaseObserver
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.product.beandao.ChannelBeanDao
import com.eldero.android.product.utils.DbUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class ChannelPresenter : BasePresenter<ChannelContract.View>(),ChannelContract.Presenter {

    private val mChannelModel = ChannelBlf()

    override fun getChannelsList(siteid: Int){

        // The query runs inside the Observable, so it executes on whichever thread applySchedulers
        // subscribes it on.
        Observable.create<List<ChannelBean>> { emitter: ObservableEmitter<List<ChannelBean>> ->
            val list = DbUtils.getInstance().channels().queryBuilder().where(ChannelBeanDao.Properties.Siteid.eq(siteid)).list()
            emitter.onNext(list)
            emitter.onComplete()
        }.compose(getLifecycle().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(object : BaseObserver<List<ChannelBean>>(){
                    override fun onSuccess(list: List<ChannelBean>?) {
                        list?.let {
                           // An empty cache shows nothing and leaves the view as it was.
                           if(list.isNotEmpty()){
                               getView()?.showChannelsList(list,false)
                           }
                        }
                    }

                    override fun onFail(apiException: ApiException) {
                    }
                })
    }

    override fun requestChannelsList(siteid: Int){
        mChannelModel.requestFirst(siteid).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY,
                object : RequestCallBack<String>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        if(getView() != null){
                            getView()!!.showEmptyView()
                            getView()!!.toastMessage(errMsg)
                        }
                    }

                    override fun onSuccess(data: String) {

                        // A malformed body leaves jsonobj null, which makes newflag null and skips
                        // the whole update.
                        var jsonobj: JSONObject? = null
                        try {
                            jsonobj = JSON.parseObject(data)
                        } catch (e: JSONException) {

                        }

                        // Example: on first run the stored value is the default -1, so any server
                        // flag other than -1 counts as new; if the server repeats the last stored
                        // flag, nothing happens.
                        val oldFlag = SPUtils.getInstance().getString("first_flag_$siteid", "-1")
                        val newflag = jsonobj?.getString("flag")
                        if (newflag != null && newflag != oldFlag) {

                            // The flag is saved before the channel array is checked, so a later
                            // response with the same flag is skipped even if this one had no
                            // channels.
                            SPUtils.getInstance().put("first_flag_$siteid", newflag)

                            if(jsonobj != null){
                                val jsonArray = jsonobj.getJSONArray("channels")
                                if (jsonArray != null && jsonArray.size > 0) {
                                    val channels: MutableList<ChannelBean> = ArrayList()
                                    for(i in 0 until jsonArray.size){
                                        val channel = jsonArray.getJSONObject(i).toJavaObject(ChannelBean::class.java)
                                        // Setting siteid on each bean lets the per-site delete and
                                        // query match these rows.
                                        channel.siteid = siteid
                                        channels.add(channel)
                                    }
                                    // This site's existing rows are deleted before the insert, so
                                    // channels the server no longer sends do not stay in the
                                    // cache.
                                    DbUtils.getInstance().channels().queryBuilder().where(ChannelBeanDao.Properties.Siteid.eq(siteid)).buildDelete().executeDeleteWithoutDetachingEntities()
                                    DbUtils.getInstance().channels().insertOrReplaceInTx(channels)
                                    getView()?.showChannelsList(channels,true)
                                }else{

                                    getView()?.showEmptyView()
                                }
                            }

                        }
                    }
                }
        )
    }

}
