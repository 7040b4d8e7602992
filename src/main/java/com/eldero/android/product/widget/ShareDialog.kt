/*
 * A bottom-anchored share sheet that slides and fades in when shown, and slides and fades out
 * before it is really removed. Each tapped option reports its target name string to the caller's
 * callback. The constructors fix whether third-party targets appear. onCreate inflates the layout,
 * then sizes the window and wires the clicks in initView. dismiss starts animateDown, whose end
 * callback calls superDismiss. mIsAnimating is set only during that slide-down, so repeated
 * dismiss calls in that time are ignored.
 */
package com.eldero.android.product.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R

/**
 * 公用的分享对话框
 */
class ShareDialog : Dialog {

    /**
     * When false, the third-party row and the zone option are hidden, and the link row's weightSum
     * becomes 1 instead of 4.
     */
    private val hasThirdPlatform: Boolean

    /**
     * Set at the start of the slide-down and cleared at its end; dismiss uses it so a second call
     * cannot restart the exit animation.
     */
    private var mIsAnimating: Boolean = false
    private var mContentView: View? = null
    /**
     * Milliseconds, shared by the entry and exit animations.
     */
    private val mAnimationDuration = 200

    /**
     * Receives the constant of the tapped option, one of the SDK platform NAME values or CopyLink.
     * The dialog stays open after a tap; while this is null, taps do nothing.
     */
    var listener: ((String) -> Unit)? = null

    constructor(context: Context, hasThirdPlatform: Boolean) : this(context, R.style.BottomSheet, hasThirdPlatform) {
    }

    constructor(context: Context, themeResId: Int, hasThirdPlatform: Boolean) : super(context, themeResId) {
        this.hasThirdPlatform = hasThirdPlatform
    }

    /**
     * ### 解散，在移除之前执行下滑动画
     */
    override fun dismiss() {
        // A dismiss during the slide-down is dropped; the pending superDismiss still closes the
        // dialog.
        if (!mIsAnimating) {
            animateDown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before initWindow, which asserts it is non-null.
        mContentView = LayoutInflater.from(context).inflate(R.layout.share_dialog, null)

        initWindow()

        setCanceledOnTouchOutside(true)

        initView()
    }

    override fun show() {
        super.show()
        // Runs after super.show so the content view is attached when the animation starts.
        animateUp()
    }

    private fun initView() {
        //第三方平台列表
        val platformll = findViewById<LinearLayout>(R.id.share_third_ll)
        platformll.visibility = if(hasThirdPlatform) View.VISIBLE else View.GONE

        //链接列表
        val linkll = findViewById<LinearLayout>(R.id.share_link_ll)
        linkll.weightSum = if(hasThirdPlatform) 4f else 1f

        //如果没有第三方平台,则只显示复制链接
        val qzoneTv = findViewById<TextView>(R.id.share_qzone_tv)
        qzoneTv.visibility = if(hasThirdPlatform) View.VISIBLE else View.GONE

        //取消按钮
        val cancelBtn = findViewById<JmRoundButton>(R.id.dialog_cancel_btn)
        cancelBtn.setOnClickListener {
            // 500ms 内的重复点击被忽略
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a click at 1000 ms is recorded; a click at 1400 ms (400 ≤ 500) is ignored;
            // one at 1600 ms passes. A Checkable view skips this check.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(cancelBtn) > 500L || cancelBtn is Checkable) {
                DoubleClickUtils.setLastClickTime(cancelBtn, currentTimeMillis)
                dismiss()
            }
        }

        //分享列表
        val qqTv = findViewById<TextView>(R.id.share_qq_tv)
        doShare(qqTv, QQ.NAME)

        val qzoneTv2 = findViewById<TextView>(R.id.share_qzone_tv)
        doShare(qzoneTv2, QZone.NAME)

        val wechatTv = findViewById<TextView>(R.id.share_wechat_tv)
        doShare(wechatTv, Wechat.NAME)

        val wechatMomentTv = findViewById<TextView>(R.id.share_wechatmoments_tv)
        doShare(wechatMomentTv, WechatMoments.NAME)

        val weiboTv = findViewById<TextView>(R.id.share_sinaweibo_tv)
        doShare(weiboTv, SinaWeibo.NAME)

        val copylineTv = findViewById<TextView>(R.id.share_copyline_tv)
        doShare(copylineTv, CopyLink)
    }

    /**
     * Attaches the same 500 ms guard as the cancel button, then passes platform to the listener.
     */
    private fun doShare(v: View, platform: String){
        v.setOnClickListener {
            // 500ms 内的重复点击被忽略
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(v) > 500L || v is Checkable) {
                DoubleClickUtils.setLastClickTime(v, currentTimeMillis)
                listener?.invoke(platform)
            }
        }
    }

    private fun initWindow() {
        this.setContentView(mContentView!!)
        val window = this.window
        if (window != null) {
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // Full width at the bottom edge, so the Y translations below move the sheet on and off
            // the screen's lower edge.
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window.attributes = params
        }
    }

    /**
     * ### 下划
     */
    private fun animateDown() {
        // Y goes from 0 to 1 times the view's own height, moving it fully down by its height.
        val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f)
        val alphaAnimation = AlphaAnimation(1f, 0f)
        val animation = AnimationSet(true)
        animation.addAnimation(translateAnimation)
        animation.addAnimation(alphaAnimation)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = mAnimationDuration.toLong()
        // Keeps the view at its faded, lowered end state until the window is actually removed, so
        // it does not flash back.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                mIsAnimating = false

                // Posting defers the real dismiss until after this callback returns. Any exception
                // it throws is printed and swallowed.
                mContentView!!.post(Runnable {
                    try {
                        this@ShareDialog.superDismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                })
            }

            override fun onAnimationStart(animation: Animation) {
                mIsAnimating = true
            }

        })
        mContentView?.startAnimation(animation)
    }

    /**
     * ### 上划
     */
    private fun animateUp() {
        // Mirror of animateDown: Y goes from one view-height below to 0 while alpha rises from 0
        // to 1.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF
            , 0f
            , Animation.RELATIVE_TO_SELF
            , 0f
            , Animation.RELATIVE_TO_SELF
            , 1f
            , Animation.RELATIVE_TO_SELF
            , 0f
        )
        val alphaAnimation = AlphaAnimation(0f, 1f)
        val animation = AnimationSet(true)
        animation.addAnimation(translateAnimation)
        animation.addAnimation(alphaAnimation)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = mAnimationDuration.toLong()
        animation.fillAfter = true
        mContentView?.startAnimation(animation)
    }

    /**
     * Calls the base dismiss directly, bypassing the animated override so the exit animation does
     * not run again.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    /**
     * Sent to the listener for the copy-link option, alongside the SDK platform names.
     */
    companion object { const val CopyLink = "CopyLink"}
}
