/*
 * Forwards getWaterNo to NetReposity with the caller's map and callback unchanged. A new
 * NetReposity is created for every call, so no state is kept between requests.
 */
package com.dorlabex.yearaudit.net.vm;

import com.dorlabex.yearaudit.net.NetReposity;
import com.dorlabex.yearaudit.net.bean.resp.WaterNoResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.vm.base.BaseViewModel;

import java.util.LinkedHashMap;

public class GetWaterNoViewModel extends BaseViewModel<WaterNoResp> {
    @Override
    public void getWaterNo(LinkedHashMap map, INetCallBack<WaterNoResp> call) {
        NetReposity repository = new NetReposity();
        repository.getWaterNo(map,call);
    }
}
