/*
 * Presenter contract for seven requests, each taking a raw LinkedHashMap and a view of type V;
 * since V is unbounded, any view type can be used.
 */
package com.dorlabex.yearaudit.net.presenter.base;

import java.util.LinkedHashMap;

public interface IBasePresenter<V> {

    void getWaterNo(LinkedHashMap map,V v);

    void annualAuditComplete(LinkedHashMap map,V v);

    void annualYearApply(LinkedHashMap map,V v);

    void annualMonthAddConfirm(LinkedHashMap map,V v);

    void annualModifyCfile(LinkedHashMap map,V v);

    void annualYearConfirm(LinkedHashMap map,V v);

    void annualMonthAddApply(LinkedHashMap map,V v);

}
