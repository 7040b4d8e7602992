/*
 * Picker entry carrying a name and a list of CityBean; the picker shows its name.
 */
package com.pelnetro.licence.entity;

import pickerview.PickerViewData;

import java.util.List;

public class JsonEntity   implements PickerViewData {
    private String name;
    /**
     * The field is named city although its accessors say CityList; reflective JSON binding uses
     * the field name.
     */
    private List<CityBean> city;


    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
