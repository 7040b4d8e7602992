package com.dorlabex.yearaudit.card.interf;

import android.app.Activity;
import android.content.Intent;

import com.dorlabex.yearaudit.card.NfcManager;

import java.util.Map;

/**
 * 指令接口
 */
public interface OrderInterfaces {
	/**
	 * 读卡请求指令
	 */
	public void readCard(NfcManager nfcManager, Intent intent, IlctCallBack callBack, Activity context);

	/**
	 * 充值操作
	 */
	public void recharge(NfcManager nfcManager, Intent intent, IlctCallBack callBack, Activity context, Map<String, String> bean);
	
	/**
	 * 更新老年卡信息
	 */
	public void fixOldMan(NfcManager nfcManager, Intent intent, IlctCallBack callBack, Activity context, Map<String, String> bean);
	
}
