/*
 * Keeps the app's activities in a newest-first list and pairs each one with a ScreenShotListener
 * at the same index. When an activity resumes, the newest listener is started and given a
 * callback. On pause, that listener is stopped. The callback shows a floating feedback icon over
 * the newest activity, but only while at least one activity is started. Tapping the icon opens a
 * feedback page through the micro-application context, and the icon closes on its own after six
 * seconds. Destroying any activity dismisses every shown icon and drops that activity and its
 * listener.
 */
package com.eldero.android.product.appproject

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.PopupWindow
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.JLog
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.utils.ScreenShotListener

/**
 * 记录Activity，截屏后在前台页面弹出意见反馈入口
 */
class MyActivityLifecyclerCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Rises in onActivityStarted and falls in onActivityStopped, so it is zero when no activity is
     * started.
     */
    var count = 0    //设置全局Activity中的count为0
    private val listenerList: MutableList<ScreenShotListener> = ArrayList()
    /**
     * Stays index-aligned with listenerList, since both insert at 0 on create and drop the same
     * index on destroy; index 0 is the most recently created activity.
     */
    val activityList: MutableList<Activity?> = ArrayList()
    private val popupWindowList: MutableList<PopupWindow> = ArrayList()

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        JLog.v(activityList.size)
        JLog.v("create====" + activity?.javaClass?.name)
        activityList.add(0, activity)
        val listener = ScreenShotListener(activityList[0])
        listenerList.add(0, listener)
    }

    override fun onActivityStarted(activity: Activity?) {
        count++
    }

    override fun onActivityResumed(activity: Activity?) {
        // Index 0 is the listener of the newest created activity, which need not be the activity
        // passed in.
        val listener = listenerList[0]
        if (listener != null) {
            listener.startListener()
            listener.setListener(object : ScreenShotListener.OnScreenShotListener {
                override fun onScreenShot(picPath: String) {
                    // Read when the screenshot arrives, not when the callback was set.
                    val activity = activityList[0]
                    // 仅在应用处于前台时弹出
                    if (activity != null && count != 0) {
                        // The popup and its Handler are built inside showPopupWindow, so this
                        // posts that work to the activity's UI thread.
                        activity!!.runOnUiThread(object : Runnable {
                            override fun run() {
                                showPopupWindow(activity)
                            }

                        })
                    }
                }
            })
        }

    }
    private fun showPopupWindow(activity: Activity) {
        val imageView = ImageView(activity)
        imageView.setBackgroundResource(R.drawable.popup_feedback_icon)
        val contentView = imageView
        val window = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Recorded so onActivityDestroyed can dismiss it later.
        popupWindowList.add(window)
        window.isOutsideTouchable = false
        // Placed at x = screen width minus 171; on a 1080-pixel-wide screen that is x = 909.
        window.showAtLocation(activity.window.decorView, Gravity.CENTER_VERTICAL, ScreenUtils.getScreenWidth() - 171, 0)
        contentView.setOnClickListener {
            var currentTime = System.currentTimeMillis()
            // A tap within 500 ms of the last recorded tap is ignored unless the view is
            // Checkable; for taps at 1000 ms and 1300 ms, the second one does nothing.
            if ((currentTime - DoubleClickUtils.getLastClickTime(contentView)) > 500L || contentView is Checkable) {
                DoubleClickUtils.setLastClickTime(contentView, currentTime)

                if (window.isShowing) {
                    window.dismiss()
                }
                val bundle  =Bundle()
                bundle.putString("url", "https://app-portal.example/jmopen/webapp/html5/suggest/index.html")
                var microAgent =  LauncherApplicationAgent.getInstance();
                var microContext= microAgent.getMicroApplicationContext();
                microContext.startApp(null, "20000067", bundle);
            }
        }
        var time = 6000L
        var runnable = object : Runnable {
            override fun run() {
                if (window.isShowing) {
                    window.dismiss()
                }
            }
        }
        // Bound to the looper of the thread that runs this, which is the UI thread here.
        var handler = Handler()
        // Any dismissal, by tap, timeout or activity destruction, cancels the pending timeout.
        window.setOnDismissListener(PopupWindow.OnDismissListener {
            handler.removeCallbacks(runnable)
        })
        // The icon is dismissed after 6000 ms if it is still showing.
        handler.postDelayed(runnable, time)
    }
    override fun onActivityPaused(activity: Activity?) {
        val listener = listenerList[0]
        if (listener != null) {
            listener.stopListener()
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        count--
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
        JLog.v("destroyed====" + activity?.javaClass?.name)
        // Every tracked popup is closed, whichever activity is being destroyed.
        if (popupWindowList.size > 0) {
            for (window in popupWindowList) {
                if (window.isShowing) {
                    window.dismiss()
                }
            }
            popupWindowList.clear()
        }
        // Removing the same index from both lists keeps the activity-listener pairing intact.
        val index = activityList.indexOf(activity)
        if (index >= 0) {
            activityList.removeAt(index)
            listenerList.removeAt(index)
        }
    }
}
