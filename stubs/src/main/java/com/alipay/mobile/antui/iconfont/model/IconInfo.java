// Stand-in for the mPaaS AntUI icon of a menu item (a drawable resource).
package com.alipay.mobile.antui.iconfont.model;

public class IconInfo {
    public final int drawable;

    public IconInfo(int drawable) {
        this.drawable = drawable;
    }
}
