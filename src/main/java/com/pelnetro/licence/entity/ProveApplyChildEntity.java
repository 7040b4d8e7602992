/*
 * Carries the seven string fields shown in an authorisation confirmation for one licence catalogue
 * entry. Gson parses it from JSON, and components pass it as a Parcelable.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 确认授权弹窗实体类
 */
public class ProveApplyChildEntity implements Parcelable {

    /**
     * 地区编码
     */
    @Expose
    @SerializedName("areaCode")
    public String areaCode;

    /**
     * 证照目录id
     */
    @Expose
    @SerializedName("catalogId")
    public String catalogId;

    /**
     * 事项发证单位
     */
    @Expose
    @SerializedName("issueUnitname")
    public String issueUnitname;

    /**
     * 证照名称
     */
    @Expose
    @SerializedName("licenseName")
    public String licenseName;

    /**
     * 地区名称
     */
    @Expose
    @SerializedName("areaName")
    public String areaName;

    @Expose
    @SerializedName("realTime")
    public String realTime;

    /**
     * 申请要求
     */
    @Expose
    @SerializedName("applyRequirement")
    public String applyRequirement;

    /**
     * The public no-argument constructor lets code build an empty instance and fill its fields,
     * and it gives Gson a constructor to call.
     */
    public ProveApplyChildEntity() {
    }


    /**
     * Reads the seven strings in the same order writeToParcel writes them, from areaCode to
     * applyRequirement. A field added or moved on only one side shifts every later value.
     */
    protected ProveApplyChildEntity(Parcel in) {
        areaCode = in.readString();
        catalogId = in.readString();
        issueUnitname = in.readString();
        licenseName = in.readString();
        areaName = in.readString();
        realTime = in.readString();
        applyRequirement = in.readString();
    }

    /**
     * Java allows CREATOR to be declared before the other members; Android only needs it to be
     * public, static and named CREATOR.
     */
    public static final Creator<ProveApplyChildEntity> CREATOR = new Creator<ProveApplyChildEntity>() {
        @Override
        public ProveApplyChildEntity createFromParcel(Parcel in) {
            return new ProveApplyChildEntity(in);
        }

        @Override
        public ProveApplyChildEntity[] newArray(int size) {
            return new ProveApplyChildEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString keeps null values through the round trip. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaCode);
        dest.writeString(catalogId);
        dest.writeString(issueUnitname);
        dest.writeString(licenseName);
        dest.writeString(areaName);
        dest.writeString(realTime);
        dest.writeString(applyRequirement);
    }
}
