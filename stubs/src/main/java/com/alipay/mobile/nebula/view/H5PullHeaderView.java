// Stand-in for the mPaaS Nebula page pull-to-refresh header (the app provides none).
package com.alipay.mobile.nebula.view;

public interface H5PullHeaderView {
}
