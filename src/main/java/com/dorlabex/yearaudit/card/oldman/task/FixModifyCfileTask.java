/*
 * Connects to an ISO-DEP card on a worker thread, selects the wallet with LWallet and reads the
 * card's random value. The value is passed to IModifyCfileCallback.isSuccess on the UI thread.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.callback.IModifyCfileCallback;

import java.io.IOException;

public class FixModifyCfileTask extends AsyncTask<Tag, Void, String> {
	private IModifyCfileCallback mCallback;

	public FixModifyCfileTask(IModifyCfileCallback mCallback) {
		this.mCallback = mCallback;
	}

	private String fixModifyCfile(Tag tag) throws IOException {
		IsoDep isodep = IsoDep.get(tag);
		Iso7816.StdTag std = Iso7816.StdTag.getInstance(isodep);
		std.connect();
		std.LWallet();
		return std.getRandom();
	}

	@Override
	protected String doInBackground(Tag... params) {
		// Starts as "" rather than null, so after an IOException the callback gets an empty string
		// and must check for it.
		String success = "";
		try {
			// Only the first Tag passed to execute is used; any extra tags are ignored.
			success = fixModifyCfile(params[0]);
		} catch (IOException e) {
		}
		return success;
	}

	@Override
	protected void onPostExecute(String success) {
		mCallback.isSuccess(success);
	}
}
