/*
 * License surface summary that Gson fills from JSON keys matching its field names and that moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move
 * nineteen strings and two ints in one shared order that differs from declaration order, so both
 * lists must be edited together. newSurface, fixedSurface and isSpecialLicense take part in JSON
 * binding but not in parceling.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LicenseSurfaceEntity implements Parcelable {

    @Expose
    @SerializedName("holder")
    public String holder;
    /**
     * Starts as an empty string rather than null, but the Parcel constructor replaces it with the
     * parceled value, which may be null.
     */
    @Expose
    @SerializedName("licenseMissId")
    public String licenseMissId = "";
    @Expose
    @SerializedName("licenseMissState")
    public String licenseMissState = "";//证照实证状态码 　1 获取实证失败 2 获取实证成功
    /**
     * category and state are ints, so a missing JSON key leaves 0; they travel through the parcel
     * with writeInt and readInt at their own positions in the sequence.
     */
    @Expose
    @SerializedName("category")
    public int category;
    @Expose
    @SerializedName("licenseTypeCode")
    public String licenseTypeCode = "";
    @Expose
    @SerializedName("licenseName")
    public String licenseName;
    @Expose
    @SerializedName("dept")
    public String dept;
    @Expose
    @SerializedName("state")
    public int state;
    @Expose
    @SerializedName("licenseIdFromMiss")
    public String licenseIdFromMiss = "";
    @Expose
    @SerializedName("souceSystem")
    public String souceSystem = "";
    @Expose
    @SerializedName("issueDate")
    public String issueDate;
    @Expose
    @SerializedName("validTimeBegin")
    public String validTimeBegin;//有效期起始时间
    @Expose
    @SerializedName("validTimeEnd")
    public String validTimeEnd;//有效期截止时间
    @Expose
    @SerializedName("licenseNumber")
    public String licenseNumber;
    @Expose
    @SerializedName("logoFileId")
    public String logoFileId;
    /**
     * Lists of name/value pairs; they are not written to the parcel, so a copy rebuilt from a
     * Parcel has null here.
     */
    @Expose
    @SerializedName("newSurface")
    public List<NameAndVlue> newSurface;
    @Expose
    @SerializedName("fixedSurface")
    public List<NameAndVlue> fixedSurface;
    //专项证照标识    1、专项证照、null 经营证照
    @Expose
    @SerializedName("isSpecialLicense")
    public String isSpecialLicense ;
    @Expose
    @SerializedName("licenseMissReleaseState")
    public String licenseMissReleaseState = "";//发证状态字段，取值范围：0:未发证，-1 发证异常，1:待审核人审核、审核通过、审核不通过撤回，2：驳回，3：未发放，4已发放
    @Expose
    @SerializedName("isView")
    public String isView = "";//是否有详情，"1"、"0"
    @Expose
    @SerializedName("isFinish")
    public String isFinish = "";//是否展开：true false
    @Expose
    @SerializedName("isHaveImgService")
    public String isHaveImgService = "";//是否有下载：1，0
    @Expose
    @SerializedName("isCorrectService")
    public String isCorrectService = "";//是否可以纠错：1，0
    @Expose
    @SerializedName("recordId")
    public String recordId = "";

    /**
     * The only constructor, and protected; it reads fields in the exact order writeToParcel writes
     * them, with readInt at the twelfth and fourteenth reads.
     */
    protected LicenseSurfaceEntity(Parcel in) {
        licenseName = in.readString();
        holder = in.readString();
        dept = in.readString();
        souceSystem = in.readString();
        issueDate = in.readString();
        validTimeBegin = in.readString();
        validTimeEnd = in.readString();
        licenseNumber = in.readString();
        logoFileId = in.readString();
        licenseMissId = in.readString();
        licenseMissState = in.readString();
        category = in.readInt();
        licenseTypeCode = in.readString();
        state = in.readInt();
        licenseIdFromMiss = in.readString();
        licenseMissReleaseState = in.readString();
        isView = in.readString();
        isFinish = in.readString();
        isHaveImgService = in.readString();
        isCorrectService = in.readString();
        recordId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenseName);
        dest.writeString(holder);
        dest.writeString(dept);
        dest.writeString(souceSystem);
        dest.writeString(issueDate);
        dest.writeString(validTimeBegin);
        dest.writeString(validTimeEnd);
        dest.writeString(licenseNumber);
        dest.writeString(logoFileId);
        dest.writeString(licenseMissId);
        dest.writeString(licenseMissState);
        dest.writeInt(category);
        dest.writeString(licenseTypeCode);
        dest.writeInt(state);
        dest.writeString(licenseIdFromMiss);
        dest.writeString(licenseMissReleaseState);
        dest.writeString(isView);
        dest.writeString(isFinish);
        dest.writeString(isHaveImgService);
        dest.writeString(isCorrectService);
        dest.writeString(recordId);
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LicenseSurfaceEntity> CREATOR = new Creator<LicenseSurfaceEntity>() {
        @Override
        public LicenseSurfaceEntity createFromParcel(Parcel in) {
            return new LicenseSurfaceEntity(in);
        }

        @Override
        public LicenseSurfaceEntity[] newArray(int size) {
            return new LicenseSurfaceEntity[size];
        }
    };

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * LicenseSurfaceEntity; name and value are both plain Strings.
     */
    public class NameAndVlue extends SerialiBaseEntity {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("value")
        public String value;
    }
}
