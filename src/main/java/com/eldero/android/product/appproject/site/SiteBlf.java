/*
 * Builds a GET request for the local-area endpoint, with the given id as its "id" query parameter,
 * and returns it without running it.
 */
package com.eldero.android.product.appproject.site;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;

public class SiteBlf {
    /**
     * 请求所有的区域
     *
     * @param id 区域ID
     */
    public GetRequest requestArea(String id) {
        return HttpUtils.get("jmportal/interfaces/Bszn/getLocalArea.do")
                .addParam("id", id);
    }
}
