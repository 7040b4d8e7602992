/*
 * Runs std.fixOldMan with the stored time and MAC on a worker thread, closing the connection
 * whether or not it throws. The result string goes to IFixYearAuditCallback.isFixSuccess on the UI
 * thread.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.callback.IFixYearAuditCallback;

import java.io.IOException;

public class FixYearAuditTask extends AsyncTask<Tag, Void, String> {
	private static final String SUCCESS = "1";

	/**
	 * Passed as the first argument to std.fixOldMan, and mac as the second.
	 */
	String time;
	String mac;
	IFixYearAuditCallback callback;

	public FixYearAuditTask(String time, String mac, IFixYearAuditCallback callback) {
		this.time = time;
		this.mac = mac;
		this.callback = callback;
	}

	private String fixYearAudit(Tag tag) throws IOException {
		IsoDep isoDep = IsoDep.get(tag);
		Iso7816.StdTag std = Iso7816.StdTag.getInstance(isoDep);
		// No connect() before fixOldMan; close() runs whether or not it throws.
		String s;
		try {
			s = std.fixOldMan(time, mac);
		} finally {
			std.close();
		}
		// Reached only when fixOldMan returned normally; if it threw, the exception propagates to
		// doInBackground once close() has run.
		return s;
	}

	@Override
	protected String doInBackground(Tag... params) {
		// An IOException is printed and leaves this as "", which is also what the callback then
		// receives.
		String res = "";
		try {
			res = fixYearAudit(params[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPostExecute(String s) {
		//s = 1 成功
		callback.isFixSuccess(s);
	}
}
