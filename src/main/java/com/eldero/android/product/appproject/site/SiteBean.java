/*
 * Holds one region's fields with getters and setters and no logic of its own.
 */
package com.eldero.android.product.appproject.site;

/**
 * A region from Bszn/getLocalArea (type 0 city, 1 district), kept in table "site". isSelected is
 * screen state only.
 */
public class SiteBean {
    /**
     * A Long rather than long, so an instance can carry no id, as the no-argument constructor
     * leaves it.
     */
    private Long id;
    private String areaCode;
    private String areaName;
    private int type;
    private boolean isSelected;

    public SiteBean() {
    }

    /**
     * Sets only the stored fields. isSelected is left false, so a region built here starts
     * unselected.
     */
    public SiteBean(Long id, String areaCode, String areaName, int type) {
        this.id = id;
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
