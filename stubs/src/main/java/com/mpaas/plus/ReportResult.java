// Stand-in for the mPaaS plus device report answer read by DeviceReporter (interval in days).
package com.mpaas.plus;

public class ReportResult {
    public boolean success;
    public String interval;

    public boolean isSuccess() {
        return success;
    }

    public String getInterval() {
        return interval;
    }
}
