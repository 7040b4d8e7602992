/*
 * Holds four string values with getters and setters; @Keep tells the shrinker not to remove or
 * rename the class.
 */
package com.eldero.android.product.component.comment;

import android.support.annotation.Keep;

@Keep
public class PariseNumBean {

    /**
     * Counts are stored as strings, so callers must parse them to get numbers.
     */
    private String visitnum;
    private String commentnum;
    private String goodnum;
    private String isgood;

    public String getVisitnum() {
        return visitnum;
    }

    public void setVisitnum(String visitnum) {
        this.visitnum = visitnum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }

}
