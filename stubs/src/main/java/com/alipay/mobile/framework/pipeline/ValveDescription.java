// Stand-in for the mPaaS ValveDescription: a task run in a framework pipeline.
package com.alipay.mobile.framework.pipeline;

import com.alipay.mobile.framework.MicroDescription;

public class ValveDescription extends MicroDescription<ValveDescription> {
    private String pipelineName, threadName;
    private int weight;

    public void setPipelineName(String pipelineName) {
        this.pipelineName = pipelineName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
