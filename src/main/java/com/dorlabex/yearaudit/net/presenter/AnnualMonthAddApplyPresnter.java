/*
 * Starts the annual month add apply request through the inherited vm and forwards the decoded
 * AnnualMonthAddApplyResp, or the error, to the listener supplied with this call. The presenter
 * adds no logic and keeps no state between calls.
 */
package com.dorlabex.yearaudit.net.presenter;

import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddApplyResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.presenter.base.BasePresenter;
import com.dorlabex.yearaudit.net.view.IAnnualMonthAddApplyView;
import com.dorlabex.yearaudit.net.vm.base.IBaseViewModel;

import java.util.LinkedHashMap;

public class AnnualMonthAddApplyPresnter extends BasePresenter<IAnnualMonthAddApplyView> {
    public AnnualMonthAddApplyPresnter(IBaseViewModel vm) {
        super(vm);
    }

    @Override
    public void annualMonthAddApply(LinkedHashMap requestParams, IAnnualMonthAddApplyView resultListener) {
        vm.annualMonthAddApply(requestParams, new INetCallBack<AnnualMonthAddApplyResp>() {
            @Override
            public void onSuccess(AnnualMonthAddApplyResp data) {
                resultListener.annualMonthAddApplySuccess(data);
            }

            @Override
            public void onError(String msg, String code) {
                // The listener takes code first, while INetCallBack delivers msg first, so the two
                // are swapped here.
                resultListener.annualMonthAddApplyFailure(code, msg);
            }
        });
    }
}
