/*
 * Callbacks for the monthly add apply request: failure gets the response code and message, success
 * gets an AnnualMonthAddApplyResp.
 */
package com.dorlabex.yearaudit.net.view;

import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddApplyResp;

public interface IAnnualMonthAddApplyView {

    void annualMonthAddApplyFailure(String responseCode, String responseMsg);

    void annualMonthAddApplySuccess(AnnualMonthAddApplyResp resp);
}
