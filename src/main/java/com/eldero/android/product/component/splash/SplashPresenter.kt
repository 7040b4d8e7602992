/*
 * Drives the splash screen: requestSplash sends the stored "splash_flag" to the server, and when
 * the returned flag differs, it saves the new flag, deletes the cached image and downloads the
 * first picture into the model's localpic directory as splash<flag>.jpg. Both network calls run
 * through execute with the presenter's lifecycle and ON_DESTROY, and their results reach the
 * nullable view through showLocalPic or showSplash.
 */
package com.eldero.android.product.component.splash

import android.arch.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.DownloadCallBack
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.FileUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import java.io.File

class SplashPresenter : BasePresenter<SplashContract.View>(), SplashContract.Preserent {
    private val mSplashModel = SplashModel()

    //下载图片
    fun downloadSplashImg(url: String) {
        // Only http or https URLs are downloaded; any other value is silently ignored.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // This reads the flag after requestSplash has stored the new one, so the file is named
            // with the new flag.
            val flag = SPUtils.instance.getString("splash_flag", "")
            HttpUtils.downLoad(url).setDirName(mSplashModel.localpic)
                    .setFileName("splash${flag}.jpg")
                    .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : DownloadCallBack<File>() {
                        override fun onProgress(progress: Int, total: Long) {
                        }

                        override fun onSuccess(data: File) {
                            view?.showLocalPic(data.path)
                        }

                        // Errors are ignored, so the view is not told about a failed download.
                        override fun onFail(errCode: Int, errMsg: String) {
                        }
                    })
        }
    }


    override fun getLocalPic() {
        view?.showLocalPic(mSplashModel.getLocalPic())
    }

    override fun requestSplash() {
        // "-1" is sent when no flag has been stored yet.
        val currentFlag = SPUtils.instance.getString("splash_flag", "-1")
        mSplashModel.requestSplash().addParam("flag", currentFlag)
                .execute(lifecycle, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        val splashEntity = JSONObject.toJavaObject(JSON.parseObject(data), SplashEntity::class.java)
                        if (splashEntity != null) {
                            // Example: stored "3" and server "4" stores "4", deletes splash3.jpg
                            // and downloads to splash4.jpg; a null flag from the server takes the
                            // else branch.
                            if (splashEntity.flag != null && splashEntity.flag != currentFlag) { //是否和之前保存的flag一样 不一样才更新
                                SPUtils.instance.put("splash_flag", splashEntity.flag)
                                //删除本地图片 缓存一张
                                FileUtils.deleteFile(mSplashModel.localpic + "splash${currentFlag}.jpg")
                                //存在图片广告 下载图片
                                if (splashEntity.pics != null && splashEntity.pics.size > 0 && !StringUtils.isEmpty(splashEntity.pics[0].pic)) {
                                    val link = splashEntity.pics[0]
                                    downloadSplashImg(link.pic)
                                } else {//不存在图片广告 为了加载网络启动图
                                    // Passing null tells the view there is no cached picture for
                                    // this flag.
                                    view?.showLocalPic(null)
                                }
                            } else { //有flag 但是没有本地图片 说明是之前的接口请求失败或者其他，则去再次保存下
                                // Same flag but no local file, so the picture is downloaded again
                                // under the current flag.
                                if (StringUtils.isEmpty(mSplashModel.getLocalPic()) && splashEntity.pics != null && splashEntity.pics.size > 0) {
                                    val link = splashEntity.pics[0]
                                    if (!StringUtils.isEmpty(link.pic)) {
                                        downloadSplashImg(link.pic)
                                    }
                                }
                            }
                            //存在启动图广告 显示服务端启动图
                            if (splashEntity.pics != null && splashEntity.pics.size > 0) {
                                // This runs in both branches and can run before the download
                                // finishes.
                                view?.showSplash(splashEntity)
                            }
                        }

                    }

                    // On failure nothing changes, so the stored flag and cached image are kept.
                    override fun onFail(errCode: Int, errMsg: String) {

                    }
                })
    }
}
