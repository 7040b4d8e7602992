/*
 * Holds one comment record as plain fields with getters and setters and no other logic. The block
 * comment lists sample values for most of the fields.
 */
package com.eldero.android.product.component.comment;

public class CommentBean {


    /**
     * comments : 8
     * extend1 : null
     * extend2 : null
     * extend3 : null
     * iid : 3
     * infoId : 2
     * createTime : 1573365478000
     * userId : 42
     * commentId :
     */

    private String comments;
    /**
     * The extend fields are typed Object because the samples are all null, so they accept any
     * value.
     */
    private Object extend1;
    private Object extend2;
    private Object extend3;
    private int iid;
    private int infoId;
    /**
     * A long is needed here because 13-digit values like the sample exceed the int limit of
     * 2147483647.
     */
    private long createTime;
    /**
     * Not among the sample fields above.
     */
    private String loginName;
    /**
     * Held as a String, although the sample value is numeric.
     */
    private String userId;
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Object getExtend1() {
        return extend1;
    }

    public void setExtend1(Object extend1) {
        this.extend1 = extend1;
    }

    public Object getExtend2() {
        return extend2;
    }

    public void setExtend2(Object extend2) {
        this.extend2 = extend2;
    }

    public Object getExtend3() {
        return extend3;
    }

    public void setExtend3(Object extend3) {
        this.extend3 = extend3;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
