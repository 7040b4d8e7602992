package com.dorlabex.yearaudit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.dorlabex.yearaudit.activities.IndexActivity;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.dorlabex.yearaudit.utils.ProgressDialogUtils;
import com.alibaba.fastjson.JSON;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;

import stubs.nfc.SimCard;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the one-card pass: the phone's NFC (tags reach SimCard) and the way in from the Mine tab. */
public final class OneCardFlow {
    private static final Tag TAG = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
            ClassParameter.from(byte[].class, new byte[] {1, 2, 3, 4}),
            ClassParameter.from(int[].class, new int[] {TagTechnology.ISO_DEP}),
            ClassParameter.from(Bundle[].class, new Bundle[] {new Bundle()}),
            ClassParameter.from(long.class, 0L));

    private OneCardFlow() {
    }

    /** The phone's NFC controller: an IsoDep's exchanges go to the card lying in the field. */
    @Implements(IsoDep.class)
    public static class ShadowSimIsoDep extends ShadowIsoDep {
        @Implementation
        protected byte[] transceive(byte[] data) throws IOException {
            return SimCard.inField().transceive(data);
        }

        @Implementation
        protected byte[] getHistoricalBytes() {
            try {
                return SimCard.inField().historicalBytes();
            } catch (IOException e) {
                return null;
            }
        }

        @Implementation
        protected void connect() throws IOException {
            SimCard.inField().connect();
        }

        @Implementation
        protected void close() {
            try {
                SimCard.inField().close();
            } catch (IOException ignored) {
            }
        }

        @Implementation
        protected boolean isConnected() {
            try {
                return SimCard.inField().isConnected();
            } catch (IOException e) {
                return false;
            }
        }
    }

    /** Backend up, NFC on, no payment made, no card near the phone. */
    public static void setUp() {
        AppFlow.backend();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        UnifyPayPlugin.setPaidForTest(false);
        UnifyPayPlugin.getInstance(RuntimeEnvironment.getApplication()).setListener(null);
        SimCard.place(null);
        ReflectionHelpers.setStaticField(ProgressDialogUtils.class, "mDialog", null);
    }


    /** The one-card menu from the app's start: a signed-in user with this ID number, Mine tab → 一卡通. */
    public static Activity menu(String idCode) {
        DbUtils.getInstance().user().insertOrReplace(JSON.parseObject("{userId:'10001',accessToken:'tok1',username:'zhangsan',realName:'张三',"
                + "idCode:'" + idCode + "',phone:'13800000000',gender:0,authLevel:1,usertype:'1'}", UserInfoBean.class));
        Activity main = MainFlow.main();
        ((ViewGroup) main.findViewById(com.eldero.android.product.R.id.main_tab_ll)).getChildAt(4).performClick();
        AppFlow.run(500);
        main.findViewById(com.eldero.android.product.R.id.mine_ykt_tv).performClick();
        return AppFlow.next(main);
    }

    /** Opens the one-card menu from the app's start and taps one of its entries. */
    public static Activity open(int entry) {
        Activity index = menu("410101199001011234");
        index.findViewById(entry).performClick();
        return AppFlow.next(index);
    }

    /** Lays the card on the phone (null: a tag seen but gone) and lets foreground dispatch deliver it. */
    public static void tap(SimCard card) {
        SimCard.place(card);
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication()));
        Intent intent = new Intent(shadowOf(nfc.getIntent()).getSavedIntent()).putExtra(NfcAdapter.EXTRA_TAG, TAG);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(nfc.getEnabledActivity(), intent);
    }

    /** The message of the latest dialog if it is an alert that is showing, else "". */
    public static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : "";
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppFlow.run(300);
    }
}
