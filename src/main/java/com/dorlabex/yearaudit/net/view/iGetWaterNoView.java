/*
 * Callbacks for getWaterNo: failure gets the code and message, success gets a WaterNoResp.
 */
package com.dorlabex.yearaudit.net.view;

import com.dorlabex.yearaudit.net.bean.resp.WaterNoResp;

public interface iGetWaterNoView {

    void getWaterNoFailure(String responseCode, String responseMsg);

    void getWaterNoSuccess(WaterNoResp list);
}
