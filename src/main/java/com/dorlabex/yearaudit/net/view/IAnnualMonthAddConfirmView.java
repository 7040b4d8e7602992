/*
 * Callbacks for the monthly add confirm request: failure gets the response code and message,
 * success gets an AnnualMonthAddConfirmResp.
 */
package com.dorlabex.yearaudit.net.view;

import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddConfirmResp;

public interface IAnnualMonthAddConfirmView {

    void annualMonthAddConfirmFailure(String responseCode, String responseMsg);

    void annualMonthAddConfirmSuccess(AnnualMonthAddConfirmResp resp);
}
