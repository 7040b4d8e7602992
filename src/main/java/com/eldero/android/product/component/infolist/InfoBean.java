/*
 * Holds one information-list item as a flat set of strings plus one boolean, and lets it pass
 * between Android components as a Parcelable. InfoListParser fills it through the setters from
 * each "resourcetitle" JSON element. InfoListModel reads stored copies back by resourceid and
 * mark, and InfoListPresenter reads imageurl and titletext to build banner data. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order, because a Parcel
 * carries values by position rather than by name.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The no-argument constructor leaves every text field null, so only the values a caller sets
 * afterwards are filled in.
 */
public class InfoBean implements Parcelable {
    private String titleid; //标题ID
    private String resourceid;//资源ID
    private String resname;//资源名
    private String titletext;//标题文字
    private String titlesubtext;//副标题文字
    private String subtitle;  //副标题
    /**
     * When InfoListPresenter builds banners it keeps only the part before the first comma, so
     * "a.jpg,b.jpg" yields "a.jpg"; a value with no comma is used whole.
     */
    private String imageurl;//图片地址多张图片 以‘,’分隔
    private String source;//来源
    private String time;//时间
    private String url;//访问地址URL
    /**
     * InfoListModel sorts stored items by this value in descending order first, so a larger topid
     * lists earlier; InfoListParser defaults it to "0" when the JSON omits it.
     */
    private String topid;//是否置顶
    /**
     * InfoListModel's queries use this as the ascending sort key after topid; InfoListParser
     * defaults it to "0".
     */
    private String orderid;//从小到大升序排列
    private String poitype;//定位类型
    private String poilocation;//地址坐标
    private String address;//地址
    private String infotype;//资讯类型
    private String listtype;//列表类型
    private String ztid;//专题ID
    private String zname;//专题名称
    /**
     * Kept as text rather than a number; InfoListParser defaults it to "0" when it is absent.
     */
    private String commentcount;//评论数
    /**
     * InfoListParser defaults this to "1" when the JSON omits it.
     */
    private String iscomment;//是否可评论
    private String sendtime;//发表时间
    /**
     * InfoListParser sets this to "c" on every item it builds, and InfoListModel's database
     * queries return only rows whose mark equals "c".
     */
    private String mark;//标记做为判断使用
    private String audiourl;//音频地址
    private String audiotime;//音频时长
    private String tagcolor;//标签颜色
    private String tagname;//标签名称
    private String siteid;//站点id
    private String sitename;//站点名称

    /**
     * Public and mutable, and written into the Parcel as a single byte rather than a string;
     * InfoListParser never sets it, so parsed items start as false.
     */
    public boolean isVideoShow = false;

    public InfoBean() {
    }

    /**
     * Takes all text fields in declaration order and leaves isVideoShow at false. Every argument
     * is a String, so swapping two of them still compiles, and callers must match the parameter
     * order exactly.
     */
    public InfoBean(String titleid, String resourceid, String resname, String titletext, String titlesubtext, String subtitle, String imageurl, String source, String time, String url, String topid, String orderid, String poitype, String poilocation, String address, String infotype, String listtype, String ztid, String zname, String commentcount, String iscomment, String sendtime, String mark, String audiourl, String audiotime, String tagcolor, String tagname, String siteid, String sitename) {
        this.titleid = titleid;
        this.resourceid = resourceid;
        this.resname = resname;
        this.titletext = titletext;
        this.titlesubtext = titlesubtext;
        this.subtitle = subtitle;
        this.imageurl = imageurl;
        this.source = source;
        this.time = time;
        this.url = url;
        this.topid = topid;
        this.orderid = orderid;
        this.poitype = poitype;
        this.poilocation = poilocation;
        this.address = address;
        this.infotype = infotype;
        this.listtype = listtype;
        this.ztid = ztid;
        this.zname = zname;
        this.commentcount = commentcount;
        this.iscomment = iscomment;
        this.sendtime = sendtime;
        this.mark = mark;
        this.audiourl = audiourl;
        this.audiotime = audiotime;
        this.tagcolor = tagcolor;
        this.tagname = tagname;
        this.siteid = siteid;
        this.sitename = sitename;
    }

    /**
     * Reads values back in the exact order writeToParcel wrote them, including the boolean byte
     * between tagname and siteid. Moving, adding or removing a read here without the same change
     * in writeToParcel shifts every later field and gives it a wrong value.
     */
    protected InfoBean(Parcel in) {
        titleid = in.readString();
        resourceid = in.readString();
        resname = in.readString();
        titletext = in.readString();
        titlesubtext = in.readString();
        subtitle = in.readString();
        imageurl = in.readString();
        source = in.readString();
        time = in.readString();
        url = in.readString();
        topid = in.readString();
        orderid = in.readString();
        poitype = in.readString();
        poilocation = in.readString();
        address = in.readString();
        infotype = in.readString();
        listtype = in.readString();
        ztid = in.readString();
        zname = in.readString();
        commentcount = in.readString();
        iscomment = in.readString();
        sendtime = in.readString();
        mark = in.readString();
        audiourl = in.readString();
        audiotime = in.readString();
        tagcolor = in.readString();
        tagname = in.readString();
        // A nonzero byte means true, which matches the 1 or 0 that writeToParcel writes for
        // isVideoShow.
        isVideoShow = in.readByte() != 0;
        siteid = in.readString();
        sitename = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    public String getTitleid() {
        return titleid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public String getResname() {
        return resname;
    }

    public String getTitletext() {
        return titletext;
    }

    public String getTitlesubtext() {
        return titlesubtext;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getTopid() {
        return topid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPoitype() {
        return poitype;
    }

    public String getPoilocation() {
        return poilocation;
    }

    public String getAddress() {
        return address;
    }

    public String getInfotype() {
        return infotype;
    }

    public String getListtype() {
        return listtype;
    }

    public String getZtid() {
        return ztid;
    }

    public String getZname() {
        return zname;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public String getIscomment() {
        return iscomment;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getMark() {
        return mark;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public String getTagname() {
        return tagname;
    }

    /**
     * Returns the same value as reading the public isVideoShow field directly.
     */
    public boolean isVideoShow() {
        return isVideoShow;
    }

    public String getSiteid() {
        return siteid;
    }

    public String getSitename() {
        return sitename;
    }

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setResname(String resname) {
        this.resname = resname;
    }

    public void setTitletext(String titletext) {
        this.titletext = titletext;
    }

    public void setTitlesubtext(String titlesubtext) {
        this.titlesubtext = titlesubtext;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setPoilocation(String poilocation) {
        this.poilocation = poilocation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setInfotype(String infotype) {
        this.infotype = infotype;
    }

    public void setListtype(String listtype) {
        this.listtype = listtype;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    /**
     * Has the same effect as assigning the public isVideoShow field.
     */
    public void setVideoShow(boolean videoShow) {
        isVideoShow = videoShow;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    /**
     * Zero signals that the parcelled form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty-seven text fields in declaration order up to tagname, then isVideoShow as
     * one byte, then siteid and sitename; the Parcel constructor depends on this exact sequence.
     * The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleid);
        dest.writeString(resourceid);
        dest.writeString(resname);
        dest.writeString(titletext);
        dest.writeString(titlesubtext);
        dest.writeString(subtitle);
        dest.writeString(imageurl);
        dest.writeString(source);
        dest.writeString(time);
        dest.writeString(url);
        dest.writeString(topid);
        dest.writeString(orderid);
        dest.writeString(poitype);
        dest.writeString(poilocation);
        dest.writeString(address);
        dest.writeString(infotype);
        dest.writeString(listtype);
        dest.writeString(ztid);
        dest.writeString(zname);
        dest.writeString(commentcount);
        dest.writeString(iscomment);
        dest.writeString(sendtime);
        dest.writeString(mark);
        dest.writeString(audiourl);
        dest.writeString(audiotime);
        dest.writeString(tagcolor);
        dest.writeString(tagname);
        // Encodes true as 1 and false as 0, so the reader's nonzero test restores the original
        // value.
        dest.writeByte((byte) (isVideoShow ? 1 : 0));
        dest.writeString(siteid);
        dest.writeString(sitename);
    }
}
