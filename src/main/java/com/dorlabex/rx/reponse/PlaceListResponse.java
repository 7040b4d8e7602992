/*
 * Gson target for the place list. It has getters only, and the list is null when the JSON has no
 * list field.
 */
package com.dorlabex.rx.reponse;

import java.util.List;

/**
 * 领取网点列表
 */
public class PlaceListResponse {
    private List<PlaceListDetail> list;

    public List<PlaceListDetail> getList() {
        return list;
    }

    /**
     * One entry, holding a name and its no value.
     */
    public static class PlaceListDetail {
        private String name;
        private String no;

        public String getName() {
            return name;
        }

        public String getNo() {
            return no;
        }
    }
}
