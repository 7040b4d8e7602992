package com.eldero.android.product.component.splash

import android.Manifest
import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v7.app.AlertDialog
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.product.R
import com.eldero.android.product.appproject.MainActivity
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.MyClickText
import com.eldero.android.product.utils.Rx2Timer
import com.eldero.android.product.utils.StartUtils
import com.eldero.android.product.widget.RoundProgressBar
import com.mpaas.mas.adapter.api.MPLogger
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * @desc 开屏动画页
 */
class SplashActivity : BaseActivity<SplashPresenter>(), SplashContract.View {
    private lateinit var rxTimer: Rx2Timer
    private lateinit var rxPermissions: RxPermissions
    private var ysDialog: AlertDialog? = null
    private var linkUrl: String? = ""

    fun requestSplash() {
        presenter?.requestSplash()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_splash
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // Nothing starts until the stored consent flag is true: no countdown, no skip group, no
        // splash request. The first launch goes through the dialog instead.
        if (!SPUtils.getInstance().getBoolean("consentAgreement", false)) {
            initPermissionDialog()
        } else {
            findViewById<Group>(R.id.splash_jump_group).visibility = View.VISIBLE
            rxTimer.start()
            requestSplash()
        }

        //点击跳过
        val view = findViewById<RoundProgressBar>(R.id.splash_round_pb)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //500毫秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                // Taps within 500 ms of the last one are dropped. A Checkable view bypasses this
                // check.
                if (currentTimeMillis - DoubleClickUtils.getLastClickTime(view) > 500L || view is Checkable) {
                    DoubleClickUtils.setLastClickTime(view, currentTimeMillis)
                    // Stop the timer before navigating so its onComplete cannot call intentNext a
                    // second time.
                    rxTimer.stop()
                    intentNext()
                }
            }
        })

        //点击图片
        val bgView = findViewById<ImageView>(R.id.splash_bg_iv)
        bgView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //500毫秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - DoubleClickUtils.getLastClickTime(bgView) > 500L || bgView is Checkable) {
                    DoubleClickUtils.setLastClickTime(bgView, currentTimeMillis)
                    // linkUrl is only filled by showSplash, so taps do nothing until the splash
                    // response arrives.
                    if(!StringUtils.isEmpty(linkUrl)){
                        StartUtils.startUrl(linkUrl!!)
                    }
                }
            }
        })
    }

    private fun initPermissionDialog(){
        val textView = TextView(this@SplashActivity)
        textView.setPadding(DensityUtils.dp2px(24f), DensityUtils.dp2px(8f), DensityUtils.dp2px(16f), DensityUtils.dp2px(8f))
        textView.textSize = 16f
        textView.setLineSpacing(10f, 1f)
        textView.setTextColor(Color.parseColor("#000000"))
        val spannableString = SpannableString(getText(R.string.splash_permission))
        // The offsets 108..116 are fixed positions in splash_permission. If the text changes,
        // these must be updated too. setSpan throws if the string is shorter than 116 characters.
        spannableString.setSpan(MyClickText(), 108, 116, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        ysDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("温馨提示")
            .setView(textView)
            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    // Consent is stored before the permission result, so a denied permission still
                    // counts as agreement.
                    SPUtils.getInstance().put("consentAgreement", true)
                    rxPermissions.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                        .compose(
                            lifecycleProvider.bindUntilEvent(
                                Lifecycle.Event.ON_DESTROY
                            )
                        )
                        .subscribe(object : Consumer<Boolean?> {
                            override fun accept(granted: Boolean?) {
                                if (!granted!!) {
                                    ToastUtils.showShort("禁止权限可能会影响到某些功能使用")
                                }
                                // The countdown and request go ahead whether or not the permission
                                // was granted.
                                findViewById<Group>(R.id.splash_jump_group).visibility = View.VISIBLE
                                rxTimer.start()
                                requestSplash()
                            }
                        })
                }
            })
            .setNegativeButton(
                "暂不使用"
            ) { dialog, which ->
                dialog.dismiss()
                // Consent is not stored on decline, so the dialog appears again on the next
                // launch.
                finish()
            }.show()
    }

    /**
     * 设置倒计时
     */
    private fun initRxTimer() {
        // This is 100 ticks of 30 ms, about 3 seconds. When the ticks run out, onComplete calls
        // intentNext.
        val finalTime = 100
        val period = 30
        rxTimer = Rx2Timer.builder()
            .take(finalTime)
            .period(period)
            .unit(TimeUnit.MILLISECONDS)
            .onEmit(object : Consumer<Long> {
                @Throws(Exception::class)
                override fun accept(l: Long) {
                    // The bar counts down from finalTime. For example, l = 40 shows 60.
                    val current:Int = finalTime - l.toInt()
                    findViewById<RoundProgressBar>(R.id.splash_round_pb).setProgress(current)
                }
            })
            .onComplete(object : Action {
                @Throws(Exception::class)
                override fun run() {
                    intentNext()
                }
            })
            .build()
    }

    //跳转下个页面
    fun intentNext() {
        //是否第一次进入
        val sp: SPUtils = SPUtils.getInstance("showGuide")
        // Defaults to true, so a first launch goes to the guide. This method never clears the
        // flag.
        val showGuide: Boolean = sp.getBoolean("show",true)
        if(showGuide){
            //去引导页
            HelpGuideActivity.intent(this)
        }else{
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finish so that Back does not return to the splash screen.
        finish()
    }

    override fun initView() {
        MPLogger.reportLaunchTime(this) //上报启动信息，请最多接入一次。
        BarUtils.hideStatusBar(this, true)
        rxPermissions = RxPermissions(this)
        //计算底部图片的大小
        val bottomIV = findViewById<ImageView>(R.id.splash_bottom_iv)
        val params = bottomIV.layoutParams
        // Keeps a 414:119 width-to-height ratio. For example, a width of 1080 gives 1080*119/414 =
        // 310.
        params.height = ScreenUtils.getScreenWidth() * 119 / 414
        //计算跳过位置
        val jumpLayout = findViewById<RoundProgressBar>(R.id.splash_round_pb)
        val params2 = jumpLayout.layoutParams as ConstraintLayout.LayoutParams
        // Places the skip button 15 dp below the status bar.
        params2.topMargin = BarUtils.getStatusBarHeight() + DensityUtils.dp2px(15f)
        // rxTimer is lateinit and is used by initData, onPause, onResume and onDestroy, so it must
        // be built before any of them run.
        initRxTimer()
        presenter?.getLocalPic()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When launched on top of an existing task, this screen closes instead of showing the
        // splash again.
        if (!isTaskRoot) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ysDialog != null) {
            ysDialog!!.dismiss()
        }
        rxTimer.stop()
        //release content view resource
        window.setBackgroundDrawable(null)
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the countdown while the screen is hidden, so navigation does not fire in
        // the background.
        rxTimer.pause()
    }

    override fun onResume() {
        super.onResume()
        rxTimer.resume()
    }

    override fun setPresenter() {
        presenter = SplashPresenter()
    }

    override fun showEmptyView() {

    }

    /**
     * An empty path means no cached image, and the background group stays hidden.
     */
    override fun showLocalPic(localpicUrl: String?) {
        if (!StringUtils.isEmpty(localpicUrl)) {
            LoaderUtils.Builder()
                .into(findViewById(R.id.splash_bg_iv))
                .hasCrossFade(false)
                .load(localpicUrl).show()
            //动画
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 500
            findViewById<Group>(R.id.splash_bg_group).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.splash_bg_iv).startAnimation(animation)
            findViewById<ImageView>(R.id.splash_bottom_iv).startAnimation(animation)
        }
    }

    override fun showSplash(splashEntity: SplashEntity) {
        // Throws if pics is empty. Only the first entry's link is kept.
        val picsBean = splashEntity.pics[0]
        linkUrl = picsBean.link
    }
}
