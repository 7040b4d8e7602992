/*
 * Runs the getWaterNo request through the inherited vm and relays the WaterNoResp or the error to
 * the listener passed with the call. On the way, it prints the result and any error message to
 * standard output.
 */
package com.dorlabex.yearaudit.net.presenter;

import com.dorlabex.yearaudit.net.bean.resp.WaterNoResp;
import com.dorlabex.yearaudit.net.callback.INetCallBack;
import com.dorlabex.yearaudit.net.presenter.base.BasePresenter;
import com.dorlabex.yearaudit.net.view.iGetWaterNoView;
import com.dorlabex.yearaudit.net.vm.base.IBaseViewModel;

import java.util.LinkedHashMap;

public class GetWaterNoPresenter extends BasePresenter<iGetWaterNoView> {
    public GetWaterNoPresenter(IBaseViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void getWaterNo(LinkedHashMap requestParams, iGetWaterNoView resultListener) {
        vm.getWaterNo(requestParams, new INetCallBack<WaterNoResp>() {
            @Override
            public void onSuccess(WaterNoResp data) {
                // WaterNoResp.toString leaves out app_pay_request, so this print never shows the
                // AppPay values.
                System.out.println(data.toString());
                System.out.println("getWaterNoSuccess");
                resultListener.getWaterNoSuccess(data);
            }

            @Override
            public void onError(String msg, String code) {
                System.out.println(msg);
                // As in the other presenters, the listener gets code first, although INetCallBack
                // supplies msg first.
                resultListener.getWaterNoFailure(code, msg);
            }
        });
    }
}
