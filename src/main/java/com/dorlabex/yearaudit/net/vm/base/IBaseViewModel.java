/*
 * View-model contract for seven requests, each taking a raw LinkedHashMap and an INetCallBack
 * typed to the response class T. Every method is void, so results can reach the caller only
 * through the callback.
 */
package com.dorlabex.yearaudit.net.vm.base;

import com.dorlabex.yearaudit.net.callback.INetCallBack;

import java.util.LinkedHashMap;

public interface IBaseViewModel<T> {
    void getWaterNo(LinkedHashMap map, INetCallBack<T> call);

    void annualAuditComplete(LinkedHashMap map, INetCallBack<T> call);

    void annualYearApply(LinkedHashMap map, INetCallBack<T> call);

    /**
     * Spelled annualMonthAddConfirmV, unlike the presenter's annualMonthAddConfirm, so
     * implementers must follow this name.
     */
    void annualMonthAddConfirmV(LinkedHashMap map, INetCallBack<T> call);

    void annualModifyCfile(LinkedHashMap map, INetCallBack<T> call);

    void annualYearConfirm(LinkedHashMap map, INetCallBack<T> call);

    void annualMonthAddApply(LinkedHashMap map, INetCallBack<T> call);

}
