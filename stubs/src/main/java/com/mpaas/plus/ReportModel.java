// Stand-in for the mPaaS plus device report body sent by DeviceReporter (serialized by fastjson from public fields).
package com.mpaas.plus;

/**
 * Each setter only assigns its public field, and fastjson serializes those public fields.
 */
public class ReportModel {
    public int logVersion;
    public String name, platform, version, deviceId, network, deviceType, osVersion, framework;

    public void setLogVersion(int logVersion) { this.logVersion = logVersion; }
    public void setName(String name) { this.name = name; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setVersion(String version) { this.version = version; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setNetwork(String network) { this.network = network; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setFramework(String framework) { this.framework = framework; }
}
