// Stand-in for the mPaaS sync message.
package com.alipay.mobile.rome.longlinkservice.syncmodel;

public class SyncMessage {
    public String msgData;
}
