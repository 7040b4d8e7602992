/*
 * Represents a province for a picker view, parsed by Gson with its area code, names and child city
 * list. getPickerViewText supplies the picker's label, which is provinceName alone. cityName and
 * cities play no part in that label, and a null name is returned as is.
 */
package com.pelnetro.licence.entity;

import pickerview.PickerViewData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自定义省市县地区实体
 */
public class Province  implements PickerViewData {

    /**
     * areaCode
     */

    @Expose
    @SerializedName("areaCode")
    public String areaCode;


    /**
     * provinceName
     */
    @Expose
    @SerializedName("provinceName")
    public String provinceName;


    /**
     * cityName
     */
    @Expose
    @SerializedName("cityName")
    public String cityName;


    /**
     * childCity
     */
    @Expose
    @SerializedName("childCity")
    public List<City> cities;

    @Override
    public String getPickerViewText() {
        return provinceName;
    }
}
