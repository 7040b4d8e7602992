/*
 * Forwards the annual year confirm request to NetReposity with the caller's map and callback
 * unchanged. A fresh NetReposity is built on each call, so no state is kept between requests.
 */
package com.dorlabex.yearaudit.net.vm;

import com.dorlabex.yearaudit.net.NetReposity;
import com.dorlabex.yearaudit.net.bean.resp.AnnualYearConfirmResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.vm.base.BaseViewModel;

import java.util.LinkedHashMap;

public class AnnualYearConfirmViewModel extends BaseViewModel<AnnualYearConfirmResp> {
    @Override
    public void annualYearConfirm(LinkedHashMap map, INetCallBack<AnnualYearConfirmResp> call) {
        NetReposity repository = new NetReposity();
        repository.annualYearConfirm(map,call);
    }
}
