/*
 * Holds one department entry, which fastjson fills from the response's data array.
 */
package com.eldero.android.product.appproject.work.model

import android.support.annotation.Keep

@Keep
class WorkDeptBean {

    /**
     * 机构名称
     */
    var jgmc = ""

    /**
     * 机构id
     */
    var jgid = ""
}
