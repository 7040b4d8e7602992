/*
 * Applies std.fixMonthAdd with the time and MAC2 fixed at construction to the given tag, always
 * closing the connection afterwards. The card helper's reply goes to IfixMonthAddCallback on the
 * UI thread.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.callback.IfixMonthAddCallback;

import java.io.IOException;

public class FixMonthAddTask extends AsyncTask<Tag, Void, String> {

	/**
	 * Passed unchanged as the first argument of std.fixMonthAdd; no format is checked here.
	 */
	String time;
	String mac2;
	IfixMonthAddCallback mCallback;

	public FixMonthAddTask(String time, String mac2, IfixMonthAddCallback mCallback) {
		this.time = time;
		this.mac2 = mac2;
		this.mCallback = mCallback;
	}

	/**
	 * No connect() is issued here, so any connection the card helper needs has to come from within
	 * fixMonthAdd.
	 */
	private String fixMonthAdd(Tag tag) throws IOException {
		IsoDep isodep = IsoDep.get(tag);
		Iso7816.StdTag std = Iso7816.StdTag.getInstance(isodep);
		try {
			String s = std.fixMonthAdd(time, mac2);
			return s;
		} finally {
			// close() runs whether fixMonthAdd returns normally or throws.
			std.close();
		}
	}

	@Override
	protected String doInBackground(Tag... params) {
		// Starts as null, so an IOException reaches the callback as null. FixModifyCfileTask, by
		// contrast, reports failure as "".
		String success = null;
		try {
			success = fixMonthAdd(params[0]);
		} catch (IOException e) {
		}
		return success;
	}

	@Override
	protected void onPostExecute(String success) {
		mCallback.fixMonthAdd(success);
	}
}
