/*
 * Shows the signed-in user's profile screen: avatar, nickname, masked phone, masked name and ID
 * number, and verification level. initData loads the stored user from UserBlf once and fills three
 * display sections from that one held bean. Bus events later either refetch the user from the
 * server or reread the stored copy. Each clickable row opens an editing screen, a web page or a
 * fixed maintenance toast, behind a 500 ms repeat-click guard. After a successful fetch, the
 * changed fields are copied into the held bean, which is redrawn, saved to the database and
 * announced on the bus as "modifyUser".
 */
package com.eldero.android.product.component.user.activity

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.complat.widget.roundwidget.JmRoundRelativeLayout
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.user.model.UserBlf
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.utils.DbUtils
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.RxEventMsg
import com.eldero.android.product.utils.StartUtils

/**
 * Runs without a presenter, so setPresenter and showEmptyView do nothing and all loading happens
 * directly through UserBlf.
 */
class UserInfoActivity : BaseActivity<BasePresenter<IView>>() {
    /**
     * Assigned in initData, so initData must run before any bus event or request handler uses it.
     */
    private lateinit var userBlf: UserBlf

    /**
     * Every click handler and display method reads this one shared bean. The avatar and nickname
     * rows skip their action while it is null, and the displays read it through safe calls.
     */
    var userInfoBean: UserInfoBean? = null

    override fun getContentViewId(): Int {
        return R.layout.user_info_activity
    }

    override fun setPresenter() {
    }

    override fun showEmptyView() {
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        userBlf = UserBlf()
        // Loaded before the three init calls because each of them reads userInfoBean when it runs.
        userInfoBean = userBlf.getUserInfo()
        initDynamicInfo()
        initUserInfo()
        initAuthLevel()

        // A "modifySuccess" event triggers a server refetch. The binding to ON_DESTROY ends the
        // subscription when the activity is destroyed, so no redraw reaches a dead screen.
        RxBus.getInstace().toObservable("modifySuccess")
            .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe {
                requestGetUserInfo()
            }

        // A "refreshUser" event rereads the stored user but redraws only the verification level.
        // Avatar, nickname, phone, name and ID keep their current text.
        RxBus.getInstace().toObservable("refreshUser")
            .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
            .subscribe {
                userInfoBean = userBlf.getUserInfo()
                initAuthLevel()
            }
    }

    override fun initView() {
        val topBar = findViewById<JmTopBar>(R.id.top_toolbar)
        // The top bar's left button behaves exactly like the system back action.
        topBar.setOnLeftClickListener(
            object : JmTopBar.OnLeftClickListener {
                override fun onClick() {
                    onBackPressed()
                }
            }
        )

        val userAvatarRL = findViewById<JmRoundRelativeLayout>(R.id.user_avatar_rl)
        userAvatarRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                // Repeat-click guard used by every row. A click is accepted only if more than 500
                // ms have passed since the last accepted click on this view: with the last at 1000
                // ms, a click at 1400 is ignored (400 is not over 500) and one at 1501 is
                // accepted. Only accepted clicks update the stored time. Checkable views bypass
                // the guard.
                if (curClickTime - DoubleClickUtils.getLastClickTime(userAvatarRL) > 500L || userAvatarRL is Checkable) {
                    DoubleClickUtils.setLastClickTime(userAvatarRL, curClickTime)
                    if (userInfoBean != null) {
                        // Passes the username and access token so the avatar screen can act for
                        // this user.
                        ChooseAvatarActivity.start(
                            this@UserInfoActivity,
                            userInfoBean!!.username,
                            userInfoBean!!.accessToken
                        )
                    }
                }
            }
        })

        val nicknameRL = findViewById<RelativeLayout>(R.id.nickname_rl)
        nicknameRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(nicknameRL) > 500L || nicknameRL is Checkable) {
                    DoubleClickUtils.setLastClickTime(nicknameRL, curClickTime)
                    if (userInfoBean != null) {
                        // Passes the current display name and token to the nickname editor. When
                        // that editor reports success, the "modifySuccess" subscription refetches
                        // the user.
                        ModifyNicknameActivity.start(
                            this@UserInfoActivity,
                            userInfoBean!!.displayName,
                            userInfoBean!!.accessToken
                        )
                    }
                }
            }
        })

        val phoneRL = findViewById<RelativeLayout>(R.id.phone_rl)
        phoneRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(phoneRL) > 500L || phoneRL is Checkable) {
                    DoubleClickUtils.setLastClickTime(phoneRL, curClickTime)
                    // Requires a loaded user even though the opened page gets no data from the
                    // bean.
                    if (userInfoBean != null) {
                        val url = "https://gov-app.example/jmopen/webapp/html5/validatelogin/index.html"
                        StartUtils.startUrl(url)
                    }
                }
            }
        })

        val authLevelRL = findViewById<RelativeLayout>(R.id.auth_level_rl)
        authLevelRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(authLevelRL) > 500L || authLevelRL is Checkable) {
                    DoubleClickUtils.setLastClickTime(authLevelRL, curClickTime)
                    // Unlike the avatar and nickname rows, this opens the verification screen even
                    // when no user is loaded.
                    startActivity(
                        Intent(
                            this@UserInfoActivity,
                            AuthActivity::class.java
                        )
                    )
                }
            }
        })

        val levelRL = findViewById<RelativeLayout>(R.id.level_rl)
        levelRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(levelRL) > 500L || levelRL is Checkable) {
                    DoubleClickUtils.setLastClickTime(levelRL, curClickTime)
                    // The level row only shows a "under maintenance" toast, like the occupation,
                    // estate and privacy rows below.
                    toastMessage("维护中")
                }
            }
        })

        val occupationTV = findViewById<TextView>(R.id.mine_occupation_tv)
        occupationTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(occupationTV) > 500L || occupationTV is Checkable) {
                    DoubleClickUtils.setLastClickTime(occupationTV, curClickTime)
                    toastMessage("维护中")
                }
            }
        })

        val estateTV = findViewById<TextView>(R.id.mine_estate_tv)
        estateTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(estateTV) > 500L || estateTV is Checkable) {
                    DoubleClickUtils.setLastClickTime(estateTV, curClickTime)
                    toastMessage("维护中")
                }
            }
        })

        val privacyTV = findViewById<TextView>(R.id.privacy_setting_tv)
        privacyTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(privacyTV) > 500L || privacyTV is Checkable) {
                    DoubleClickUtils.setLastClickTime(privacyTV, curClickTime)
                    toastMessage("维护中")
                }
            }
        })
    }

    /**
     * 动态信息
     */
    private fun initDynamicInfo() {
        val avatarIV = findViewById<ImageView>(R.id.avatar_iv)
        // Loads the avatar as a cross-fading circle and shows the default avatar drawable when
        // loading fails.
        LoaderUtils.Builder().load(userInfoBean?.avatarUrl)
            .into(avatarIV)
            .hasCrossFade(true)
            .error(R.drawable.mine_user_avatar)
            .isCircle(true)
            .show()

        val nicknameTV = findViewById<TextView>(R.id.nickname_tv)
        nicknameTV.text = userInfoBean?.displayName

        // Masks the phone as its first three characters, four stars and its last four:
        // "13800001111" becomes "138****1111". Empty or null values show as blank.
        var phoneStr = userInfoBean?.phone
        val phoneTV = findViewById<TextView>(R.id.phone_tv)
        phoneTV.text =
            if (StringUtils.isEmpty(phoneStr)) "" else StringBuilder().append(
                phoneStr!!.substring(
                    0,
                    3
                )
            )
                .append("****")
                .append(phoneStr!!.substring(phoneStr!!.length - 4, phoneStr!!.length))
                .toString()
    }

    /**
     * 静态信息
     */
    private fun initUserInfo() {
        // A usertype of "1" shows the person's own real name. Any other type shows the legal
        // representative's name, which is passed through desensitizeName before display.
        var realNameStr =
            if (userInfoBean?.usertype == "1") userInfoBean?.realName else userInfoBean?.legalRepresentative
        val realNameTV = findViewById<TextView>(R.id.realname_tv)
        realNameTV.text = StringUtils.desensitizeName(realNameStr)

        // Uses the same usertype switch to choose between the personal ID code and the legal
        // representative's ID code.
        var idCardStr =
            if (userInfoBean?.usertype == "1") userInfoBean?.idCode else userInfoBean?.legalIdCode
        val idCardTV = findViewById<TextView>(R.id.id_card_tv)
        // Keeps the first three and last four characters around eleven stars. An 18-character ID
        // therefore still displays as 18 characters, with 7 of them readable.
        idCardTV.text =
            if (StringUtils.isEmpty(idCardStr)) "" else StringBuilder().append(
                idCardStr!!.substring(
                    0,
                    3
                )
            )
                .append("***********")
                .append(idCardStr!!.substring(idCardStr!!.length - 4, idCardStr!!.length))
                .toString()
    }

    /**
     * 认证信息
     */
    private fun initAuthLevel() {
        val authLevelTV = findViewById<TextView>(R.id.auth_level_tv)
        authLevelTV.text =
            when (if (userInfoBean?.authLevel == null) -1 else userInfoBean?.authLevel) {
                0 -> "未认证"

                1 -> "L1实名认证"

                2 -> "L2实人认证"

                else -> ""
            }
    }

    private fun requestGetUserInfo() {
        // Fetches fresh user data with the held access token. The callback is bound to ON_DESTROY,
        // so a reply arriving after destruction is not delivered.
        userBlf.requestGetNaturalUserInfo(userInfoBean?.accessToken)
            .execute(lifecycleProvider,
                Lifecycle.Event.ON_DESTROY,
                object : RequestCallBack<String>() {
                    override fun onSuccess(data: String) {
                        // A parse failure is swallowed and leaves res null, so a malformed reply
                        // is silently ignored like an unsuccessful one.
                        var res: JSONObject? = null
                        try {
                            res = JSON.parseObject(data)
                        } catch (e: JSONException) {
                        }
                        // Acts only when the reply has success set to true and a "data" object.
                        if (res != null && res.getBooleanValue("success")) {
                            val jsonObject = res.getJSONObject("data")
                            if (jsonObject != null) {
                                val newUserInfo =
                                    jsonObject.toJavaObject(UserInfoBean::class.java)
                                // Copies just the avatar UUID, avatar URL, display name and phone
                                // into the existing bean. Other local fields, such as the token
                                // and verification level, are kept rather than replaced by the
                                // server copy.
                                userInfoBean!!.avatarUuid = newUserInfo.avatarUuid
                                userInfoBean!!.avatarUrl = newUserInfo.avatarUrl
                                userInfoBean!!.displayName = newUserInfo.displayName
                                userInfoBean!!.phone = newUserInfo.phone
                                // Redraws only the section whose fields were copied, then saves
                                // the merged bean before posting "modifyUser" so other listeners
                                // can see the update.
                                initDynamicInfo()
                                DbUtils.getInstance().user().insertOrReplace(userInfoBean)
                                RxBus.getInstace().post("modifyUser", null)
                            }
                        }
                    }

                    // Failures are ignored, so the screen keeps showing the values it already had.
                    override fun onFail(errCode: Int, errMsg: String) {

                    }
                })
    }
}
