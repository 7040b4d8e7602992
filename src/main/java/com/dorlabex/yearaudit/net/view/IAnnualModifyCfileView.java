/*
 * Callbacks for the modify-Cfile request: failure gets the response code and message, success gets
 * an AnnualModifyCfileResp.
 */
package com.dorlabex.yearaudit.net.view;

import com.dorlabex.yearaudit.net.bean.resp.AnnualModifyCfileResp;

public interface IAnnualModifyCfileView {

    void annualModifyCfileFailure(String responseCode, String responseMsg);

    void annualModifyCfileSuccess(AnnualModifyCfileResp resp);
}
