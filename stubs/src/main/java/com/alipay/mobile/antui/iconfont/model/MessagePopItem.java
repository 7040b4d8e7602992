// Stand-in for the mPaaS AntUI menu item: icon and title.
package com.alipay.mobile.antui.iconfont.model;

public class MessagePopItem {
    public IconInfo icon;
    public String title;
}
