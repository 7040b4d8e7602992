/*
 * Holds a permission name and its short form, the text after the last dot, for example "CAMERA"
 * from "android.permission.CAMERA".
 */
package com.pelnetro.licence.util.permissionUtil;

public class PermissionItem {

    private String name;
    private String shortName;

    public PermissionItem(String name) {
        this.name = name;
        // A name with no dot gives lastIndexOf -1, so the whole name is kept. setName later leaves
        // this value unchanged.
        shortName = name.substring(name.lastIndexOf(".") + 1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }
}
