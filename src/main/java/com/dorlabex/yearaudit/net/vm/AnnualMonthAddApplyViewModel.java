/*
 * Forwards the monthly add apply request to NetReposity with the caller's map and callback
 * unchanged. A fresh NetReposity is created on each call, so this view model holds no state of its
 * own.
 */
package com.dorlabex.yearaudit.net.vm;

import com.dorlabex.yearaudit.net.NetReposity;
import com.dorlabex.yearaudit.net.bean.resp.AnnualMonthAddApplyResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.vm.base.BaseViewModel;

import java.util.LinkedHashMap;

public class AnnualMonthAddApplyViewModel extends BaseViewModel<AnnualMonthAddApplyResp> {
    @Override
    public void annualMonthAddApply(LinkedHashMap map, INetCallBack<AnnualMonthAddApplyResp> call) {
        NetReposity repository = new NetReposity();
        repository.annualMonthAddApply(map,call);
    }
}
