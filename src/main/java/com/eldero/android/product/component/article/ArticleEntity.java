/*
 * A plain holder for an article's fields, all kept as strings with one getter and one setter each
 * and no other logic. @Keep tells ProGuard/R8 to leave the class and its members unrenamed and
 * unremoved, which matters when the fields are filled by name through reflection. The view
 * receives an instance through ArticleContract.View.showArticle.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.Keep;

@Keep
public class ArticleEntity {
    /**
     * Every field is a String, including ones that hold times, ids or flags, so callers must parse
     * or compare them as text.
     */
    private String address;
    private String audiotime;
    private String audiourl;
    private String author;
    private String downurl;
    /**
     * Kept as text rather than a boolean, so readers compare it as a string.
     */
    private String iscomment;
    private String orderid;
    private String poilocation;
    private String poitype;
    private String source;
    private String subtitle;
    private String summary;
    private String time;
    /**
     * The view also gets titlecontent as a separate argument to showArticle.
     */
    private String titlecontent;
    private String titleid;
    private String titlesubtext;
    private String titletext;
    private String topid;
    private String url;

    public String getAddress() {
        return address;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public String getAuthor() {
        return author;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getIscomment() {
        return iscomment;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPoilocation() {
        return poilocation;
    }

    public String getPoitype() {
        return poitype;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTime() {
        return time;
    }

    public String getTitlecontent() {
        return titlecontent;
    }

    public String getTitleid() {
        return titleid;
    }

    public String getTitlesubtext() {
        return titlesubtext;
    }

    public String getTitletext() {
        return titletext;
    }

    public String getTopid() {
        return topid;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPoilocation(String poilocation) {
        this.poilocation = poilocation;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitlecontent(String titlecontent) {
        this.titlecontent = titlecontent;
    }

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }

    public void setTitlesubtext(String titlesubtext) {
        this.titlesubtext = titlesubtext;
    }

    public void setTitletext(String titletext) {
        this.titletext = titletext;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
