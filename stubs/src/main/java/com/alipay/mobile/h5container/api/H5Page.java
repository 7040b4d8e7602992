// Stand-in for the mPaaS H5Page: an open H5 page, its URL and start parameters.
package com.alipay.mobile.h5container.api;

import android.app.Activity;
import android.os.Bundle;

public interface H5Page extends H5CoreNode {
    Activity getActivity();

    String getUrl();

    Bundle getPageParams();
}
