// Stand-in for the mPaaS ShareService: only its share result listener is used.
package com.alipay.mobile.framework.service;

import com.alipay.mobile.common.share.ShareException;

public abstract class ShareService {
    public interface ShareActionListener {
        void onComplete(int shareType);

        void onException(int shareType, ShareException e);
    }
}
