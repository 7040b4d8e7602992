// Stand-in for the mPaaS Nebula page option menu (the app provides none).
package com.alipay.mobile.nebula.view;

public interface H5NavMenuView {
}
