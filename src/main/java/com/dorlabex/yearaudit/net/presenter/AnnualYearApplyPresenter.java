/*
 * Starts the annual year apply request through the inherited vm and passes the
 * AnnualYearApplyResp, or the failure, to the listener supplied with this call. The request map
 * goes through unchanged, and the presenter holds no state of its own.
 */
package com.dorlabex.yearaudit.net.presenter;

import com.dorlabex.yearaudit.net.bean.resp.AnnualYearApplyResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.presenter.base.BasePresenter;
import com.dorlabex.yearaudit.net.view.IAnnualYearApplyView;
import com.dorlabex.yearaudit.net.vm.base.IBaseViewModel;

import java.util.LinkedHashMap;

public class AnnualYearApplyPresenter extends BasePresenter<IAnnualYearApplyView> {
    public AnnualYearApplyPresenter(IBaseViewModel vm) {
        super(vm);
    }

    @Override
    public void annualYearApply(LinkedHashMap requestParams, IAnnualYearApplyView resultListener) {
        vm.annualYearApply(requestParams, new INetCallBack<AnnualYearApplyResp>() {
            @Override
            public void onSuccess(AnnualYearApplyResp data) {
                resultListener.annualYearApplySuccess(data);
            }

            @Override
            public void onError(String msg, String code) {
                // The listener's failure method takes code first, so msg and code are swapped from
                // INetCallBack's order.
                resultListener.annualYearApplyFailure(code, msg);
            }
        });
    }
}
