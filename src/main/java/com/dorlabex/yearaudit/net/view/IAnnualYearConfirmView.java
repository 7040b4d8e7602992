/*
 * Callbacks for the annual year confirm request: failure gets the response code and message,
 * success gets an AnnualYearConfirmResp.
 */
package com.dorlabex.yearaudit.net.view;

import com.dorlabex.yearaudit.net.bean.resp.AnnualYearConfirmResp;

public interface IAnnualYearConfirmView {

    void annualYearConfirmFailure(String responseCode, String responseMsg);

    void annualYearConfirmSuccess(AnnualYearConfirmResp resp);
}
