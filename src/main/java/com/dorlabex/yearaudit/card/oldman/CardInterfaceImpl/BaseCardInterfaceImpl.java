/*
 * Abstract base that gives empty bodies to the ten card operations below, so a subclass overrides
 * only the ones it supports. None of these defaults invokes its callback. A call that reaches one
 * of them therefore produces no result and no error, and nothing signals that the operation was
 * skipped.
 */
package com.dorlabex.yearaudit.card.oldman.CardInterfaceImpl;

import android.content.Intent;
import android.nfc.Tag;

import com.dorlabex.yearaudit.card.oldman.callback.IFixYearAuditCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IModifyCfileCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IMonthAddApplyCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IYearAuditCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IfixMonthAddCallback;
import com.dorlabex.yearaudit.card.oldman.inter.CardInterface;

public abstract class BaseCardInterfaceImpl implements CardInterface{

    @Override
    public void readCard(Intent intent, IReadCardCallback iCallback) {

    }

    @Override
    public void yearAudit(Intent intent, IYearAuditCallback iCallback) {

    }

    @Override
    public void monthAddApply(Intent intent,IMonthAddApplyCallback monthAddApplyCallback){

    }

    @Override
    public void fixModifyCfile(Intent intent, IModifyCfileCallback callback) {

    }

    @Override
    public void fixMonthAdd(Intent intent, String pinCode, String month, IfixMonthAddCallback callback) {

    }

    @Override
    public void fixYearAudit(Intent intent, String pinCode, String userId, IFixYearAuditCallback callback) {

    }

    /**
     * rechargeInit, rechargeWrite and secondRechargeReadCard take a Tag directly rather than an
     * Intent, so the caller must already hold the tag. The other operations extract the tag from
     * an intent.
     */
    @Override
    public void rechargeInit(Tag tag, IMonthAddApplyCallback callback) {

    }

    @Override
    public void rechargeWrite(Tag tag, String pinCode, String month, IfixMonthAddCallback callback) {

    }

    @Override
    public void rechargeReadCard(Intent intent, IReadCardCallback callback) {

    }



    /**
     * The third parameter is named pinCode here but month in CardInterfaceImpl. Only its position
     * and type matter for the override, so the name here says nothing about what subclasses do
     * with it.
     */
    @Override
    public void secondRechargeReadCard(Tag tag, IReadCardCallback callback, String pinCode) {

    }
}
