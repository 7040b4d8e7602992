/*
 * Throttles repeated clicks. isDoubleClick compares against one time shared by all callers, while
 * setSingleClick keeps each view's last accepted click time in a view tag. Checkable views skip
 * the interval so toggles always respond.
 */
package com.eldero.android.complat.utils

import android.view.View
import android.widget.Checkable

import com.eldero.android.complat.R

/** 主要是利用tag来存Long类型，默认短时间内不可重复点击时间为500毫秒  */
object DoubleClickUtils {

    /**
     * Shared by all isDoubleClick callers, so clicks on different views can block each other.
     */
    private var lastClickTime: Long = 0

    /**
     * Evaluated on each read, with the default 500 ms interval.
     */
    @JvmStatic
    val isDoubleClick get() = isDoubleClick(500)

    @JvmStatic
    fun setLastClickTime(view: View, value: Long) {
        view.setTag(R.id.setSingleClickTag, value)
    }

    @JvmStatic
    fun getLastClickTime(view: View): Long {
        // A missing or non-Long tag reads as 0, so a view's first click always passes.
        return view.getTag(R.id.setSingleClickTag) as? Long ?: 0
    }

    /**
     * 间隔时间内是否重复点击
     */
    @JvmStatic
    fun isDoubleClick(doubleTime: Int):Boolean {
        var isDoubleClick = false
        val currentTime = System.currentTimeMillis()
        val timeD = currentTime - lastClickTime
        // Example: last 1000, now 1300, limit 500 gives 300, a double click; the stored time stays
        // 1000, so the window runs from the last accepted click. A gap of 0 ms counts as a fresh
        // click.
        if (1 <= timeD && doubleTime > timeD) {
            isDoubleClick = true
        } else {
            lastClickTime = currentTime
        }
        return isDoubleClick
    }

    /**
     * 设置快捷点击事件
     * @param time  重复点击时间，默认500毫秒
     * @param block     事件处理
     */
    @JvmStatic
    fun <T : View> T.setSingleClick(time: Long = 500, block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 距上次点击超过time时间间隔，或为Checkable时才处理点击
            if (currentTimeMillis - getLastClickTime(this) > time || this is Checkable) {
                setLastClickTime(this, currentTimeMillis)
                block(this)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setSingleClick(view: View, onClickListener: View.OnClickListener, time: Long = 500) = view.run {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 距上次点击超过time时间间隔，或为Checkable时才处理点击
            if (currentTimeMillis - getLastClickTime(this) > time || this is Checkable) {
                setLastClickTime(this, currentTimeMillis)
                onClickListener.onClick(this)
            }
        }
    }

}

/**
 * Lets Kotlin callers use the member extension without bringing DoubleClickUtils into scope.
 */
fun <T : View> T.setSingleClick(time: Long = 500, block: (T) -> Unit) = with(DoubleClickUtils) { this@setSingleClick.setSingleClick(time, block) }
