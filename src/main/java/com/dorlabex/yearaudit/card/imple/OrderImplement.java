/*
 * Routes all three OrderInterfaces operations to NfcManager.readCard, each time wrapping the
 * activity and callback in a new NfcPage. The operations differ only in the map passed along.
 */
package com.dorlabex.yearaudit.card.imple;

import android.app.Activity;
import android.content.Intent;

import com.dorlabex.yearaudit.card.NfcManager;
import com.dorlabex.yearaudit.card.interf.IlctCallBack;
import com.dorlabex.yearaudit.card.interf.OrderInterfaces;
import com.dorlabex.yearaudit.card.pboc.NfcPage;

import java.util.HashMap;
import java.util.Map;

/**
 * 指令实现类
 */
public class OrderImplement implements OrderInterfaces {

	@Override
	public void readCard(NfcManager nfcManager, Intent intent, IlctCallBack callBack, Activity context) {
		// readCard builds its own map with CARDTYPE set to "1". By contrast, recharge and
		// fixOldMan forward the caller's map as given, so the caller chooses their keys.
		Map<String, String> bean = new HashMap<String, String>();
		bean.put("CARDTYPE", "1");
		nfcManager.readCard(intent, new NfcPage(context, callBack), bean);
	}

	@Override
	public void recharge(NfcManager nfcManager, Intent intent, IlctCallBack callBack, Activity context, Map<String, String> bean) {
		nfcManager.readCard(intent, new NfcPage(context, callBack), bean);
	}

	@Override
	public void fixOldMan(NfcManager nfcManager, Intent intent, IlctCallBack callBack, Activity context, Map<String, String> bean) {
		nfcManager.readCard(intent, new NfcPage(context, callBack), bean);
	}

}
