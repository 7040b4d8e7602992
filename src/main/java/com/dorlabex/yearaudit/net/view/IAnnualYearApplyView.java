/*
 * Callbacks for the annual year apply request: failure gets the response code and message, success
 * gets an AnnualYearApplyResp.
 */
package com.dorlabex.yearaudit.net.view;

import com.dorlabex.yearaudit.net.bean.resp.AnnualYearApplyResp;

public interface IAnnualYearApplyView {

    void annualYearApplyFailure(String responseCode, String responseMsg);

    void annualYearApplySuccess(AnnualYearApplyResp resp);
}
