/*
 * A column record that fastjson fills from the server's "resource" arrays, that ResourceBeanDao
 * stores and queries, and that moves between Android components as a Parcelable. ColumnModel and
 * ColumnPresenter use channelid, cateid, parid and orderid to select and order rows. orderid is
 * the sort key for both database queries and the presenter's in-memory sort. The Parcel form
 * carries the eighteen scalar fields, then the infos list, and the Parcel constructor reads them
 * back in the same order.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

/**
 * resourceid through parid (except orderid), channelid and cateid start as "", so an unset value
 * reads as empty. iscomment, issearch, time, applayout, spec, spec1 and backimgurl start as null,
 * and orderid as 0.
 */
public class ResourceBean implements Parcelable {
    //1.主键
    private String resourceid = "";
    //2.栏目名称
    private String resourcename = "";
    //3.栏目类型
    private String resourcetype = "";
    //4.显示样式:普通 痕迹流 纵向/横向 Tab切换(左居中右)/底部
    private String commontype = "";
    //5.英文名称
    private String inventtype = "";
    //6.图标路径
    private String cateimgurl = "";
    //7.栏目排序
    private int orderid;
    //8.是否顶部焦点图
    private String bannerid = "";
    //9.父Id（二级级栏目都会有父节点，所以会用到这个属性）
    private String parid = "";
    //10.是否允许评论
    private String iscomment;
    //11.是否首页显示
    private String issearch;
    //12.创建时间(排序)
    private String time;
    //13.应用布局(如：tab切换时需要通过这个来判断显示哪个布局)
    private String applayout;
    //14.特殊标识
    private String spec;
    //15.特殊标识1(这个属性用来放热搜词)
    private String spec1;
    //16.背景图路径
    private String backimgurl;
    /**
     * Filled by ColumnPresenter after parsing; ColumnModel.queryChancates selects rows by this
     * column.
     */
    private String channelid = "";
    /**
     * ColumnModel.queryCates matches this column against its parid argument.
     */
    private String cateid="";
    //20.栏目下的每条信息（新闻，政策。。。）
    private List<InfoBean> infos;
    //21.栏目下的轻应用
    private List<LightAppBean> apps;

    public ResourceBean() {
    }

    /**
     * Takes the scalar fields only; infos and apps stay null until their setters are called.
     */
    public ResourceBean(String resourceid, String resourcename, String resourcetype,String commontype, String inventtype, String cateimgurl, int orderid, String bannerid, String parid, String iscomment, String issearch, String time, String applayout, String spec, String spec1, String backimgurl, String channelid,String cateid) {
        this.resourceid = resourceid;
        this.resourcename = resourcename;
        this.resourcetype = resourcetype;
        this.commontype = commontype;
        this.inventtype = inventtype;
        this.cateimgurl = cateimgurl;
        this.orderid = orderid;
        this.bannerid = bannerid;
        this.parid = parid;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.time = time;
        this.applayout = applayout;
        this.spec = spec;
        this.spec1 = spec1;
        this.backimgurl = backimgurl;
        this.channelid = channelid;
        this.cateid = cateid;
    }

    /**
     * Mirrors writeToParcel: the same eighteen scalars in order, with orderid as an int in seventh
     * place, then infos rebuilt through InfoBean.CREATOR. A list written as null comes back as
     * null.
     */
    protected ResourceBean(Parcel in) {
        resourceid = in.readString();
        resourcename = in.readString();
        resourcetype = in.readString();
        commontype = in.readString();
        inventtype = in.readString();
        cateimgurl = in.readString();
        orderid = in.readInt();
        bannerid = in.readString();
        parid = in.readString();
        iscomment = in.readString();
        issearch = in.readString();
        time = in.readString();
        applayout = in.readString();
        spec = in.readString();
        spec1 = in.readString();
        backimgurl = in.readString();
        channelid = in.readString();
        cateid = in.readString();
        infos = in.createTypedArrayList(InfoBean.CREATOR);
    }

    /**
     * Android rebuilds ResourceBean objects through this public static CREATOR; ColumnPresenter
     * and the Parcel constructor depend on it only through the Parcelable contract.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    public String getApplayout() {
        return applayout;
    }

    public List<LightAppBean> getApps() {
        return apps;
    }

    public String getBackimgurl() {
        return backimgurl;
    }

    public String getBannerid() {
        return bannerid;
    }

    public String getCateid() {
        return cateid;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getCommontype() {
        return commontype;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public String getInventtype() {
        return inventtype;
    }

    public String getIscomment() {
        return iscomment;
    }

    public String getIssearch() {
        return issearch;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getParid() {
        return parid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public String getResourcename() {
        return resourcename;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public String getSpec() {
        return spec;
    }

    public String getSpec1() {
        return spec1;
    }

    public String getTime() {
        return time;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
    }

    public void setBackimgurl(String backimgurl) {
        this.backimgurl = backimgurl;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    /**
     * ColumnModel.updateOrderId calls this to renumber beans before writing them back.
     */
    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSpec1(String spec1) {
        this.spec1 = spec1;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceid);
        dest.writeString(resourcename);
        dest.writeString(resourcetype);
        dest.writeString(commontype);
        dest.writeString(inventtype);
        dest.writeString(cateimgurl);
        dest.writeInt(orderid);
        dest.writeString(bannerid);
        dest.writeString(parid);
        dest.writeString(iscomment);
        dest.writeString(issearch);
        dest.writeString(time);
        dest.writeString(applayout);
        dest.writeString(spec);
        dest.writeString(spec1);
        dest.writeString(backimgurl);
        dest.writeString(channelid);
        dest.writeString(cateid);
        dest.writeTypedList(infos);
    }
}
