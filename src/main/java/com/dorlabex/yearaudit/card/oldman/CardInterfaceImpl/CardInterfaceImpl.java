/*
 * Concrete card operations. Each method gets an NFC Tag, either from the intent's
 * NfcAdapter.EXTRA_TAG extra or passed in directly, and calls execute on a new task object with
 * it. The callback and any PIN, month or user id go to the task's constructor. None of these
 * methods touches the card or the callback itself; they only build and start a task. When the tag
 * is null nothing runs and the callback is never called, so a caller gets no signal about a
 * missing tag.
 */
package com.dorlabex.yearaudit.card.oldman.CardInterfaceImpl;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.dorlabex.yearaudit.card.oldman.callback.IFixYearAuditCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IModifyCfileCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IMonthAddApplyCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IYearAuditCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IfixMonthAddCallback;
import com.dorlabex.yearaudit.card.oldman.task.FixModifyCfileTask;
import com.dorlabex.yearaudit.card.oldman.task.FixMonthAddTask;
import com.dorlabex.yearaudit.card.oldman.task.FixYearAuditTask;
import com.dorlabex.yearaudit.card.oldman.task.MonthAddApplyTask;
import com.dorlabex.yearaudit.card.oldman.task.ReadTask;
import com.dorlabex.yearaudit.card.oldman.task.RechargeInitTask;
import com.dorlabex.yearaudit.card.oldman.task.RechargeReadTask;
import com.dorlabex.yearaudit.card.oldman.task.RechargeWriteTask;
import com.dorlabex.yearaudit.card.oldman.task.SecondRechargeReadTask;
import com.dorlabex.yearaudit.card.oldman.task.YearAuditTask;

public class CardInterfaceImpl extends BaseCardInterfaceImpl {
    @Override
    public void readCard(Intent intent, IReadCardCallback callback) {
        // getParcelableExtra returns null when the intent has no tag extra, and the check below
        // covers that case. A null intent, however, throws NullPointerException here, before the
        // check.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            new ReadTask(callback).execute(tag);
        }
    }

    @Override
    public void yearAudit(Intent intent, IYearAuditCallback callback) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            new YearAuditTask(callback).execute(tag);
        }
    }

    @Override
    public void monthAddApply(Intent intent, IMonthAddApplyCallback callback) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            new MonthAddApplyTask(callback).execute(tag);
        }
    }

    @Override
    public void fixModifyCfile(Intent intent, IModifyCfileCallback callback) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            new FixModifyCfileTask(callback).execute(tag);
        }
    }

    @Override
    public void fixMonthAdd(Intent intent, String pinCode, String month, IfixMonthAddCallback callback) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // pinCode and month reach the task unchanged; no format or emptiness check happens at
            // this level.
            new FixMonthAddTask(pinCode, month, callback).execute(tag);
        }
    }

    @Override
    public void fixYearAudit(Intent intent, String pinCode, String userId, IFixYearAuditCallback callback) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // userId is passed through the same way as pinCode, with no check here.
            new FixYearAuditTask(pinCode, userId, callback).execute(tag);
        }
    }

    /**
     * Takes the Tag directly, so a caller can reuse a tag it already holds without needing a new
     * intent.
     */
    @Override
    public void rechargeInit(Tag tag, IMonthAddApplyCallback callback) {
        if (tag != null) {
            new RechargeInitTask(callback).execute(tag);
        }
    }

    @Override
    public void rechargeWrite(Tag tag, String pinCode, String month, IfixMonthAddCallback callback) {
        if (tag != null) {
            new RechargeWriteTask(pinCode, month, callback).execute(tag);
        }
    }

    @Override
    public void rechargeReadCard(Intent intent, IReadCardCallback callback) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            new RechargeReadTask(callback).execute(tag);
        }
    }



    /**
     * Named month here though the base class calls it pinCode. It goes to SecondRechargeReadTask
     * after the callback, the reverse of the other tasks, which take their strings first and the
     * callback last.
     */
    @Override
    public void secondRechargeReadCard(Tag tag, IReadCardCallback callback, String month) {
        if (tag != null) {
            new SecondRechargeReadTask(callback,month).execute(tag);
        }
    }
}
