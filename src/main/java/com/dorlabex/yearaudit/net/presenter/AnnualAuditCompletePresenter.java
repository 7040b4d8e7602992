/*
 * Starts the annual audit complete request through the shared view model and relays its outcome to
 * the listener passed with the call. BasePresenter supplies vm, the parameter map is forwarded
 * untouched, and the listener is a per-call argument.
 */
package com.dorlabex.yearaudit.net.presenter;

import com.dorlabex.yearaudit.net.bean.resp.AnnualAuditCompleteResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.presenter.base.BasePresenter;
import com.dorlabex.yearaudit.net.view.IAnnualAuditCompleteView;
import com.dorlabex.yearaudit.net.vm.base.IBaseViewModel;

import java.util.LinkedHashMap;

public class AnnualAuditCompletePresenter extends BasePresenter<IAnnualAuditCompleteView> {
    public AnnualAuditCompletePresenter(IBaseViewModel vm) {
        super(vm);
    }

    @Override
    public void annualAuditComplete(LinkedHashMap requestParams, IAnnualAuditCompleteView resultListener) {
        vm.annualAuditComplete(requestParams, new INetCallBack<AnnualAuditCompleteResp>() {
            @Override
            public void onSuccess(AnnualAuditCompleteResp data) {
                resultListener.annualAuditCompleteSuccess(data);
            }

            @Override
            public void onError(String msg, String code) {
                // The listener receives code before msg, the reverse of INetCallBack's order, so
                // keep this swap when editing.
                resultListener.annualAuditCompleteFailure(code, msg);
            }
        });
    }
}
