/*
 * Bundles the inputs for generating and showing a licence code: a title, joined licence ids and
 * names, descriptions, application ids, a list of LincenseEntity, and switches for parts of the
 * screen. It carries no Gson annotations, and every field has a default. writeToParcel and the
 * Parcel constructor carry all eighteen instance fields in one shared order.
 */
package com.pelnetro.licence.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class QRData implements Parcelable {

    //证件
    public static final int LICENSE_IN = 1;
    //电子证照
    public static final int APPLICATION_IN = 2;

    //标题
    public String titleName = "证照码";

    //获取证件标记id
    public String licenseIds = "";

    //获取证件标记名字
    public String licenseNames = "";

    //获取证件标记名字type
    public String licenseTypeCode = "";

    //获取证件 描述
    public String description = "";

    //获取证件 服务安全等级
    public String serviceSecurityLevel = "";

    public boolean isFace;

    //证件集合
    public ArrayList<LincenseEntity> lincenseEntities = new ArrayList<>();

    //生成CODE所需id appId
    public String applicationId = "";

    //生成CODE所需标
    public String applicationName = "";

    //是否显示详情相关东西 自定义证照不需要详情
    public boolean isShowDatileBtn = true;

    //是否col相关东西 自定义证照不需要col
    public boolean isLicenseCode = true;

    //生成CODE所需描述
    public String des = "";

    //生成code所需证照类型证件或者电子证照
    public int licenseApplica = LICENSE_IN;

    //是否显示footer
    public boolean isShowFoot = true;

    //isProveIn (true 证明申请跳转，false 证照中心跳转)
    public boolean isProveIn = false;

    //是否source数据需要进过详情显示一次 是否是初始电子证照
    public boolean isNeedShowLisenceDetail = false;

    public boolean isMaterial = false;




    /**
     * Leaves every field at its declared default. For example, licenseApplica is LICENSE_IN (1),
     * and isShowDatileBtn, isLicenseCode and isShowFoot are true.
     */
    public QRData() {
    }

    /**
     * Reads fields in writeToParcel order. What was parcelled overwrites the defaults, so if a
     * sender set titleName to null, the receiver gets null back rather than the default title.
     * lincenseEntities is rebuilt element by element through LincenseEntity.CREATOR and comes back
     * null if null was written.
     */
    protected QRData(Parcel in) {
        titleName = in.readString();
        licenseIds = in.readString();
        licenseNames = in.readString();
        licenseTypeCode = in.readString();
        description = in.readString();
        serviceSecurityLevel = in.readString();
        isFace = in.readByte() != 0;
        lincenseEntities = in.createTypedArrayList(LincenseEntity.CREATOR);
        applicationId = in.readString();
        applicationName = in.readString();
        isShowDatileBtn = in.readByte() != 0;
        isLicenseCode = in.readByte() != 0;
        des = in.readString();
        licenseApplica = in.readInt();
        isShowFoot = in.readByte() != 0;
        isProveIn = in.readByte() != 0;
        isNeedShowLisenceDetail = in.readByte() != 0;
        isMaterial = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleName);
        dest.writeString(licenseIds);
        dest.writeString(licenseNames);
        dest.writeString(licenseTypeCode);
        dest.writeString(description);
        dest.writeString(serviceSecurityLevel);
        dest.writeByte((byte) (isFace ? 1 : 0));
        // writeTypedList calls each LincenseEntity's writeToParcel. That class's write order must
        // therefore stay in step with its own Parcel constructor for this list to read back
        // correctly.
        dest.writeTypedList(lincenseEntities);
        dest.writeString(applicationId);
        dest.writeString(applicationName);
        dest.writeByte((byte) (isShowDatileBtn ? 1 : 0));
        dest.writeByte((byte) (isLicenseCode ? 1 : 0));
        dest.writeString(des);
        dest.writeInt(licenseApplica);
        dest.writeByte((byte) (isShowFoot ? 1 : 0));
        dest.writeByte((byte) (isProveIn ? 1 : 0));
        dest.writeByte((byte) (isNeedShowLisenceDetail ? 1 : 0));
        dest.writeByte((byte) (isMaterial ? 1 : 0));
    }

    public static final Creator<QRData> CREATOR = new Creator<QRData>() {
        @Override
        public QRData createFromParcel(Parcel in) {
            return new QRData(in);
        }

        @Override
        public QRData[] newArray(int size) {
            return new QRData[size];
        }
    };
}
