/*
 * Runs one card operation per instance on a background thread and reports it to a ReaderListener.
 * The static readCard builds and executes a task. doInBackground picks a read or a recharge
 * preparation in LuChengTong by the CARDTYPE map entry. onPostExecute then sends FINISHED with the
 * card type and the result.
 */
package com.dorlabex.yearaudit.card.pboc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.SPEC;
import com.dorlabex.yearaudit.card.bean.CardForRead;

import java.io.IOException;
import java.util.Map;

// 读卡事件发生器
public final class ReaderManager extends AsyncTask<Tag, SPEC.EVENT, Object> {

	private ReaderListener realListener;
	private Map<String, String> map;

	private ReaderManager(ReaderListener listener, Map<String, String> map) {
		realListener = listener;
		this.map = map;
	}

	private Object readCard(Tag tag, Map<String, String> map) {
		IsoDep isoDep = IsoDep.get(tag);
		Object carddata = null;
		try {
			if (isoDep == null)
				return null;
			// Type 2 or 3 prepares a recharge using NFCMONEY as the amount, type 1 reads, and any
			// other type leaves the result null.
			int cardType = Integer.parseInt(map.get("CARDTYPE"));
			if (cardType == 2 || cardType == 3) {
				byte[] atsData = isoDep.getHistoricalBytes();
				if (atsData == null)
					return null;
				carddata = LuChengTong.RechargeMsg(isoDep, Integer.parseInt(map.get("NFCMONEY")), atsData);
			} else if (cardType == 1) {
				carddata = (CardForRead) LuChengTong.readCard(isoDep);
			}
		} catch (InstantiationException e) {
			carddata = null;
		} catch (IllegalAccessException e) {
			carddata = null;
		} catch (IOException e) {
			// The caught exceptions become a null result, which the listener receives as args[1].
			carddata = null;
		}
		return carddata;
	}

	public static void readCard(Tag tag, Map<String, String> map, ReaderListener listener) {
		ReaderManager manager = new ReaderManager(listener, map);
		manager.execute(tag);
	}

	@Override
	protected Object doInBackground(Tag... tags) {
		Object carddata = readCard(tags[0], map);
		return carddata;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (realListener != null) {
			// CARDTYPE is parsed again here, so the listener sees the same type that chose the
			// operation.
			realListener.onReadEvent(SPEC.EVENT.FINISHED, Integer.parseInt(map.get("CARDTYPE")), result);
		}
	}

	@Override
	protected void onProgressUpdate(SPEC.EVENT... values) {
		if (realListener != null) {
			realListener.onReadEvent(values[0]);
		}
	}

}
