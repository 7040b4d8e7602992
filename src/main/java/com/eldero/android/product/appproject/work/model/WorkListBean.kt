/*
 * Holds one service item that WorkListPresenter maps from the data array with fastjson. Every
 * field is a String that starts empty and keeps that value for any key the JSON omits. @Keep stops
 * the shrinker from renaming these fields, which fastjson's reflection depends on.
 */
package com.eldero.android.product.appproject.work.model

import android.support.annotation.Keep

@Keep
class WorkListBean {

    /**
     * 主键
     */
    var unid = ""

    /**
     * 服务id
     */
    var serviceUnid = ""

    /**
     * 服务编码
     */
    var serviceCode = ""

    /**
     * 服务名称
     */
    var serviceName = ""

    /**
     * 法定天数
     */
    var legalDays = ""

    /**
     * 服务机构编码
     */
    var deptUnid = ""

    /**
     * 服务机构名称
     */
    var deptName = ""

    /**
     * 承诺天数
     */
    var promiseDays = ""

    /**
     * 实施编码
     */
    var implementCode = ""

    /**
     * 所属部门编码
     */
    var deptCode = ""

    /**
     * 区域编码
     */
    var areaCode = ""
}
