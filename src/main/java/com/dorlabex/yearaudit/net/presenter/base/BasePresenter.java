/*
 * Default presenter whose seven request methods all have empty bodies. It stores the view model
 * given to its constructor in the protected vm field, so a subclass can override the one request
 * it sends and reach the view model through that field.
 */
package com.dorlabex.yearaudit.net.presenter.base;

import com.dorlabex.yearaudit.net.vm.base.IBaseViewModel;

import java.util.LinkedHashMap;

public class BasePresenter<V> implements IBasePresenter<V> {
    /**
     * Set once in the constructor; a null argument is stored as is.
     */
    protected IBaseViewModel vm;
    public BasePresenter(IBaseViewModel vm){
        this.vm = vm;
    }

    @Override
    public void getWaterNo(LinkedHashMap map, V v) {

    }

    @Override
    public void annualAuditComplete(LinkedHashMap map, V v) {

    }

    @Override
    public void annualYearApply(LinkedHashMap map, V v) {

    }

    @Override
    public void annualMonthAddConfirm(LinkedHashMap map, V v) {

    }

    @Override
    public void annualModifyCfile(LinkedHashMap map, V v) {

    }

    @Override
    public void annualYearConfirm(LinkedHashMap map, V v) {

    }

    @Override
    public void annualMonthAddApply(LinkedHashMap map, V v) {

    }
}
