/*
 * Serializable holder for one LinkedHashMap. The accessors store and return the reference without
 * copying, so every caller shares the same map instance.
 */
package com.dorlabex.yearaudit.pay;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ActivityMap implements Serializable {
    private LinkedHashMap mMap;

    public LinkedHashMap getMap() {
        return mMap;
    }

    public void setMap(LinkedHashMap mMap) {
        this.mMap = mMap;
    }
}
