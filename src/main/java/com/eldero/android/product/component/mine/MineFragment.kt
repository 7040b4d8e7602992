/*
 * Shows the user's profile screen and sends its taps on to other screens or web pages. initData
 * asks the presenter for the user and subscribes to RxBus events, each bound to ON_DESTROY, that
 * re-query the user, update points or refresh the coupon count; the presenter answers through the
 * MineContract.View callbacks at the end. setUserInfo stores the answer in mUserInfoBean, which
 * the click handlers from initView and onResume read each time they run, so they always act on the
 * latest user. A null user resets the header and counters, while a non-null, unmodified user
 * triggers further presenter requests whose results come back through the show methods.
 */
package com.eldero.android.product.component.mine

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.complat.utils.setSingleClick
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView
import com.eldero.android.product.R
import com.eldero.android.product.appproject.ContactUsActivity
import com.eldero.android.product.appproject.SettingActivity
import com.eldero.android.product.base.BaseFragment
import com.eldero.android.product.component.favorite.activity.FavoriteActivity
import com.eldero.android.product.component.message.MessageActivity
import com.eldero.android.product.component.user.activity.AuthActivity
import com.eldero.android.product.component.user.activity.LoginActivity
import com.eldero.android.product.component.user.activity.UserInfoActivity
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.utils.RxBus
import com.eldero.android.product.utils.RxEventMsg
import com.eldero.android.product.utils.StartUtils
import com.eldero.android.product.utils.check
import com.eldero.android.product.utils.initDzzz
import com.eldero.android.product.utils.openLicensePackage
import com.eldero.android.product.widget.GlideCircleWithBorder
import com.dorlabex.yearaudit.activities.IndexActivity
import com.dorlabex.yearaudit.net.bean.UserInformation

class MineFragment : BaseFragment<MinePresenter>(), MineContract.View {

    private var needInitDzzz = false

    /**
     * Holds the user last passed to setUserInfo, or null when none is set; handlers read it when
     * tapped, not when they are wired up, so they follow later updates without being rebuilt.
     */
    var mUserInfoBean: UserInfoBean? = null

    override fun getContentViewId(): Int = R.layout.mine_fragment

    @SuppressLint("CheckResult")
    override fun initData() {
        // The first query; its result reaches this fragment through setUserInfo, which then fills
        // in the header and starts the follow-up requests.
        presenter?.queryUserInfo()

        RxBus.getInstace()
            .toObservable("login")
            .compose(
                lifecycleProvider
                    .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
            )
            .subscribe {
                needInitDzzz = true
                // A login re-queries with the default argument, so the answer goes through the
                // full setUserInfo path, including the point, coupon and authenticated-user
                // requests.
                presenter!!.queryUserInfo()
            }
        RxBus.getInstace()
            .toObservable("logout")
            .compose(
                lifecycleProvider
                    .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
            )
            .subscribe {
                // Logout also re-queries, so whatever user the presenter reports afterwards
                // replaces mUserInfoBean and the header.
                presenter!!.queryUserInfo()
            }
        RxBus.getInstace()
            .toObservable("refreshUser")
            .compose(
                lifecycleProvider
                    .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
            )
            .subscribe {
                presenter!!.queryUserInfo()
            }
        // These last three subscriptions are disposed on ON_DESTROY, like the login, logout and
        // refreshUser subscriptions above.
        RxBus.getInstace()
            .toObservable("modifyUser")
            .compose(
                lifecycleProvider
                    .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
            )
            .subscribe {
                // Only this event passes true to queryUserInfo; the login, logout and refreshUser
                // events use the default.
                presenter!!.queryUserInfo(true)
            }
        RxBus.getInstace()
            .toObservable("addPointSuccess")
            .compose(
                lifecycleProvider
                    .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
            )
            .subscribe {
                // The event content must be an Int for this cast to succeed; it goes straight to
                // the point counter without a server request.
                showUserPoint(it.content as Int)
            }
        RxBus.getInstace()
            .toObservable("fetchCouponSuccess")
            .compose(
                lifecycleProvider
                    .bindUntilEvent(Lifecycle.Event.ON_DESTROY)
            )
            .subscribe {
                // Coupons are refreshed only while a user is held; with no user, the event does
                // nothing.
                mUserInfoBean?.let {
                    presenter?.requestCouponCount(it.accessToken)
                }
            }
    }

    override fun initView() {
        val mineTopSettingIv = requireView().findViewById<ImageView>(R.id.mine_top_setting_iv)
        val params = mineTopSettingIv.layoutParams as ConstraintLayout.LayoutParams
        // The top margin equals the status bar height, so the settings icon sits just below the
        // bar; the right margin is 11dp converted to pixels.
        params.setMargins(0, BarUtils.getStatusBarHeight(), DensityUtils.dp2px(11f), 0)
        mineTopSettingIv.layoutParams = params

        mineTopSettingIv.setSingleClick(500) {
            startActivity(Intent(activity, SettingActivity::class.java))
        }

        val itemBgIv = requireView().findViewById<ImageView>(R.id.item_bg_iv)
        // The header height scales with the screen width and then adds the status bar, using
        // integer math with the multiplication first: for a width of 1080 and a bar of 72, it
        // gives 1080*56/125 = 483 (483.84 truncated), plus 72, which is 555.
        itemBgIv.layoutParams.height = ScreenUtils.getScreenWidth() * 56 / 125 + BarUtils.getStatusBarHeight()

        val mineTopMessageIv = requireView().findViewById<ImageView>(R.id.mine_top_message_iv)
        mineTopMessageIv.setSingleClick(500) {
            startActivity(Intent(activity, MessageActivity::class.java))
        }

        val signTv = requireView().findViewById<JmRoundTextView>(R.id.sign_tv)
        signTv.setSingleClick(500) {
            // The handlers gated by check run their action only when it returns true; most pass
            // false as the second argument, while the license package and mineYktTv handlers use
            // the default.
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://cdn.example/h5app/h5app-point-h5/index.html")
            }
        }

        val itemLoginTv = requireView().findViewById<TextView>(R.id.item_login_tv)
        itemLoginTv.setSingleClick(500) {
            startActivity(Intent(activity, LoginActivity::class.java))
        }

        val itemAvatarIv = requireView().findViewById<ImageView>(R.id.item_avatar_iv)
        itemAvatarIv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                startActivity(Intent(activity!!, UserInfoActivity::class.java))
            }
        }

        val itemNameTv = requireView().findViewById<TextView>(R.id.item_name_tv)
        itemNameTv.setSingleClick(500) {
            // A tap on the name is replayed as a tap on the avatar, so it passes the same check
            // before UserInfoActivity opens.
            itemAvatarIv.performClick()
        }

        val itemLevelTv = requireView().findViewById<TextView>(R.id.item_level_tv)
        itemLevelTv.setSingleClick(500) {
            startActivity(Intent(activity!!, AuthActivity::class.java))
        }

        val mineBanjianRl = requireView().findViewById<RelativeLayout>(R.id.mine_banjian_rl)
        mineBanjianRl.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://portal.example/jmopen/webapp/html5/banjian/index.html")
            }
        }

        val mineLicensePackageRl = requireView().findViewById<RelativeLayout>(R.id.mine_license_package_rl)
        mineLicensePackageRl.setSingleClick(500) {
            // Unlike most gates here, this one calls check without the false argument.
            if (mUserInfoBean.check(activity as Context)) {
                openLicensePackage(activity!!)
            }
        }

        val minePointRl = requireView().findViewById<RelativeLayout>(R.id.mine_point_rl)
        minePointRl.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://cdn.example/h5app/h5app-point-h5/index.html#/score")
            }
        }

        val mineCouponRl = requireView().findViewById<RelativeLayout>(R.id.mine_coupon_rl)
        mineCouponRl.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://portal.example:10032/coupon-01/#/cardpackage")
            }
        }

        val scoreDetailTv = requireView().findViewById<TextView>(R.id.score_detail_tv)
        scoreDetailTv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://cdn.example/h5app/h5app-credit-h5/index.html#/")
            }
        }

        val activateNowIv = requireView().findViewById<ImageView>(R.id.activate_now_iv)
        activateNowIv.setSingleClick(500) {
            // The activate image forwards to the score detail handler, so it shares that handler's
            // check and target page.
            scoreDetailTv.performClick()
        }

        val fundsDetailTv = requireView().findViewById<TextView>(R.id.funds_detail_tv)
        fundsDetailTv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://portal.example/jmopen/webapp/html5/330gjj/index.html")
            }
        }

        val mineCollectTv = requireView().findViewById<TextView>(R.id.mine_collect_tv)
        mineCollectTv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                FavoriteActivity.intentActivity(activity!!, mUserInfoBean!!.userId)
            }
        }

        val mineAppraiseTv = requireView().findViewById<TextView>(R.id.mine_appraise_tv)
        mineAppraiseTv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://portal.example/jmopen/webapp/html5/wdpjyy/index.html")
            }
        }

        val mineAddressTv = requireView().findViewById<TextView>(R.id.mine_address_tv)
        mineAddressTv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://portal.example/jmopen/webapp/html5/dzgl/index.html")
            }
        }

        val mineExpressTv = requireView().findViewById<TextView>(R.id.mine_express_tv)
        mineExpressTv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://portal.example/jmopen/webapp/html5/emsyj/html/express.html")
            }
        }

        val mineFeedbackTv = requireView().findViewById<TextView>(R.id.mine_feedback_tv)
        mineFeedbackTv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context, false)) {
                StartUtils.startUrl("https://portal.example/jmopen/webapp/html5/suggest/index.html")
            }
        }

        val mineContactUsTv = requireView().findViewById<TextView>(R.id.mine_contact_us_tv)
        mineContactUsTv.setSingleClick(500) {
            startActivity(Intent(activity, ContactUsActivity::class.java))
        }

        val mineYktTv = requireView().findViewById<TextView>(R.id.mine_ykt_tv)
        mineYktTv.setSingleClick(500) {
            if (mUserInfoBean.check(activity as Context)) {
                // The user's fields are copied into a UserInformation object, which is passed as a
                // Serializable extra under the key "user"; IndexActivity reads it from there.
                val userInformation = UserInformation()
                userInformation.applyer_login_id = mUserInfoBean!!.userId
                userInformation.applyer_login_name = mUserInfoBean!!.username
                userInformation.userName = mUserInfoBean!!.realName
                userInformation.idNumber = mUserInfoBean!!.idCode
                userInformation.phone = mUserInfoBean!!.phone
                // A gender of 0 maps to the first label, and any other value, including unexpected
                // codes, maps to the second.
                userInformation.gender = if (mUserInfoBean!!.gender == 0) "男" else "女"
                val bundle = Bundle()
                bundle.putSerializable("user", userInformation)
                val intent = Intent()
                intent.putExtras(bundle)
                intent.setClass(activity!!, IndexActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Points and coupons are refreshed on every resume while a user is held; a resume before
        // the first query answers finds mUserInfoBean null and requests nothing.
        mUserInfoBean?.let {
            presenter?.requestUserPoint(it.userId)
            presenter?.requestCouponCount(it.accessToken)
        }
    }

    override fun setPresenter() {
        presenter = MinePresenter()
    }

    /**
     * Called by the presenter with the queried user; isModify decides whether only the header is
     * redrawn or the follow-up data requests are sent as well.
     */
    override fun setUserInfo(entity: UserInfoBean?, isModify: Boolean) {
        mUserInfoBean = entity
        // With no user, the header shows the login prompt and hides the name and level, and the
        // job, point and coupon counters are set to 0.
        if (mUserInfoBean == null) {
            requireView().findViewById<ImageView>(R.id.item_avatar_iv).setImageResource(R.drawable.mine_user_avatar)
            requireView().findViewById<TextView>(R.id.item_login_tv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.item_name_tv).visibility = View.GONE
            val userLevelTv = requireView().findViewById<TextView>(R.id.item_level_tv)
            userLevelTv.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.mine_bj_count_tv).text = 0.toString()
            requireView().findViewById<TextView>(R.id.user_point_tv).text = 0.toString()
            requireView().findViewById<TextView>(R.id.coupon_count_tv).text = 0.toString()
            requireView().findViewById<ImageView>(R.id.activate_now_iv).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.score_tv).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.score_eye_iv).visibility = View.GONE
            // Passing "0" resets the funds row to its hidden state, and revealing it shows 0,
            // matching the other zeroed counters.
            showGjj("0")
        } else {
            requireView().findViewById<TextView>(R.id.item_login_tv).visibility = View.GONE
            // The avatar fades in over 400 ms; if the load fails, the default avatar drawable is
            // shown instead.
            Glide.with(activity!!)
                .load(mUserInfoBean!!.avatarUrl ?: "")
                .apply(RequestOptions().error(R.drawable.mine_user_avatar))
                .transition(DrawableTransitionOptions().crossFade(400))
                .transform(
                    GlideCircleWithBorder(2, Color.parseColor("#ffffff"))
                )
                .into(requireView().findViewById<ImageView>(R.id.item_avatar_iv))
            val userNameTv = requireView().findViewById<TextView>(R.id.item_name_tv)
            userNameTv.visibility = View.VISIBLE
            userNameTv.text = mUserInfoBean!!.displayName
            val userLevelTv = requireView().findViewById<TextView>(R.id.item_level_tv)
            userLevelTv.visibility = View.VISIBLE
            // Only authLevel 0 gets the "none" icon; every other level, including 1, gets the
            // high-level icon.
            userLevelTv.setCompoundDrawablesWithIntrinsicBounds(
                if (mUserInfoBean!!.authLevel == 0) {
                    R.drawable.auth_level_none_icon
                } else {
                    R.drawable.auth_level_high_icon
                }, 0, 0, 0
            )
            // Only levels 0, 1 and 2 set a label; any other value leaves the level text as it was
            // before this call.
            when (mUserInfoBean!!.authLevel) {
                0 -> {
                    userLevelTv.text = "未认证"
                }
                1 -> {
                    userLevelTv.text = "初级认证"
                }
                2 -> {
                    userLevelTv.text = "高级认证"
                }
            }
            // A modify update only redraws the header; points, coupons and the authenticated-user
            // data are not requested again.
            if (!isModify) {
                presenter?.requestUserPoint(mUserInfoBean!!.userId)
                presenter?.requestCouponCount(mUserInfoBean!!.accessToken)
                // The extra data is fetched only for authenticated users (authLevel above 0). A
                // usertype of "1" sends the user's own idCode and realName, and any other usertype
                // sends legalIdCode and legalRepresentative; for example, usertype "2" queries the
                // score by the legal representative's name and ID.
                if (mUserInfoBean!!.authLevel > 0) {
                    initDzzz(activity!!, mUserInfoBean!!)
                    presenter?.requestMineBjCount(
                        if (mUserInfoBean!!.usertype == "1") {
                            mUserInfoBean!!.idCode
                        } else {
                            mUserInfoBean!!.legalIdCode
                        }
                    )
                    presenter?.requestSdfScore(
                        if (mUserInfoBean!!.usertype == "1") {
                            mUserInfoBean!!.realName
                        } else {
                            mUserInfoBean!!.legalRepresentative
                        },
                        if (mUserInfoBean!!.usertype == "1") {
                            mUserInfoBean!!.idCode
                        } else {
                            mUserInfoBean!!.legalIdCode
                        }
                    )
                    presenter?.requestMineGjj(
                        if (mUserInfoBean!!.usertype == "1") {
                            mUserInfoBean!!.idCode
                        } else {
                            mUserInfoBean!!.legalIdCode
                        }
                    )
                }
            }
        }
    }

    override fun showBjCount(count: Int?) {
        // A null count is shown as 0.
        requireView().findViewById<TextView>(R.id.mine_bj_count_tv).text = (count ?: 0).toString()
    }

    override fun showCouponCount(count: Int?) {
        // A null coupon count is shown as 0, the same as the job and point counters.
        requireView().findViewById<TextView>(R.id.coupon_count_tv).text = (count ?: 0).toString()
    }

    /**
     * The presenter can call this, but the screen does not change.
     */
    override fun showEmptyView() {

    }

    /**
     * Each call hides the balance behind asterisks and clears the eye's selected state, no matter
     * how it was shown before. The new click listener captures this call's balance, so toggling
     * shows the latest value, or "0" when the balance is null.
     */
    override fun showGjj(balance: String?) {
        requireView().findViewById<TextView>(R.id.funds_tv).text = "***"
        requireView().findViewById<ImageView>(R.id.funds_eye_iv).isSelected = false
        val fundsEyeIv = requireView().findViewById<ImageView>(R.id.funds_eye_iv)
        fundsEyeIv.setSingleClick(500) {
            fundsEyeIv.isSelected = !fundsEyeIv.isSelected
            requireView().findViewById<TextView>(R.id.funds_tv).text = if (fundsEyeIv.isSelected) {
                balance ?: "0"
            } else {
                "***"
            }
        }
    }

    override fun showSdfScore(isAuth: Int, score: String?) {
        // An isAuth of 1 shows the score and its eye and hides the activate image; any other value
        // does the opposite, so the score row can only be revealed for isAuth 1.
        requireView().findViewById<ImageView>(R.id.activate_now_iv).visibility = if (isAuth == 1) View.GONE else View.VISIBLE
        val scoreTv = requireView().findViewById<TextView>(R.id.score_tv)
        scoreTv.visibility = if (isAuth == 1) View.VISIBLE else View.GONE
        val scoreEyeIv = requireView().findViewById<ImageView>(R.id.score_eye_iv)
        scoreEyeIv.visibility = if (isAuth == 1) View.VISIBLE else View.GONE
        // The score always starts hidden after each result, and the eye toggles between the
        // captured score (or "0" when null) and asterisks.
        scoreEyeIv.isSelected = false
        scoreTv.text = "***"
        scoreEyeIv.setSingleClick(500) {
            scoreEyeIv.isSelected = !scoreEyeIv.isSelected
            scoreTv.text = if (scoreEyeIv.isSelected) {
                score ?: "0"
            } else {
                "***"
            }
        }
    }

    override fun showUserPoint(currentPoint: Int?) {
        // Called with point results from the presenter and with addPointSuccess event payloads;
        // null is shown as 0.
        requireView().findViewById<TextView>(R.id.user_point_tv).text = (currentPoint ?: 0).toString()
    }

}
