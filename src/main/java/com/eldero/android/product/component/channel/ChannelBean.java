/*
 * A parcelable record of one channel's settings: seventeen values, all strings except the int
 * siteid, filled through the constructors or setters and read back through plain getters. It moves
 * between Android components by writing its fields to a Parcel in writeToParcel and reading them
 * back in the same order in the protected Parcel constructor, which CREATOR calls. Neither side
 * stores field names, so the two field lists must stay in step.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class ChannelBean implements Parcelable {


    private String id;
    /**
     * siteid is the only numeric field and goes through the Parcel with writeInt/readInt; left
     * unset it is 0, while the string fields start as null.
     */
    private int siteid;
    private String channeltype;
    private String name;
    private String orderid;
    private String coltype;
    private String type;
    private String hudongtype;
    private String hudongurl;
    private String inventtype;
    private String hudongname;
    private String remark;
    private String cateimgurl;
    private String lightappurl;
    private String bannerid;//模版类型
    private String commontype;//栏目的类型
    private String issearch;//是否区县前台用


    /**
     * Leaves every string null and siteid 0, so a bean built here holds only what the setters
     * later put in.
     */
    public ChannelBean() {

    }

    /**
     * The parameter order matches the Parcel layout: id, siteid, then the sixteen strings in the
     * order writeToParcel writes them.
     */
    public ChannelBean(String id, int siteid, String channeltype, String name, String orderid, String coltype, String type, String hudongtype, String hudongurl, String inventtype, String hudongname, String remark, String cateimgurl, String lightappurl, String bannerid, String commontype, String issearch) {
        this.id = id;
        this.siteid = siteid;
        this.channeltype = channeltype;
        this.name = name;
        this.orderid = orderid;
        this.coltype = coltype;
        this.type = type;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.inventtype = inventtype;
        this.hudongname = hudongname;
        this.remark = remark;
        this.cateimgurl = cateimgurl;
        this.lightappurl = lightappurl;
        this.bannerid = bannerid;
        this.commontype = commontype;
        this.issearch = issearch;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel is a flat stream with
     * no names, so if name and orderid were read in swapped order, name would receive the orderid
     * string and the reverse; a field added on one side only shifts every later value.
     */
    protected ChannelBean(Parcel in) {
        id = in.readString();
        siteid = in.readInt();
        channeltype = in.readString();
        name = in.readString();
        orderid = in.readString();
        coltype = in.readString();
        type = in.readString();
        hudongtype = in.readString();
        hudongurl = in.readString();
        inventtype = in.readString();
        hudongname = in.readString();
        remark = in.readString();
        cateimgurl = in.readString();
        lightappurl = in.readString();
        bannerid =in.readString();
        commontype = in.readString();
        issearch = in.readString();
    }

    /**
     * Android rebuilds parcelled ChannelBean objects through this public static CREATOR, which
     * must exist for the Parcelable contract.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls; the Parcel code fills the
            // slots itself.
            return new ChannelBean[size];
        }
    };

    public String getBannerid() {
        return bannerid;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public String getColtype() {
        return coltype;
    }

    public String getCommontype() {
        return commontype;
    }

    public String getHudongname() {
        return hudongname;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public String getId() {
        return id;
    }

    public String getInventtype() {
        return inventtype;
    }

    public String getIssearch() {
        return issearch;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public String getName() {
        return name;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getRemark() {
        return remark;
    }

    public int getSiteid() {
        return siteid;
    }

    public String getType() {
        return type;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public void setHudongname(String hudongname) {
        this.hudongname = hudongname;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(siteid);
        dest.writeString(channeltype);
        dest.writeString(name);
        dest.writeString(orderid);
        dest.writeString(coltype);
        dest.writeString(type);
        dest.writeString(hudongtype);
        dest.writeString(hudongurl);
        dest.writeString(inventtype);
        dest.writeString(hudongname);
        dest.writeString(remark);
        dest.writeString(cateimgurl);
        dest.writeString(lightappurl);
        dest.writeString(bannerid);
        dest.writeString(commontype);
        dest.writeString(issearch);
    }
}
