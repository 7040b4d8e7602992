/*
 * Reports whether an activity class is the base activity of one of the running tasks that
 * ActivityManager.getRunningTasks returns, capped at 10.
 */
package com.eldero.android.product.appproject.push

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

object ViewUtils {
    /**
     * 当前Activity是否在运行
     *
     * @param context
     * 上下文对象
     * @param clazz
     * Activity类
     * @return true 启动了,false 没启动
     */
    fun isLaunchedActivity(context: Context, clazz: Class<*>?): Boolean {
        try {
            val intent = Intent(context, clazz)
            // If the class does not resolve to an activity in this package manager, the result is
            // false.
            val component = intent.resolveActivity(context.packageManager)
            if (component != null) {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Only the first 10 tasks are checked, so an older task holding the activity still
                // gives false.
                val taskList = am.getRunningTasks(10)
                for (taskInfo in taskList) {
                    if (taskInfo.baseActivity == component) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
