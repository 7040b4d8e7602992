/*
 * Forwards the modify-Cfile request to NetReposity with the caller's map and callback unchanged. A
 * fresh NetReposity is built for each call, so nothing is held between requests.
 */
package com.dorlabex.yearaudit.net.vm;

import com.dorlabex.yearaudit.net.NetReposity;
import com.dorlabex.yearaudit.net.bean.resp.AnnualModifyCfileResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.vm.base.BaseViewModel;

import java.util.LinkedHashMap;

public class AnnualModifyCfileViewModel extends BaseViewModel<AnnualModifyCfileResp> {
    @Override
    public void annualModifyCfile(LinkedHashMap map, INetCallBack<AnnualModifyCfileResp> call) {
        NetReposity repository = new NetReposity();
        repository.annualModifyCfile(map,call);
    }
}
