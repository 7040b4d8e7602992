/*
 * Callbacks for the annual audit completion request: failure receives the response code and
 * message, success receives an AnnualAuditCompleteResp.
 */
package com.dorlabex.yearaudit.net.view;

import com.dorlabex.yearaudit.net.bean.resp.AnnualAuditCompleteResp;

public interface IAnnualAuditCompleteView {

    void annualAuditCompleteFailure(String responseCode, String responseMsg);

    void annualAuditCompleteSuccess(AnnualAuditCompleteResp resp);
}
