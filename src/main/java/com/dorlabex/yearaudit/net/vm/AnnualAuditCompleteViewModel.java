/*
 * Forwards the annual audit completion request to NetReposity, passing the caller's map and
 * callback unchanged. A new NetReposity is built on every call, so this class keeps no repository
 * between requests.
 */
package com.dorlabex.yearaudit.net.vm;

import com.dorlabex.yearaudit.net.NetReposity;
import com.dorlabex.yearaudit.net.bean.resp.AnnualAuditCompleteResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.vm.base.BaseViewModel;

import java.util.LinkedHashMap;

public class AnnualAuditCompleteViewModel extends BaseViewModel<AnnualAuditCompleteResp> {
    @Override
    public void annualAuditComplete(LinkedHashMap map, INetCallBack<AnnualAuditCompleteResp> call) {
        NetReposity repository = new NetReposity();
        repository.annualAuditComplete(map,call);
    }
}
