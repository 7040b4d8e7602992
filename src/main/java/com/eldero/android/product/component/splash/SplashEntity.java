/*
 * Holds the splash.do answer as plain fields: a flag string and a list of picture entries. Each
 * entry pairs an image address with a link, and all values are set and read through getters and
 * setters.
 */
package com.eldero.android.product.component.splash;

import java.util.List;

/**
 * splash.do answer: flag names the current splash picture set; pics hold picture and link.
 */
public class SplashEntity {
    private String flag;
    /**
     * This stays null until setPics is called, so a reader of getPics must handle a null list as
     * well as an empty one.
     */
    private List<PicsBean> pics;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    /**
     * This is one element of pics. It holds just the two strings, with no link between entries.
     */
    public static class PicsBean {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
