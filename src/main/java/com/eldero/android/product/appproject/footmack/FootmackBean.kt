/*
 * Mutable record that fastjson fills from each element of a list reply's data array; type, default
 * 1, decides whether the info, app or item fields carry values.
 */
package com.eldero.android.product.appproject.footmack

class FootmackBean {

    var infotitleid: Int = 0
    var infotype: Int = 0
    var siteId: String = ""
    var createTime: String = ""
    var collectId: String = ""
    var type: Int = 1//1 资讯 2 app 3 办事
    var appid: String = ""
    var appurl: String = ""
    var appname: String = ""
    var itemname: String = ""
    var itemcode: String = ""
    var itemid: String = ""
    var infotitle: String = ""
    var infourl: String = ""

}
