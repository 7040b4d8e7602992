/*
 * Starts the annual modify cfile request through the inherited vm and routes the typed
 * AnnualModifyCfileResp, or the error, to the listener given for this call. The request map passes
 * through unchanged, and the presenter keeps no per-call state.
 */
package com.dorlabex.yearaudit.net.presenter;

import com.dorlabex.yearaudit.net.bean.resp.AnnualModifyCfileResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.presenter.base.BasePresenter;
import com.dorlabex.yearaudit.net.view.IAnnualModifyCfileView;
import com.dorlabex.yearaudit.net.vm.base.IBaseViewModel;

import java.util.LinkedHashMap;

public class AnnualModifyCfilePresenter extends BasePresenter<IAnnualModifyCfileView> {
    public AnnualModifyCfilePresenter(IBaseViewModel vm) {
        super(vm);
    }

    @Override
    public void annualModifyCfile(LinkedHashMap requestParams, IAnnualModifyCfileView resultListener) {
        vm.annualModifyCfile(requestParams, new INetCallBack<AnnualModifyCfileResp>() {
            @Override
            public void onSuccess(AnnualModifyCfileResp data) {
                resultListener.annualModifyCfileSuccess(data);
            }

            @Override
            public void onError(String msg, String code) {
                // Arguments are reordered to code then msg, unlike INetCallBack's msg then code.
                resultListener.annualModifyCfileFailure(code, msg);
            }
        });
    }
}
