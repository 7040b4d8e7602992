/*
 * Plain data holder pairing a flag string with a list of ResourceBean entries; the list is stored
 * as given, with no copy and no null check.
 */
package com.eldero.android.product.component.column;

import java.util.List;

public class ColumnEntity{

    private String flag;
    private List<ResourceBean> resource;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }
}
