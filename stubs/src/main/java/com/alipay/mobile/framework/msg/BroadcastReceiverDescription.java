// Stand-in for the mPaaS BroadcastReceiverDescription: a framework receiver and the message codes it takes.
package com.alipay.mobile.framework.msg;

import com.alipay.mobile.framework.MicroDescription;

public class BroadcastReceiverDescription extends MicroDescription<BroadcastReceiverDescription> {
    private String[] msgCode;
    private boolean runInSubThread;

    public void setMsgCode(String[] msgCode) {
        this.msgCode = msgCode;
    }

    public String[] getMsgCode() {
        return msgCode;
    }

    public void setRunInSubThread(boolean runInSubThread) {
        this.runInSubThread = runInSubThread;
    }
}
