/*
 * Mirrors a picture article parsed from JSON: the article's own two title texts, a download link,
 * and a list of pictures, each with a url and its own two title texts. Getters and setters let a
 * JSON mapper such as fastjson fill the fields by name.
 */
package com.eldero.android.product.component.photobrowse;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture article (infotype "4") from infocontent.do: its title, share link and pictures, each
 * with its own caption.
 */
public class PhotoEntity {

    private String titletext;
    private String titlesubtext;
    private String downurl;
    /**
     * Starts empty, and setPics turns null into an empty list, so getPics does not return null
     * through these members. PhotoPresenter relies on this when it calls isEmpty on a parsed
     * entity.
     */
    private List<PicsBean> pics = new ArrayList<>();

    public String getTitletext() {
        return titletext;
    }

    public void setTitletext(String titletext) {
        this.titletext = titletext;
    }

    public String getTitlesubtext() {
        return titlesubtext;
    }

    public void setTitlesubtext(String titlesubtext) {
        this.titlesubtext = titlesubtext;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics == null ? new ArrayList<>() : pics;
    }

    /**
     * One picture. PhotoPresenter collects picurl from each entry, in list order, to build the
     * pager's url list.
     */
    public static class PicsBean {
        private String picurl;
        private String titletext;
        private String titlesubtext;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTitletext() {
            return titletext;
        }

        public void setTitletext(String titletext) {
            this.titletext = titletext;
        }

        public String getTitlesubtext() {
            return titlesubtext;
        }

        public void setTitlesubtext(String titlesubtext) {
            this.titlesubtext = titlesubtext;
        }
    }
}
