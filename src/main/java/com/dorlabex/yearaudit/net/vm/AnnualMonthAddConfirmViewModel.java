/*
 * Forwards the monthly add confirm request to NetReposity, creating a fresh repository per call.
 * The override is named annualMonthAddConfirmV to match IBaseViewModel, while the repository
 * method it calls is annualMonthAddConfirm.
 */
package com.dorlabex.yearaudit.net.vm;

import com.dorlabex.yearaudit.net.NetReposity;
import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddConfirmResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.vm.base.BaseViewModel;

import java.util.LinkedHashMap;

public class AnnualMonthAddConfirmViewModel extends BaseViewModel<AnnualMonthAddConfirmResp> {
    @Override
    public void annualMonthAddConfirmV(LinkedHashMap map, INetCallBack<AnnualMonthAddConfirmResp> call) {
        NetReposity repository = new NetReposity();
        repository.annualMonthAddConfirm(map,call);
    }
}
