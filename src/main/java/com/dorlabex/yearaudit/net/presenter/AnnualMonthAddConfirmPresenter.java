/*
 * Sends the annual month add confirm request through the inherited vm, whose method here is named
 * annualMonthAddConfirmV, and relays the result or error to the listener passed in. The request
 * map is forwarded as is, and nothing is stored between calls.
 */
package com.dorlabex.yearaudit.net.presenter;

import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddConfirmResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.presenter.base.BasePresenter;
import com.dorlabex.yearaudit.net.view.IAnnualMonthAddConfirmView;
import com.dorlabex.yearaudit.net.vm.base.IBaseViewModel;

import java.util.LinkedHashMap;

public class AnnualMonthAddConfirmPresenter extends BasePresenter<IAnnualMonthAddConfirmView> {
    public AnnualMonthAddConfirmPresenter(IBaseViewModel vm) {
        super(vm);
    }

    @Override
    public void annualMonthAddConfirm(LinkedHashMap requestParams, IAnnualMonthAddConfirmView resultListener) {
        vm.annualMonthAddConfirmV(requestParams, new INetCallBack<AnnualMonthAddConfirmResp>() {
            @Override
            public void onSuccess(AnnualMonthAddConfirmResp data) {
                resultListener.annualMonthAddConfirmSuccess(data);
            }

            @Override
            public void onError(String msg, String code) {
                // Code is passed before msg, the reverse of INetCallBack's argument order.
                resultListener.annualMonthAddConfirmFailure(code, msg);
            }
        });
    }
}
