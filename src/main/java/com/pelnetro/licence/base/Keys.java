/*
 * Holds eight public string constants whose values all differ, so any two of them can serve as
 * separate keys.
 */
package com.pelnetro.licence.base;

public class Keys {

    /**
     * As compile-time constants these values are copied into each class that uses them, so
     * changing one means recompiling its users.
     */
    public static final String SELECT_LICENSE = "select_license";//许可选择
    public static final String ZXING_ACTIVITY="ZxingActivity";//二维码
    public static final String SELECT_MATERIAL_LIST_ACTIVITY = "SelectMaterialListActivity";
    public static final String LICENSE_LIFE_WITH_INFO ="licenseLifeWithInfo" ;
    public static final String LICENSE_LIFE_VIEW = "LicenseLifeView";
    public static final String ONLINE_FORM = "onlineForm";//在线申报表单
    public static final String MY_AGENCY_LIST = "myAgencyList";//代理委托系列
    public static final String SELSECT_MATERIAL = "selsect_material";//选择材料类型

}
