/*
 * Holds one theme entry mapped by fastjson; extendedValue is typed Any?, so it accepts any JSON
 * shape.
 */
package com.eldero.android.product.appproject.work.model

import android.support.annotation.Keep

@Keep
class WorkThemeBean {

    /**
     * 扩展字段
     */
    var extendedValue: Any? = null

    /**
     * 主题名称
     */
    var dictName = ""

    /**
     * 主题Value值
     */
    var dictValue = ""

    /**
     * 主题描述
     */
    var memo = ""
}
