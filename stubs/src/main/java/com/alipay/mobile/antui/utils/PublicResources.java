// Stand-in for the mPaaS AntUI public resources: the toast kinds.
package com.alipay.mobile.antui.utils;

public class PublicResources {
    public static final int Toast_OK = 1;
    public static final int Toast_False = 2;
}
