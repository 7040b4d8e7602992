/*
 * A tip dialog that can run a ten-tick, one-second timer and then close itself with a toast.
 * LoadingBuilder builds the view tree and sets the tip text. The timer is built only in onCreate,
 * so startCountTime has an effect only after the dialog has been created. Each emitted value goes
 * to the time label as "<value>s", and completion shows the toast and dismisses.
 */
package com.eldero.android.product.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.dialog.JmTipDialog
import com.eldero.android.product.R
import com.eldero.android.product.utils.Rx2Timer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class LoadingLimitingDialog: JmTipDialog {

  private var rxTimer: Rx2Timer? = null

  constructor(context: Context) : super(context)
  constructor(context: Context, themeResId: Int) : super(context, themeResId)

  @SuppressLint("SetTextI18n")
  private fun initRx2Timer() {
    val notifyProgressTitle = "当前用户较多，请刷新后重试"
    rxTimer = Rx2Timer.builder().take(10)
        .period(1).unit(TimeUnit.SECONDS).onEmit(Consumer<Long> { value ->
      findViewById<TextView>(R.id.dialog_time_tv).text = "${value}s"
    }).onComplete(Action {
      ToastUtils.showShort(notifyProgressTitle)
      dismiss()
    }).build()
  }

  /**
   * Hides the time label and stops the timer on every close, whether the caller or timer
   * completion triggers it.
   */
  override fun dismiss() {
    super.dismiss()
    findViewById<TextView>(R.id.dialog_time_tv)?.visibility = View.GONE
    rxTimer?.stop()
  }

  /**
   * 重写onCreate()方法
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initRx2Timer()
  }

  fun setTitle(title: String) {
    findViewById<TextView>(R.id.dialog_tilte_tv)?.text = title
  }

  fun startCountTime() {
    rxTimer?.start()
    findViewById<TextView>(R.id.dialog_time_tv).visibility = View.VISIBLE
  }

  /**
   * 内部建造类
   * Dialog.Builder
   */
  class LoadingBuilder(private val mContext: Context) {


    private var mTipWord: CharSequence? = null

    /**
     * 设置提示词
     */
    fun setTipWord(tipWord: CharSequence): LoadingBuilder {
      mTipWord = tipWord
      return this
    }


    /**
     * 支持自定义DialogView
     */
    fun create(): LoadingLimitingDialog {

      val loadingDialog = LoadingLimitingDialog(mContext)
      loadingDialog.setContentView(R.layout.jm_tip_dialog_layout)
      // Not cancelable, so it closes only through dismiss, called either by the caller or by the
      // timer.
      loadingDialog.setCancelable(false)
      val contentWrap = loadingDialog.findViewById(R.id.contentWrap) as ViewGroup
      // The custom body is attached inside contentWrap of the base layout, so the tip label can be
      // found only after this inflation.
      LayoutInflater.from(mContext).inflate(R.layout.current_limiting_dialog, contentWrap, true)
      val tip = loadingDialog.findViewById(com.eldero.izhengzhou.android.R.id.dialog_tilte_tv) as TextView
      tip.text = mTipWord
      return loadingDialog
    }
  }

}
