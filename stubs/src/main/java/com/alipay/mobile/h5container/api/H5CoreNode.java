// Stand-in for the mPaaS H5CoreNode: what a plugin is initialized on (the page, for page plugins).
package com.alipay.mobile.h5container.api;

public interface H5CoreNode {
}
