/*
 * Settings screen that checks for updates, measures and clears the image disk cache, opens help
 * and policy pages, and handles logout and account cancellation. initData creates userBlf and
 * loads the current user. initUser then shows the password, cancel and logout rows only when a
 * user exists, and it runs again on every "logout" event from RxBus. Cancelling an account at
 * authLevel 2 first goes through face verification in requestInitAuth and initSuccess, retrying
 * with a refreshed token when the server reports invalid_token; other users open
 * DisableUserActivity directly. Cache work runs on the io scheduler and posts its results back on
 * the main thread.
 */
package com.eldero.android.product.appproject

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback
import com.eldero.android.complat.FBase
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.FileUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.activity.DisableUserActivity
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.component.versionupdate.VersionUpdate
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.StartUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingActivity : BaseActivity<BasePresenter<IView>>(), View.OnClickListener {

    /**
     * Snapshot of the logged-in user taken by initUser; null means nobody is logged in, which
     * hides the account rows.
     */
    private var userInfoBean: UserInfoBean? = null

    override fun getContentViewId(): Int {
        return R.layout.product_setting
    }

    /**
     * Single dispatcher for all clickable rows; every id handled here is registered through
     * DoubleClickUtils.setSingleClick, either in initView or in initUser.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.eldero.izhengzhou.android.R.id.setting_update_rl -> {// 版本更新
                val rxVersionUpdate = VersionUpdate(this)
                rxVersionUpdate.request("about")
            }
            com.eldero.izhengzhou.android.R.id.setting_clear_cache_rl -> {// 缓存清理
                // Clearing needs confirmation; the cancel button has a null listener, so it only
                // closes the dialog.
                AlertDialog.Builder(this)
                    .setTitle(R.string.setting_clear_dialog_title)
                    .setMessage(R.string.setting_clear_dialog_message)
                    .setPositiveButton(R.string.dialog_sure_btn) { dialog, _ ->
                        clearCache()
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.dialog_cancel_btn, null)
                    .show()
            }
            com.eldero.izhengzhou.android.R.id.setting_modify_pwd_tv -> {// 修改密码
                StartUtils.startUrl("https://portal.example/jmopen/webapp/html5/resetpwd/index.html")
            }
            com.eldero.izhengzhou.android.R.id.setting_feedback_tv -> {// 意见与反馈
                StartUtils.startUrl("https://portal.example/jmopen/webapp/html5/suggest/index.html")
            }
            com.eldero.izhengzhou.android.R.id.setting_contact_us_tv -> {// 联系我们
                startActivity(Intent(this, ContactUsActivity::class.java))
            }
            com.eldero.izhengzhou.android.R.id.setting_user_privacy_policy_tv -> {// 用户隐私政策
                StartUtils.startUrl("https://portal.example/ys.html", "用户隐私政策")
            }
            com.eldero.izhengzhou.android.R.id.logout_btn -> {// 退出当前账号
                AlertDialog.Builder(this)
                    .setTitle(R.string.setting_logout_title)
                    .setMessage(R.string.setting_logout_message)
                    .setPositiveButton(R.string.dialog_sure_btn) { dialog, _ ->
                        userBlf.loginout(userInfoBean?.userId ?: "")
                        dialog.dismiss()
                        // Subscribers to "logout" refresh themselves, including this activity's
                        // own subscription from initData, which re-runs initUser before finish
                        // closes the screen; an empty userId is sent when no user is cached.
                        RxBus.getInstace().post("logout", null)
                        finish()
                    }
                    .setNegativeButton(R.string.dialog_cancel_btn, null)
                    .show()
            }
            com.eldero.izhengzhou.android.R.id.setting_disable_user_tv -> { //注销账号
                // Users at authLevel 2 must pass face verification before cancelling; any other
                // level goes straight to DisableUserActivity with whatever user fields are
                // present.
                if (userInfoBean != null && userInfoBean!!.authLevel == 2) {
                    val accessToken = userInfoBean!!.accessToken
                    requestInitAuth(accessToken)
                } else {
                    DisableUserActivity.start(
                        this,
                        userInfoBean?.userId,
                        userInfoBean?.accessToken,
                        "1" == userInfoBean?.usertype)
                }
            }
        }
    }

    override fun setPresenter() {
    }

    /**
     * Assigned in initData; initUser, logout and token refresh all read it, so they must run after
     * that or the lateinit access throws.
     */
    private lateinit var userBlf : UserBlf

    /**
     * 初始化刷脸认证
     */
    fun requestInitAuth(accessToken: String) {
        // Asks the server to open a face verification session for the given token, with the
        // request bound to the ON_DESTROY event of lifecycleProvider.
        HttpUtils.post("jmportalzs/interfaces/Csb/initAuthentication.do").upForms("bizCode", "FACE_SDK")
            .upForms("token", accessToken)
            .execute(lifecycleProvider, Lifecycle.Event.ON_DESTROY, object : RequestCallBack<String>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    // Failure before a usable response: only the supplied error message is shown.
                    toastMessage(errMsg)
                }

                override fun onSuccess(data: String) {
                    val json = JSON.parseObject(data)
                    // When success is true, data.certifyUrl and data.certifyId are passed to
                    // initSuccess to launch the verification SDK.
                    if (json.getBooleanValue("success")) {
                        //请求成功
                        val jsonObject = json.getJSONObject("data")
                        val certifyUrl = jsonObject.getString("certifyUrl")
                        val certifyId = jsonObject.getString("certifyId")
                        //使用URL和certifyId调用SDK认证服务
                        initSuccess(certifyUrl, certifyId)
                    } else {
                        //请求失败
                        val error = json.getString("error")
                        // On an expired token, userBlf.refreshToke fetches a new one and
                        // requestInitAuth runs again with it, so the whole request repeats; a
                        // refresh error shows its message instead.
                        if ("invalid_token" == error) { //token超时
                            userBlf.refreshToke(object : UserBlf.RefreshCallback{
                                override fun getAccessToken(accessToken: String) {
                                    requestInitAuth(accessToken)
                                }
                                override fun requestError(code: String?, message: String?) {
                                    toastMessage(message)
                                }
                            })
                        } else {
                            // Any other business failure shows the server's message field as a
                            // toast.
                            val message = json.getString("message")
                            toastMessage(message)
                        }
                    }
                }
            })
    }

    /**
     * Starts the verification SDK with the session URL and id from requestInitAuth, then reacts to
     * its result callback.
     */
    fun initSuccess(certifyUrl: String, certifyId: String){
        val params: com.alibaba.fastjson.JSONObject = com.alibaba.fastjson.JSONObject()
        params.put("url", certifyUrl)
        params.put("certifyId", certifyId)
        //调用服务启动SDK
        ServiceFactory.build().startService(this, params, object : ICallback {
            override fun onResponse(map: Map<String?, String?>?) {
                // The callback map is converted through JSON so that resultStatus can be read as a
                // string; a missing resultStatus leaves the user on this screen.
                val result = JSON.parseObject(JSON.toJSONString(map))
                val resultStatus = result.getString("resultStatus")
                //resultStatus值为9000,即为认证并比对成功
                if (!StringUtils.isEmpty(resultStatus)
                    && "9000" == resultStatus
                ) {
                    // Reached only after a successful comparison; every other resultStatus is
                    // ignored without any message.
                    DisableUserActivity.start(
                        this@SettingActivity,
                        userInfoBean?.userId,
                        userInfoBean!!.accessToken,
                        "1" == userInfoBean!!.usertype
                    )
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The top bar's back arrow behaves like the system back key.
        findViewById<JmTopBar>(R.id.top_toolbar).setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.app_version_tv).text = "v2.0.2"
        // Rows that do not depend on login are wired once here; account rows are wired in initUser
        // so that their visibility follows the current user.
        DoubleClickUtils.setSingleClick(findViewById<RelativeLayout>(R.id.setting_update_rl), this)
        DoubleClickUtils.setSingleClick(findViewById<RelativeLayout>(R.id.setting_clear_cache_rl), this)
        DoubleClickUtils.setSingleClick(findViewById<TextView>(R.id.setting_feedback_tv), this)
        DoubleClickUtils.setSingleClick(findViewById<TextView>(R.id.setting_contact_us_tv), this)
        DoubleClickUtils.setSingleClick(findViewById<TextView>(R.id.setting_user_privacy_policy_tv), this)
    }

    override fun showEmptyView() {
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // Must exist before initUser reads userInfo from it.
        userBlf = UserBlf()
        initUser()
        computeCacheSize()
        // Re-reads the user on each "logout" event until ON_DESTROY, so row visibility follows the
        // stored user after a logout.
        RxBus.getInstace().toObservable("logout").compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe({ initUser() })
    }

    private fun initUser() {
        // Each call replaces the cached bean, so later clicks use the latest user data.
        userInfoBean = userBlf.userInfo

        val modifyPwdTv = findViewById<TextView>(R.id.setting_modify_pwd_tv)
        // GONE rather than INVISIBLE, so the rows take no space when nobody is logged in.
        modifyPwdTv.visibility = if (userInfoBean == null) View.GONE else View.VISIBLE
        DoubleClickUtils.setSingleClick(modifyPwdTv, this)

        val disableUserTv = findViewById<TextView>(R.id.setting_disable_user_tv)
        disableUserTv.visibility = if (userInfoBean == null) View.GONE else View.VISIBLE
        DoubleClickUtils.setSingleClick(disableUserTv, this)

        val logoutJmrb = findViewById<JmRoundButton>(R.id.logout_btn)
        logoutJmrb.visibility = if (userInfoBean == null) View.GONE else View.VISIBLE
        DoubleClickUtils.setSingleClick(logoutJmrb, this)
    }

    /**
     * 计算当前应用的缓存文件大小
     */
    @SuppressLint("CheckResult")
    private fun computeCacheSize(){
        // Only the image loader's disk cache subfolder is measured, not the whole cache directory.
        val internalCache = FBase.getBaseApp().cacheDir     // /data/data/包名/cache
        internalCache?.let {
            Observable.just(it).map {
                val size = FileUtils.getDirLength(internalCache.toString() + "/image_manager_disk_cache") // 下面这个是glide加载的图片的缓存
                // A length of -1 shows a blank label; any other length is formatted by
                // byte2FitMemorySize, so 1536 bytes becomes "1.50KB".
                if (size.toInt() == -1) "" else byte2FitMemorySize(size)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { s -> findViewById<TextView>(R.id.cache_size_tv).text = s }
        }
    }

    @SuppressLint("CheckResult")
    private fun clearCache(){
        // 清除内存缓存
        LoaderUtils.clearMemoryCache(this)

        // Memory cache is cleared on the calling main thread above, while the disk wipe runs here
        // on an io thread; the single true emission triggers the UI update.
        Observable.create<Boolean> {
            // 清除磁盘缓存
            LoaderUtils.clearDiskCache(this)
            it.onNext(true)
            it.onComplete()
        }.subscribeOn (Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                // The size is recomputed only after the disk wipe has finished, so the label
                // reflects the emptied folder.
                computeCacheSize()
                // 提示缓存清除成功
                ToastUtils.showShort(R.string.setting_clear_success)
            }
    }

    /**
     * 计算大小
     */
    private fun byte2FitMemorySize(len: Long): String {
        // Picks the largest unit that len reaches and prints two decimals, adding 5E-4 before
        // rounding; for example, 1048576 bytes gives 1.0005 and prints "1.00MB", and zero prints
        // an empty string.
        return if (len < 0) {
            "shouldn't be less than zero!"
        } else if (len == 0L) {
            ""
        } else if (len < 1024) {
            String.format("%.2fB", (len + 5E-4))
        } else if (len < 1048576) {
            String.format("%.2fKB", (len.toDouble() / 1024 + 5E-4))
        } else if (len < 1073741824) {
            String.format("%.2fMB", (len.toDouble() / 1048576 + 5E-4))
        } else {
            String.format("%.2fGB", (len.toDouble() / 1073741824 + 5E-4))
        }
    }
}
