/*
 * No-op implementation of all seven view-model requests. Each concrete view model extends it and
 * overrides only the request it serves. A call to a request the subclass leaves alone returns
 * without touching the callback, so that callback never fires.
 */
package com.dorlabex.yearaudit.net.vm.base;

import com.dorlabex.yearaudit.net.callback.INetCallBack;

import java.util.LinkedHashMap;

public class BaseViewModel<T> implements IBaseViewModel<T> {

    @Override
    public void getWaterNo(LinkedHashMap map, INetCallBack<T> call) {

    }

    @Override
    public void annualAuditComplete(LinkedHashMap map, INetCallBack<T> call) {

    }

    @Override
    public void annualYearApply(LinkedHashMap map, INetCallBack<T> call) {

    }

    @Override
    public void annualMonthAddConfirmV(LinkedHashMap map, INetCallBack<T> call) {

    }

    @Override
    public void annualModifyCfile(LinkedHashMap map, INetCallBack<T> call) {

    }

    @Override
    public void annualYearConfirm(LinkedHashMap map, INetCallBack<T> call) {

    }

    @Override
    public void annualMonthAddApply(LinkedHashMap map, INetCallBack<T> call) {

    }
}
