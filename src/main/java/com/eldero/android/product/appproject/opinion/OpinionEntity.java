/*
 * Holds one feedback entry as plain string fields with getters and setters. OpinionActivity reads
 * createtime from the last loaded entry as the paging cursor for the next page. @Keep stops code
 * shrinking from removing or renaming the class and its members, so the field names stay as
 * declared.
 */
package com.eldero.android.product.appproject.opinion;

import android.support.annotation.Keep;

@Keep
public class OpinionEntity {

    private String iid;
    private String siteid;
    private String contact;
    private String content;
    private String loginname;
    private String createtime;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
