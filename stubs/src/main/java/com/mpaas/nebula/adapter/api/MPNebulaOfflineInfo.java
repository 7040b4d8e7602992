// Stand-in for the mPaaS Nebula description of a preset offline package (amr file, app id, version).
package com.mpaas.nebula.adapter.api;

public class MPNebulaOfflineInfo {
    public final String amrFileName, appId, version;

    public MPNebulaOfflineInfo(String amrFileName, String appId, String version) {
        this.amrFileName = amrFileName;
        this.appId = appId;
        this.version = version;
    }
}
