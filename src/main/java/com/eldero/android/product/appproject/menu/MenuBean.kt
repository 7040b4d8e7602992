package com.eldero.android.product.appproject.menu

/**
 * One "more" menu entry from findAllByType.do: title, icon url and the link opened on tap.
 */
class MenuBean {
    var name: String = ""
    var url: String = ""
    var linkUrl: String = ""
}
