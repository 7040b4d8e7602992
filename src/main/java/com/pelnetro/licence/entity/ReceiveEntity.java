/*
 * Holds a reply made of status codes, a message, transfer parameters, document URLs and a material
 * id, exposed through plain getters and setters. The fields have no annotations, so Gson binds
 * each one by its exact name; the JSON key for doc_last_urls must therefore be spelled with
 * underscores.
 */
package com.pelnetro.licence.entity;

public class ReceiveEntity extends SerialiBaseEntity {

    /**
     * status and commitStatus are primitive ints, so a reply that lacks either key leaves 0. That
     * reads the same as an explicit 0.
     */
    private int status;
    private String pageFrom;
    private int commitStatus;
    private String code;
    private String transParams;
    private String msg;
    private String doc_last_urls;
    private String materialId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public int getCommitStatus() {
        return commitStatus;
    }

    public void setCommitStatus(int commitStatus) {
        this.commitStatus = commitStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTransParams() {
        return transParams;
    }

    public void setTransParams(String transParams) {
        this.transParams = transParams;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDoc_last_urls() {
        return doc_last_urls;
    }

    public void setDoc_last_urls(String doc_last_urls) {
        this.doc_last_urls = doc_last_urls;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
