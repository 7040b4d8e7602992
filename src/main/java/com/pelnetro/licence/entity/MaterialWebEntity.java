/*
 * Models a signing reply in two parts: a head holding a status and a message, and a data block
 * describing the signed material and its file paths. Gson fills head and data by their field
 * names, since they carry no annotations, and then fills DataBean's fields by their
 * @SerializedName keys. Callers read each part through the getters.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MaterialWebEntity extends SerialiBaseEntity {

    private HeadBean head;
    private DataBean data;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Like head and data, its two fields carry no annotations and bind by name. status is a
     * String: a JSON numeric 1, as in the sample above, is read by Gson as the text "1", so
     * comparisons are against strings.
     */
    public static class HeadBean extends SerialiBaseEntity {
        /**
         * status : 1
         * message : 签名成功
         */

        private String status;
        private String message;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class DataBean extends SerialiBaseEntity {

        @Expose
        @SerializedName("signType")
        private String signType;
        @Expose
        @SerializedName("savePaths")
        private String savePaths;
        @Expose
        @SerializedName("materialTypeName")
        private String materialTypeName;
        @Expose
        @SerializedName("filePaths")
        private String filePaths;
        @Expose
        @SerializedName("materialName")
        private String materialName;
        @Expose
        @SerializedName("docSignUrl")
        private String docSignUrl;
        @Expose
        @SerializedName("catalogId")
        private String catalogId;
        @Expose
        @SerializedName("signModel")
        private String signModel;
        @Expose
        @SerializedName("transParams")
        private String transParams;
        @Expose
        @SerializedName("materialId")
        private String materialId;
        @Expose
        @SerializedName("materialType")
        private String materialType;

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public String getSavePaths() {
            return savePaths;
        }

        public void setSavePaths(String savePaths) {
            this.savePaths = savePaths;
        }

        public String getMaterialTypeName() {
            return materialTypeName;
        }

        public void setMaterialTypeName(String materialTypeName) {
            this.materialTypeName = materialTypeName;
        }

        public String getFilePaths() {
            return filePaths;
        }

        public void setFilePaths(String filePaths) {
            this.filePaths = filePaths;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getDocSignUrl() {
            return docSignUrl;
        }

        public void setDocSignUrl(String docSignUrl) {
            this.docSignUrl = docSignUrl;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getSignModel() {
            return signModel;
        }

        public void setSignModel(String signModel) {
            this.signModel = signModel;
        }

        public String getTransParams() {
            return transParams;
        }

        public void setTransParams(String transParams) {
            this.transParams = transParams;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getMaterialType() {
            return materialType;
        }

        public void setMaterialType(String materialType) {
            this.materialType = materialType;
        }
    }
}
