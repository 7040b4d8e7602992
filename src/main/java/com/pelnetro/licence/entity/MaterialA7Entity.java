/*
 * Describes one issued certificate instance, with holder, catalogue, signing and file fields, as
 * Gson parses it and components pass it as a Parcelable. Gson fills the annotated fields from
 * their JSON keys. writeToParcel and the Parcel constructor carry all eighteen fields in one
 * shared order, and CREATOR rebuilds instances through that constructor.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 证件实例实体类
 */
public class MaterialA7Entity implements Parcelable {

    /**
     * 发证机关名称
     */
    @Expose
    @SerializedName("issuingAuthorityName")
    public String issuingAuthorityName;

    /**
     * 持有人
     */
    @Expose
    @SerializedName("holderName")
    public String holderName;

    /**
     * 制证类型
     */
    @Expose
    @SerializedName("materialType")
    public int materialType;

    /**
     * 证件目录编码
     */
    @Expose
    @SerializedName("materialTypeId")
    public String materialTypeId;

    @Expose
    @SerializedName("pageForm")
    public String pageForm;

    /**
     * 证件编号
     */
    @Expose
    @SerializedName("holderCode")
    public String holderCode;

    /**
     * 实例id
     */
    @Expose
    @SerializedName("materialId")
    public String materialId;

    /**
     * 文件id
     */
    @Expose
    @SerializedName("pdfSignFileId")
    public String pdfSignFileId;

    /**
     * 签章模式
     */
    @Expose
    @SerializedName("signModel")
    public String signModel;

    /**
     * 实例名称
     */
    @Expose
    @SerializedName("materialName")
    public String materialName;

    /**
     * 持证人证件类型
     */
    @Expose
    @SerializedName("holderCodeType")
    public String holderCodeType;

    /**
     * 目录id
     */
    @Expose
    @SerializedName("catalogId")
    public String catalogId;

    /**
     * 签章类型
     */
    @Expose
    @SerializedName("signType")
    public String signType;

    /**
     * 发证状态
     */
    @Expose
    @SerializedName("state")
    public String state;

    @Expose
    @SerializedName("docSignUrl")
    public String docSignUrl;

    /**
     * 证件类型名称
     */
    @Expose
    @SerializedName("materialTypeName")
    public String materialTypeName;

    /**
     * 二维码
     */
    @Expose
    @SerializedName("qrcodeEncryptContent")
    public String qrcodeEncryptContent;

    @Expose
    @SerializedName("fileId")
    public String fileId;

    /**
     * Reads fields in the same order writeToParcel writes them. materialType is the only int and
     * sits third, so reading it as a string, or moving any field on one side only, misaligns every
     * later read. This constructor is protected and the class declares no other, so code outside
     * the package and its subclasses gets parcelled instances through CREATOR.
     */
    protected MaterialA7Entity(Parcel in) {
        issuingAuthorityName = in.readString();
        holderName = in.readString();
        materialType = in.readInt();
        materialTypeId = in.readString();
        pageForm = in.readString();
        holderCode = in.readString();
        materialId = in.readString();
        pdfSignFileId = in.readString();
        signModel = in.readString();
        materialName = in.readString();
        holderCodeType = in.readString();
        catalogId = in.readString();
        signType = in.readString();
        state = in.readString();
        docSignUrl = in.readString();
        materialTypeName = in.readString();
        qrcodeEncryptContent = in.readString();
        fileId = in.readString();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes materialType with writeInt and every other field with writeString, which carries null
     * values through the round trip. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(issuingAuthorityName);
        dest.writeString(holderName);
        dest.writeInt(materialType);
        dest.writeString(materialTypeId);
        dest.writeString(pageForm);
        dest.writeString(holderCode);
        dest.writeString(materialId);
        dest.writeString(pdfSignFileId);
        dest.writeString(signModel);
        dest.writeString(materialName);
        dest.writeString(holderCodeType);
        dest.writeString(catalogId);
        dest.writeString(signType);
        dest.writeString(state);
        dest.writeString(docSignUrl);
        dest.writeString(materialTypeName);
        dest.writeString(qrcodeEncryptContent);
        dest.writeString(fileId);
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the type. newArray
     * only allocates an array of nulls.
     */
    public static final Creator<MaterialA7Entity> CREATOR = new Creator<MaterialA7Entity>() {
        @Override
        public MaterialA7Entity createFromParcel(Parcel in) {
            return new MaterialA7Entity(in);
        }

        @Override
        public MaterialA7Entity[] newArray(int size) {
            return new MaterialA7Entity[size];
        }
    };
}
