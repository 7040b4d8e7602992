/*
 * Writes a monthly top-up to an NFC card off the UI thread. doInBackground opens the tag as
 * IsoDep, wraps it in Iso7816.StdTag and calls fixMonthAdd with the time and mac2 given at
 * construction. onPostExecute then hands the resulting string to the callback on the UI thread.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.callback.IfixMonthAddCallback;

import java.io.IOException;

public class RechargeWriteTask extends AsyncTask<Tag, Void, String> {
    IfixMonthAddCallback mCallback;
    String time,mac2;
    public RechargeWriteTask(String time, String mac2,IfixMonthAddCallback callback){
        this.time = time;
        this.mac2 = mac2;
        mCallback = callback;
    }

    @Override
    protected String doInBackground(Tag... params) {
        String message = null;
        try {
            // An IOException is swallowed and leaves message null, so the callback receives null
            // on failure.
            message = fixMonthAdd(params[0]);
        } catch (IOException e) {
        }
        return message;
    }

    @Override
    protected void onPostExecute(String message) {
        mCallback.fixMonthAdd(message);
    }

    private String fixMonthAdd(Tag tag) throws IOException {
        IsoDep _isoDep = IsoDep.get(tag);
        Iso7816.StdTag _7816Tag = Iso7816.StdTag.getInstance(_isoDep);
        String result = _7816Tag.fixMonthAdd(time,mac2);
        return result;
    }
}
