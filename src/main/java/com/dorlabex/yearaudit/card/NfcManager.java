package com.dorlabex.yearaudit.card;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.dorlabex.yearaudit.card.pboc.ReaderListener;
import com.dorlabex.yearaudit.card.pboc.ReaderManager;

import java.util.Map;

/**
 * NFC for one activity: while it is resumed, every tag is dispatched to it (onNewIntent, the
 * activity on top is reused).
 */
public class NfcManager {
    private final Activity activity;
    private final NfcAdapter nfcAdapter;
    private final PendingIntent pendingIntent;

    public NfcManager(Activity activity) {
        this.activity = activity;
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        pendingIntent = PendingIntent.getActivity(activity, 0,
                new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    /** 1 NFC on, 0 NFC off, -1 no NFC on this device */
    public int getStatus() {
        if (nfcAdapter == null) {
            return -1;
        }
        return nfcAdapter.isEnabled() ? 1 : 0;
    }

    public void onResume() {
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
        }
    }

    public void onPause() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /** Reads the card of the intent's tag as map asks (CARDTYPE, NFCMONEY); the result goes to listener. */
    public void readCard(Intent intent, ReaderListener listener, Map<String, String> map) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            ReaderManager.readCard(tag, map, listener);
        }
    }
}
