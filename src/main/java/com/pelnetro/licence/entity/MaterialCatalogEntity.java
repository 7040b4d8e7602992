/*
 * Holds one certificate catalogue entry parsed by Gson, with names, ids, area, route, type and
 * status all stored as strings. Every field starts as an empty string, so a key missing from the
 * JSON leaves "" rather than null.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 证件目录实体
 */
public class MaterialCatalogEntity extends SerialiBaseEntity{

    /** 目录名称*/
    @Expose
    @SerializedName("catalogName")
    public String catalogName = "";

    /** 部门名称*/
    @Expose
    @SerializedName("deptName")
    public String deptName = "";

    /** 地区code*/
    @Expose
    @SerializedName("areaCode")
    public String areaCode = "";

    /** 证件目录id*/
    @Expose
    @SerializedName("catalogId")
    public String catalogId = "";

    /** 签章路由*/
    @Expose
    @SerializedName("route")
    public String route = "";

    /** 证件目录类型*/
    @Expose
    @SerializedName("catalogType")
    public String catalogType = "";

    /** 部门id*/
    @Expose
    @SerializedName("deptId")
    public String deptId = "";

    /**
     * This id is bound from the JSON key "id" and is kept separate from catalogId and deptId.
     */
    @Expose
    @SerializedName("id")
    public String id = "";

    @Expose
    @SerializedName("status")
    public String status = "";
}
