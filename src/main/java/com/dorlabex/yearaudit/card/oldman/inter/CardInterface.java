package com.dorlabex.yearaudit.card.oldman.inter;

import android.content.Intent;
import android.nfc.Tag;

import com.dorlabex.yearaudit.card.oldman.callback.IFixYearAuditCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IModifyCfileCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IMonthAddApplyCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IYearAuditCallback;
import com.dorlabex.yearaudit.card.oldman.callback.IfixMonthAddCallback;

/**
 * ClassName: CardInterface <br/>
 * Description: JaveClass of oldman Interface <br/>
 *
 */
public interface CardInterface {
    // 普通读卡
    public void readCard (Intent intent, IReadCardCallback iReadCardCallback);

    // 老人卡年审
    public void yearAudit (Intent intent, IYearAuditCallback iYearAuditCallback);

    //老人卡年审修复
    public void fixYearAudit (Intent intent, String codeBusinessType, String mac2,
                              IFixYearAuditCallback iFixYearAuditCallback);

    // 月票充值  初始化
    public void monthAddApply (Intent intent, IMonthAddApplyCallback iMonthAddApplyCallback);

    // 月票充值  读卡
    public void rechargeReadCard (Intent intent, IReadCardCallback iReadCardCallback);

    // 月票充值  初始化
    public void rechargeInit (Tag tag, IMonthAddApplyCallback iMonthAddApplyCallback);

    // 月票充值  再次读卡
    public void secondRechargeReadCard (Tag tag, IReadCardCallback iReadCardCallback, String pin);

    // 月票充值  写卡
    public void rechargeWrite (Tag tag, String rand, String mac2,
                               IfixMonthAddCallback iMonthAddCallback);

    // 月票充值修复
    public void fixMonthAdd (Intent intent, String random, String uid1,
                             IfixMonthAddCallback iMonthAddCallback);

    // 月票回退
    public void fixModifyCfile (Intent intent, IModifyCfileCallback iModifyCfileCallback);
}
