/*
 * Forwards the annual year apply request to NetReposity with the caller's map and callback
 * unchanged. A fresh NetReposity is built on each call, so no state is kept between requests.
 */
package com.dorlabex.yearaudit.net.vm;

import com.dorlabex.yearaudit.net.NetReposity;
import com.dorlabex.yearaudit.net.bean.resp.AnnualYearApplyResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.vm.base.BaseViewModel;

import java.util.LinkedHashMap;

public class AnnualYearApplyViewModel extends BaseViewModel<AnnualYearApplyResp> {
    @Override
    public void annualYearApply(LinkedHashMap map, INetCallBack<AnnualYearApplyResp> call) {
        NetReposity repository = new NetReposity();
        repository.annualYearApply(map,call);
    }
}
