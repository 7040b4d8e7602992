/*
 * Sends the annual year confirm request through the inherited vm and relays the
 * AnnualYearConfirmResp or the error to the listener passed with this call. The parameter map is
 * forwarded untouched, and the presenter stores nothing between calls.
 */
package com.dorlabex.yearaudit.net.presenter;

import com.dorlabex.yearaudit.net.bean.resp.AnnualYearConfirmResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.presenter.base.BasePresenter;
import com.dorlabex.yearaudit.net.view.IAnnualYearConfirmView;
import com.dorlabex.yearaudit.net.vm.base.IBaseViewModel;

import java.util.LinkedHashMap;

public class AnnualYearConfirmPresenter extends BasePresenter<IAnnualYearConfirmView> {
    public AnnualYearConfirmPresenter(IBaseViewModel vm) {
        super(vm);
    }

    @Override
    public void annualYearConfirm(LinkedHashMap requestParams, IAnnualYearConfirmView resultListener) {
        vm.annualYearConfirm(requestParams, new INetCallBack<AnnualYearConfirmResp>() {
            @Override
            public void onSuccess(AnnualYearConfirmResp data) {
                resultListener.annualYearConfirmSuccess(data);
            }

            @Override
            public void onError(String msg, String code) {
                // Code precedes msg here, the opposite of the order in which INetCallBack supplies
                // them.
                resultListener.annualYearConfirmFailure(code, msg);
            }
        });
    }
}
