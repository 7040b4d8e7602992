/*
 * Holds one licence or certificate record that Gson parses from JSON and Android passes between
 * components as a Parcelable. Gson fills the annotated public fields by their JSON keys.
 * writeToParcel and the Parcel constructor then carry every field, annotated or not, in one fixed
 * sequence that both sides must share. CREATOR rebuilds instances from a Parcel through that
 * constructor. The two selection flags sit outside the JSON keys but are still parcelled.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 证证件实体
 */
public class LincenseEntity implements Parcelable {
    //证照id
    @Expose
    @SerializedName("licenseId")
    public String licenseId;
    //证照名称
    @Expose
    @SerializedName("licenseName")
    public String licenseName;

    //配置的部门id
    @Expose
    @SerializedName("dept")
    public String dept;

    //证照、证件名称
    @Expose
    @SerializedName("certificateName")
    public String certificateName;

    //发证机构
    @Expose
    @SerializedName("certificateIssuingOrganization")
    public String certificateIssuingOrganization;

    //有效期开始时间
    @Expose
    @SerializedName("validTimeBegin")
    public String validTimeBegin;

    //有效期结束时间
    @Expose
    @SerializedName("validTimeEnd")
    public String validTimeEnd;

    //状态 有效、失效
    @Expose
    @SerializedName("state")
    public String state;

    /**
     * Unlike state, this field and the next several start as an empty string, so a JSON reply that
     * omits the key leaves "" here rather than null. A value read from a Parcel replaces the
     * default, including a null one.
     */
    @Expose
    @SerializedName("status")
    public String status="";

    //证件类型id
    @Expose
    @SerializedName("licenseTypeCode")
    public String licenseTypeCode="";

    //证照图标id
    @Expose
    @SerializedName("logoFileId")
    public String logoFileId="";

    //证照分类(承诺件，普通件)
    @Expose
    @SerializedName("category")
    public String category="";

    //路由
    @Expose
    @SerializedName("route")
    public String route="";

    //证书/证件号码
    @Expose
    @SerializedName("licenseNumber")
    public String licenseNumber;

    //证照类型名称
    @Expose
    @SerializedName("licenseShortName")
    public String licenseShortName;

    //持有人
    @Expose
    @SerializedName("holderName")
    public String holderName;

    //持有人证书/证件编号
    @Expose
    @SerializedName("holderCode")
    public String holderCode;

    //材料实例名称
    @Expose
    @SerializedName("materialName")
    public String materialName;
    /**
     * 查询列表使用字段
     * */
    //证照id组合 如12,23,1
    @Expose
    @SerializedName("licenseIds")
    public String licenseIds;

    //证照名称组合
    @Expose
    @SerializedName("licenseNames")
    public String licenseNames;

    //地区code
    @Expose
    @SerializedName("areaCode")
    public String areaCode;

    /**
     * Gson fills this with a new list built from a JSON array, keeping the array's order. It stays
     * null when the key is absent.
     */
    @Expose
    @SerializedName("fileIdList")
    public List<String> fileIdList;
    //总个数
    @Expose
    @SerializedName("total")
    public String total;

    //证照状态 有效 失效 过期
    @Expose
    @SerializedName("stateKey")
    public String stateKey;

    //证件所属部门
    @Expose
    @SerializedName("licenseDeptName")
    public String licenseDeptName;


    //材料实例证明编号
    @Expose
    @SerializedName("proveNumber")
    public String proveNumber;

    //材料实例证明事项
    @Expose
    @SerializedName("proveName")
    public String proveName;
    //证明申请id
    @Expose
    @SerializedName("proveApplyId")
    public String proveApplyId;

    //证照服务状态（没有发证 等待中 发证失败）
    @Expose
    @SerializedName("image")
    public String image;


    //证照类型code
    @Expose
    @SerializedName("licenseType")
    public String licenseType;

    //证照缩写(主要用于搜索事项)
    @Expose
    @SerializedName("abstractCode")
    public String abstractCode;

    //证照简称（主要用于生成证件文档使用）
    @Expose
    @SerializedName("abstract")
    public String abstracts;



    /**
     * 证照下半部分列表图片url
     */
    @Expose
    @SerializedName("listImage")
    public String listImage;


    /**
     * 证书icon
     */
    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("holder")
    public String holder;


    @Expose
    @SerializedName("artifactsBack")
    public String artifactsBack;

    @Expose
    @SerializedName("artifactsIcon")
    public String artifactsIcon;

    /**
     * 签发日期
     */
    @Expose
    @SerializedName("issueDate")
    public String issueDate;

    /**
     * This is a primitive int, so a reply without "count" leaves 0. It is the only numeric field
     * in the class and is parcelled with writeInt in its fixed slot between issueDate and
     * licenseTypeName.
     */
    @Expose
    @SerializedName("count")
    public int count;

    @Expose
    @SerializedName("licenseTypeName")
    public String licenseTypeName;

    @Expose
    @SerializedName("type")
    public String type;

    public boolean isCheck=false;

    /**
     * 是否选中状态，在详情页面是选中
     */
    public boolean isCheckEntity;

    public boolean isCheckEntity() {
        return isCheckEntity;
    }

    public void setCheckEntity(boolean checkEntity) {
        isCheckEntity = checkEntity;
    }

    /**
     * 材料实例
     */
    @Expose
    @SerializedName("material_path")
    public String materialPath;//材料实例路径




    @Expose
    @SerializedName("updateTime")
    public String updateTime;//修改时间


    @Expose
    @SerializedName("materialId")
    public String materialId;//材料实例id
    public LincenseEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: the isCheckEntity byte first,
     * then the strings, the list, the count int and finally the isCheck byte. Adding, removing or
     * reordering a field on one side only shifts every later read and corrupts the object. Any
     * nonzero byte reads back as true.
     */
    protected LincenseEntity(Parcel in) {
        isCheckEntity = in.readByte() != 0;
        licenseId = in.readString();
        licenseName = in.readString();
        dept = in.readString();
        certificateName = in.readString();
        certificateIssuingOrganization = in.readString();
        validTimeBegin = in.readString();
        validTimeEnd = in.readString();
        state = in.readString();
        status = in.readString();
        licenseNumber = in.readString();
        holderName = in.readString();
        holderCode = in.readString();
        materialName = in.readString();
        licenseIds = in.readString();
        licenseNames = in.readString();
        areaCode = in.readString();
        // This pairs with writeStringList at the same position. createStringArrayList returns a
        // fresh ArrayList, or null when a null list was written.
        fileIdList = in.createStringArrayList();
        total = in.readString();
        stateKey = in.readString();
        licenseDeptName = in.readString();
        proveNumber = in.readString();
        proveName = in.readString();
        proveApplyId = in.readString();
        image = in.readString();
        licenseType = in.readString();
        licenseTypeCode = in.readString();
        abstractCode = in.readString();
        abstracts = in.readString();
        logoFileId = in.readString();
        listImage = in.readString();
        category = in.readString();
        icon = in.readString();
        holder = in.readString();
        artifactsBack = in.readString();
        artifactsIcon = in.readString();
        issueDate = in.readString();
        count = in.readInt();
        licenseTypeName = in.readString();
        route = in.readString();
        type = in.readString();
        licenseShortName = in.readString();
        materialPath = in.readString();
        updateTime = in.readString();
        materialId = in.readString();
        isCheck = in.readByte() != 0;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special parcel contents are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each boolean as one byte, 1 for true and 0 for false, and each string with
     * writeString, which also carries null. flags is ignored. The write order here is the contract
     * that the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCheckEntity ? 1 : 0));
        dest.writeString(licenseId);
        dest.writeString(licenseName);
        dest.writeString(dept);
        dest.writeString(certificateName);
        dest.writeString(certificateIssuingOrganization);
        dest.writeString(validTimeBegin);
        dest.writeString(validTimeEnd);
        dest.writeString(state);
        dest.writeString(status);
        dest.writeString(licenseNumber);
        dest.writeString(holderName);
        dest.writeString(holderCode);
        dest.writeString(materialName);
        dest.writeString(licenseIds);
        dest.writeString(licenseNames);
        dest.writeString(areaCode);
        dest.writeStringList(fileIdList);
        dest.writeString(total);
        dest.writeString(stateKey);
        dest.writeString(licenseDeptName);
        dest.writeString(proveNumber);
        dest.writeString(proveName);
        dest.writeString(proveApplyId);
        dest.writeString(image);
        dest.writeString(licenseType);
        dest.writeString(licenseTypeCode);
        dest.writeString(abstractCode);
        dest.writeString(abstracts);
        dest.writeString(logoFileId);
        dest.writeString(listImage);
        dest.writeString(category);
        dest.writeString(icon);
        dest.writeString(holder);
        dest.writeString(artifactsBack);
        dest.writeString(artifactsIcon);
        dest.writeString(issueDate);
        dest.writeInt(count);
        dest.writeString(licenseTypeName);
        dest.writeString(route);
        dest.writeString(type);
        dest.writeString(licenseShortName);
        dest.writeString(materialPath);
        dest.writeString(updateTime);
        dest.writeString(materialId);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    /**
     * Android looks up this public static field by name to unparcel the class. QRData also passes
     * it to createTypedArrayList to rebuild its list of entities.
     */
    public static final Creator<LincenseEntity> CREATOR = new Creator<LincenseEntity>() {
        @Override
        public LincenseEntity createFromParcel(Parcel in) {
            return new LincenseEntity(in);
        }

        @Override
        public LincenseEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new LincenseEntity[size];
        }
    };
}
