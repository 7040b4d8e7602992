/*
 * Robolectric tests of recharging. Each test goes from the menu's recharge entry through a card
 * read to the pay screen, commits 50 yuan, and comes back from payment. It then checks whether the
 * write screen starts, what that screen reports, and what the simulated card's wallet holds.
 * payScreen stores the card and the pay screen's controller in fields that payFifty and the
 * assertions use, so it must run first in every test. Tests that call
 * UnifyPayPlugin.setPaidForTest(true) expect the write; those that don't expect no write.
 */
package com.dorlabex.yearaudit.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.dorlabex.R;
import com.dorlabex.yearaudit.OneCardFlow;
import com.eldero.android.product.AppFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.nfc.SimCard;

import static com.dorlabex.yearaudit.OneCardFlow.dialog;
import static com.eldero.android.product.AppFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Recharge: detection reads the wallet → pay screen (register, order, UnifyPay, apply) → write screen credits the card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OneCardFlow.ShadowSimIsoDep.class)
public class RechargeTest {
    /**
     * Set by payScreen; its wallet is checked after each flow.
     */
    private SimCard card;
    /**
     * Kept as a controller so that payFifty can pause and resume the pay screen.
     */
    private ActivityController<RechargePayActivity> pay;

    @Before
    public void setUp() {
        OneCardFlow.setUp();
    }

    /** From the menu's recharge entry with the given user, taps the card; the pay screen shows balance and number. */
    private RechargePayActivity payScreen(String idCode) {
        Activity index = OneCardFlow.menu(idCode);
        index.findViewById(R.id.title6).performClick();
        Activity detection = AppFlow.next(index);
        // The last argument is the wallet in cents: 10000 shows as ¥100.00 below and becomes 15000
        // after 50 yuan.
        card = new SimCard("0000000000020001", "31000000022345", idCode, "张三", 202506, 0, 10000);
        OneCardFlow.tap(card);
        // The detection screen starts the pay screen once the card has been read.
        until(() -> shadowOf(detection).peekNextStartedActivity() != null, 4000);
        // Built through Robolectric instead of AppFlow.start so that the controller stays
        // available for pause and resume.
        pay = Robolectric.buildActivity(RechargePayActivity.class, shadowOf(detection).getNextStartedActivity()).setup();
        RechargePayActivity screen = pay.get();
        assertEquals("¥100.00 31000000022345", ((TextView) screen.findViewById(R.id.balance)).getText() + " "
                + ((TextView) screen.findViewById(R.id.cardNo)).getText());
        return screen;
    }

    /** Chooses 50 yuan, the pay way and commits; the payment app opens and the user comes back. */
    private void payFifty(RechargePayActivity screen) {
        screen.findViewById(R.id.group1_50).performClick();
        // The checkbox is the pay way: the missing-pay-way toast goes away only after it is
        // clicked.
        screen.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.commit).performClick();
        AppFlow.run(3000);
        // Pausing and resuming stands for coming back from the payment app; the 3000 ms that
        // follow let the screen act on the resume.
        pay.pause().resume();
        AppFlow.run(3000);
    }

    @Test
    public void paidRechargeIsWrittenToTheCardAndConfirmed() {
        RechargePayActivity screen = payScreen("410101199001011001");
        UnifyPayPlugin.setPaidForTest(true);
        payFifty(screen);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null, 4000);
        Intent write = shadowOf(screen).getNextStartedActivity();
        assertEquals(RechargeWriteActivity.class.getName(), write.getComponent().getClassName());
        AppFlow.start(write);
        until(() -> !dialog().isEmpty(), 4000);
        assertEquals("充值完成", dialog());
        // 10000 cents plus 50 yuan (5000 cents) gives 15000.
        assertEquals(15000, card.walletCents());
    }

    @Test
    public void aWrittenRechargeIsNotWrittenAgainWhenItsScreenComesBack() {
        RechargePayActivity screen = payScreen("410101199001011003");
        UnifyPayPlugin.setPaidForTest(true);
        payFifty(screen);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null, 4000);
        ActivityController<RechargeWriteActivity> write = Robolectric.buildActivity(RechargeWriteActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        until(() -> !dialog().isEmpty(), 4000);
        // Resuming the write screen after it has written must not write again: the wallet stays at
        // 15000, not 20000.
        write.pause().resume();
        AppFlow.run(3000);
        assertEquals("充值完成", dialog());
        assertNotEquals("写卡失败，请贴卡重试", ShadowToast.getTextOfLatestToast());
        assertEquals(15000, card.walletCents());
    }

    @Test
    public void comingBackUnpaidFromThePaymentLeavesNoLoadingDialog() {
        RechargePayActivity screen = payScreen("410101199001011004");
        // Pays without setPaidForTest(true), so the payment is left unpaid.
        payFifty(screen);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading instanceof ProgressDialog && loading.isShowing());
    }

    @Test
    public void rechargeNeedsPayWayAndAmountAndStopsWhileUnpaid() {
        RechargePayActivity screen = payScreen("410101199001011002");
        screen.findViewById(R.id.commit).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.commit).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // The second click unchecks the pay way, so the click inside payFifty checks it again.
        screen.findViewById(R.id.checkbox).performClick();
        payFifty(screen);
        // Unpaid, so no write screen starts and the wallet keeps its 10000 cents.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(10000, card.walletCents());
    }
}
