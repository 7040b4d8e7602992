// Stand-in for the mPaaS Nebula page web content view (the app provides none).
package com.alipay.mobile.nebula.view;

public interface H5WebContentView {
}
