/*
 * Reads annual-audit data from a card into a YearAuditMessage. getYearAudit connects and takes the
 * physical number from the ATS, then reads the types and issue code from file 05. It reads the
 * start and end times after LWallet, the card number and sale data after LCTF300, and finally a
 * random value. doInBackground turns failures into null, and onPostExecute passes the result to
 * the callback on the UI thread.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.bean.YearAuditMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IYearAuditCallback;
import com.dorlabex.yearaudit.card.utils.nfcStrUtil;

import java.io.IOException;

public class YearAuditTask extends AsyncTask<Tag, Void, YearAuditMessage> {
    private IYearAuditCallback mCallback;

    public YearAuditTask(IYearAuditCallback callback) {
        mCallback = callback;
    }

    @Override
    protected YearAuditMessage doInBackground(Tag... params) {
        YearAuditMessage message = null;
        try {
            message = getYearAudit(params[0]);
            // A card that yields an empty logical number is reported as null, the same as a read
            // failure.
            if (TextUtils.isEmpty(message.getIn_logic_no())) {
                message = null;
            }
        } catch (IOException e) {
        }
        return message;
    }

    @Override
    protected void onPostExecute(YearAuditMessage yearAuditMessage) {
        mCallback.yearAudit(yearAuditMessage);
    }

    private YearAuditMessage getYearAudit(Tag tag) throws IOException {
        YearAuditMessage yearAuditMessage = new YearAuditMessage();
        IsoDep _isoDep = IsoDep.get(tag);
        Iso7816.StdTag _7816Tag =Iso7816.StdTag.getInstance(_isoDep);

        _7816Tag.connect();

        String ats = nfcStrUtil.getATS(_isoDep.getHistoricalBytes());
        // Guards the substring below: an ATS string under 24 characters becomes an IOException,
        // which doInBackground turns into null.
        if (ats.length() < 24) {
            throw new IOException("ATS too short");
        }
        String in_phy_no = ats.substring(16, 24).toUpperCase();

        byte[] bytes05 = _7816Tag.LCTFile05Byte();
        String cardMainType = _7816Tag.getCardMainType(bytes05);
        String cardSubType = _7816Tag.getCardSubType(bytes05);

        // The return values of getCityCode and getIndustrycode are discarded; only the types and
        // issue code are kept.
        _7816Tag.getCityCode(bytes05);
        _7816Tag.getIndustrycode(bytes05);
        String hairpinCode = _7816Tag.getHairpinCode(bytes05);

        _7816Tag.LWallet();
        // times[0] is stored as the start time and times[1] as the end time.
        String[] times = _7816Tag.getOldManStartTimeAndEndTime();

        _7816Tag.LCTF300();
        String in_logic_no = _7816Tag.getCardNo();
        _7816Tag.getCardSaleMessage(yearAuditMessage);

        String random = _7816Tag.getRandom();

        yearAuditMessage.setIn_logic_no(in_logic_no);
        yearAuditMessage.setIn_phy_no(in_phy_no);
        yearAuditMessage.setMainType(cardMainType);
        yearAuditMessage.setSubType(cardSubType);
        yearAuditMessage.setRandom(random);
        yearAuditMessage.setHairpinCode(hairpinCode);
        yearAuditMessage.setStartTime(times[0]);
        yearAuditMessage.setEndTime(times[1]);
        return yearAuditMessage;
    }
}
