/*
 * Holds one light app's record as a mutable data object and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor reads them back in exactly that sequence. CREATOR is the entry point the platform
 * uses to rebuild instances. The nullable id travels behind a presence byte, while every other
 * field is written unconditionally. The two public constructors and the setters assign fields
 * directly, with no validation.
 */
package com.eldero.android.product.component.lightapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Any field added here must be added to both writeToParcel and the Parcel constructor at the same
 * position in each, or every later field is read from the wrong slot.
 */
public class LightAppBean implements Parcelable {
    /**
     * Boxed so that an absent id can be told apart from zero; the parcel code keeps that
     * distinction with a marker byte.
     */
    private Long id;
    private String appid;
    private String resourceid;
    private String appname;
    private String url;
    private String iconpath;
    private String isopen;
    private String isshowtopview;
    private String hudongtype;
    private String lightapptype;
    private String collectionTime;
    private String mark;
    private String siteid;
    private String sitename;
    private String serviceintroduction;
    // appKey和appSecret
    private String key;
    private String secret;
    private String matterid;
    private String code;
    private String icon1path;
    /**
     * isHot, isNew and isNeedUserInfo are plain ints, so a bean built by either public constructor
     * starts with 0 in each until a setter or the parcel fills them.
     */
    private int isHot;
    private int isNew;
    private int isNeedUserInfo;
    private int sortPosition;
    private String extend1;
    private String extend2;

    public LightAppBean() {
    }

    /**
     * Reads in the order writeToParcel wrote, which is not declaration order: sortPosition sits
     * between code and icon1path, and the three int flags come last as isNew, isHot,
     * isNeedUserInfo.
     */
    protected LightAppBean(Parcel in) {
        // A 0 marker byte means id was null when written, so no long follows. Otherwise the next
        // long is the id; for example, id 42 is written as byte 1 and then long 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        appid = in.readString();
        resourceid = in.readString();
        appname = in.readString();
        url = in.readString();
        iconpath = in.readString();
        isopen = in.readString();
        isshowtopview = in.readString();
        hudongtype = in.readString();
        lightapptype = in.readString();
        collectionTime = in.readString();
        mark = in.readString();
        siteid = in.readString();
        sitename = in.readString();
        serviceintroduction = in.readString();
        key = in.readString();
        secret = in.readString();
        matterid = in.readString();
        code = in.readString();
        sortPosition = in.readInt();
        icon1path = in.readString();
        extend1 = in.readString();
        extend2 = in.readString();
        isNew = in.readInt();
        isHot = in.readInt();
        isNeedUserInfo = in.readInt();
    }

    /**
     * Fills the id and the eighteen string fields up to code. icon1path, extend1 and extend2 stay
     * null, and sortPosition, isHot, isNew and isNeedUserInfo stay 0, until their setters run.
     */
    public LightAppBean(Long id, String appid, String resourceid, String appname, String url, String iconpath, String isopen, String isshowtopview, String hudongtype, String lightapptype, String collectionTime, String mark, String siteid, String sitename, String serviceintroduction, String key, String secret, String matterid, String code) {
        this.id = id;
        this.appid = appid;
        this.resourceid = resourceid;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.isopen = isopen;
        this.isshowtopview = isshowtopview;
        this.hudongtype = hudongtype;
        this.lightapptype = lightapptype;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.siteid = siteid;
        this.sitename = sitename;
        this.serviceintroduction = serviceintroduction;
        this.key = key;
        this.secret = secret;
        this.matterid = matterid;
        this.code = code;
    }
    /**
     * The platform uses this to rebuild beans. createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<LightAppBean> CREATOR = new Creator<LightAppBean>() {
        @Override
        public LightAppBean createFromParcel(Parcel in) {
            return new LightAppBean(in);
        }

        @Override
        public LightAppBean[] newArray(int size) {
            return new LightAppBean[size];
        }
    };

    public String getAppid() {
        return this.appid;
    }

    public String getAppname() {
        return this.appname;
    }

    public String getCode() {
        return this.code;
    }

    public String getCollectionTime() {
        return this.collectionTime;
    }

    public String getExtend1() {
        return this.extend1;
    }

    public String getExtend2() {
        return this.extend2;
    }

    public String getHudongtype() {
        return this.hudongtype;
    }

    public String getIcon1path() {
        return this.icon1path;
    }

    public String getIconpath() {
        return this.iconpath;
    }

    public Long getId() {
        return this.id;
    }

    public int getIsHot() {
        return this.isHot;
    }

    public int getIsNeedUserInfo() {
        return this.isNeedUserInfo;
    }

    public int getIsNew() {
        return this.isNew;
    }

    public String getIsopen() {
        return this.isopen;
    }

    public String getIsshowtopview() {
        return this.isshowtopview;
    }

    public String getKey() {
        return this.key;
    }

    public String getLightapptype() {
        return this.lightapptype;
    }

    public String getMark() {
        return this.mark;
    }

    public String getMatterid() {
        return this.matterid;
    }

    public String getResourceid() {
        return this.resourceid;
    }

    public String getSecret() {
        return this.secret;
    }

    public String getServiceintroduction() {
        return this.serviceintroduction;
    }

    public String getSiteid() {
        return this.siteid;
    }

    public String getSitename() {
        return this.sitename;
    }

    public int getSortPosition() {
        return this.sortPosition;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setExtend2(String extend2) {
        this.extend2 = extend2;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public void setIcon1path(String icon1path) {
        this.icon1path = icon1path;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsNeedUserInfo(int isNeedUserInfo) {
        this.isNeedUserInfo = isNeedUserInfo;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMatterid(String matterid) {
        this.matterid = matterid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setServiceintroduction(String serviceintroduction) {
        this.serviceintroduction = serviceintroduction;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes the same sequence the Parcel constructor reads, so moving any line here without the
     * matching move there shifts every later value. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte lets a null id come back as null instead of failing when writeLong
        // unboxes it.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(appid);
        dest.writeString(resourceid);
        dest.writeString(appname);
        dest.writeString(url);
        dest.writeString(iconpath);
        dest.writeString(isopen);
        dest.writeString(isshowtopview);
        dest.writeString(hudongtype);
        dest.writeString(lightapptype);
        dest.writeString(collectionTime);
        dest.writeString(mark);
        dest.writeString(siteid);
        dest.writeString(sitename);
        dest.writeString(serviceintroduction);
        dest.writeString(key);
        dest.writeString(secret);
        dest.writeString(matterid);
        dest.writeString(code);
        // sortPosition is written out of declaration order, right after code, to match the read
        // side.
        dest.writeInt(sortPosition);
        dest.writeString(icon1path);
        dest.writeString(extend1);
        dest.writeString(extend2);
        // The three int flags close the record; the reader expects isNew, then isHot, then
        // isNeedUserInfo.
        dest.writeInt(isNew);
        dest.writeInt(isHot);
        dest.writeInt(isNeedUserInfo);
    }

}
