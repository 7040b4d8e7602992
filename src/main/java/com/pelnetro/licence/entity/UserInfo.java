/*
 * Holds a login id and an optional app id. The one-argument constructor leaves appId null until
 * setAppId is called.
 */
package com.pelnetro.licence.entity;

public class UserInfo {
    private String appId;
    private String loginId;

    public UserInfo(String loginId) {
        this.loginId = loginId;
    }

    public UserInfo(String loginId, String appId) {
        this.loginId = loginId;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
