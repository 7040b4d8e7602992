/*
 * Gson data class for one authorization detail record: every field is a public String marked
 * @Expose and mapped to a JSON key equal to its own name. It has no accessors or logic and extends
 * no base entity, so it has neither getJsonString nor the SerialiBaseEntity parent. Callers read
 * and write the fields directly, and any field missing from the JSON stays null.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 授权详情
 */

public class AauthoDetailsEntity {

    //交易流水号
    @Expose
    @SerializedName("transactionId")
    public String transactionId;
    //操作人身份证号
    @Expose
    @SerializedName("operatorIdCard")
    public String operatorIdCard;
    //操作人姓名
    @Expose
    @SerializedName("operatorName")
    public String operatorName;
    //被授权关联目标id
    @Expose
    @SerializedName("authorizedRelevanceTargetId")
    public String authorizedRelevanceTargetId;
    //被授权关联目标名称
    @Expose
    @SerializedName("authorizedRelevanceTargetName")
    public String authorizedRelevanceTargetName;
    //被授权源关联目标id
    @Expose
    @SerializedName("authorizedSourceRelevanceId")
    public String authorizedSourceRelevanceId;
    /**
     * Mapped from the authorizedCause key; like every field here it stays null when the response
     * omits that key.
     */
    @Expose
    @SerializedName("authorizedCause")
    public String authorizedCause;
    //被授权信息结果
    @Expose
    @SerializedName("authorizedResultMsg")
    public String authorizedResultMsg;
    //被授权信息错误码
    @Expose
    @SerializedName("authorizedResultCode")
    public String authorizedResultCode;
    /**
     * Holds the authorizedTargetId key as-is; it is a separate field from
     * authorizedRelevanceTargetId above, and neither is derived from the other.
     */
    @Expose
    @SerializedName("authorizedTargetId")
    public String authorizedTargetId;
    /**
     * Read from the authorizedTargetName key, paired with authorizedTargetId.
     */
    @Expose
    @SerializedName("authorizedTargetName")
    public String authorizedTargetName;
    //授权信息错误码新
    @Expose
    @SerializedName("authorizedResultCodeForNew")
    public String authorizedResultCodeForNew;
    //授权信息错误码
    @Expose
    @SerializedName("authorizedResultCodeTitle")
    public String authorizedResultCodeTitle;
    //主键唯一
    @Expose
    @SerializedName("id")
    public String id;
    //授权使用
    @Expose
    @SerializedName("authorizedUse")
    public String authorizedUse;
    //被授权层级对接
    @Expose
    @SerializedName("authorizedLevelForNew")
    public String authorizedLevelForNew;
    //授权层级
    @Expose
    @SerializedName("authorizedLevelTitle")
    public String authorizedLevelTitle;
    //被授权方式新对接
    @Expose
    @SerializedName("authorizedWayForNew")
    public String authorizedWayForNew;
    //被授权方式
    @Expose
    @SerializedName("authorizedWayTitle")
    public String authorizedWayTitle;
    //被授权来源id
    @Expose
    @SerializedName("authorizedSourceId")
    public String authorizedSourceId;
    //被授权来源类型
    @Expose
    @SerializedName("authorizedSourceType")
    public String authorizedSourceType;
    //授权来源类型
    @Expose
    @SerializedName("authorizedSourceTypeTitle")
    public String authorizedSourceTypeTitle;
    //被授权来源名称
    @Expose
    @SerializedName("authorizedSourceName")
    public String authorizedSourceName;
    //被授权时间
    @Expose
    @SerializedName("authorizedTime")
    public String authorizedTime;
    //聘用应用id
    @Expose
    @SerializedName("employApplicationId")
    public String employApplicationId;
    //聘用地区代码
    @Expose
    @SerializedName("employAreaCode")
    public String employAreaCode;
    //聘用单位id
    @Expose
    @SerializedName("employTargetId")
    public String employTargetId;
    //聘用单位名称
    @Expose
    @SerializedName("employTargetName")
    public String employTargetName;
    //聘用方式
    @Expose
    @SerializedName("employWay")
    public String employWay;
    /**
     * Filled from the employApplicationName key, next to employApplicationId, which is stored
     * independently.
     */
    @Expose
    @SerializedName("employApplicationName")
    public String employApplicationName;
    /**
     * Filled from the employAreaName key; employAreaCode is a separate field, and no code here
     * keeps the two in step.
     */
    @Expose
    @SerializedName("employAreaName")
    public String employAreaName;
    //聘用方式
    @Expose
    @SerializedName("employWayTitle")
    public String employWayTitle;



}
