/*
 * Drives the year-audit screen end to end under Robolectric: each test opens it from the one-card
 * menu and taps simulated cards whose NFC exchanges reach SimCard. Paying hands off to
 * PayResultActivity, which polls the order and shows its status in a dialog; the result goes back
 * to the audit screen, which then rewrites the card. Tests check the fields, toasts and dialogs
 * shown and the card's own state afterwards.
 */
package com.dorlabex.yearaudit;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.dorlabex.R;
import com.eldero.android.product.AppFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.nfc.SimCard;

import static com.dorlabex.yearaudit.OneCardFlow.confirm;
import static com.dorlabex.yearaudit.OneCardFlow.dialog;
import static com.dorlabex.yearaudit.OneCardFlow.tap;
import static com.eldero.android.product.AppFlow.touch;
import static com.eldero.android.product.AppFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IsoDep shadow is what routes the app's card exchanges to the SimCard placed by tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OneCardFlow.ShadowSimIsoDep.class)
public class YearAuditActivityTest {
    private Activity audit;

    @Before
    public void setUp() {
        // Resets backend, NFC, payment flag, card and progress dialog before each test, then opens
        // the entry behind R.id.title2.
        OneCardFlow.setUp();
        audit = OneCardFlow.open(R.id.title2);
    }

    private String text(int id) {
        return ((TextView) audit.findViewById(id)).getText().toString();
    }

    /** Ticks the agreement, picks Alipay and taps the card; returns the pay screen it asks for, if any. */
    private ShadowActivity.IntentForResult tapToPay(SimCard card) {
        touch(audit.findViewById(R.id.checkboxAgree));
        touch(audit.findViewById(R.id.rbn_ali));
        tap(card);
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        until(() -> {
            // Drains every started-for-result intent each round and keeps the last one with
            // request code 1, the pay screen; other requests are skipped.
            for (ShadowActivity.IntentForResult r; (r = shadowOf(audit).getNextStartedActivityForResult()) != null; ) {
                request[0] = r.requestCode == 1 ? r : request[0];
            }
            return request[0] != null;
        }, 6000);
        return request[0];
    }

    /** Pays (or not), comes back to the pay screen so it polls the order, confirms its verdict and returns it. */
    private String pay(ShadowActivity.IntentForResult request, boolean paid) {
        UnifyPayPlugin.setPaidForTest(paid);
        // The pay screen is built from the intent the audit screen started, as if launched by it.
        ActivityController<PayResultActivity> pay = Robolectric.buildActivity(PayResultActivity.class, request.intent).setup();
        // Pause then resume stands for returning to the pay screen, which is what makes it poll
        // the order.
        pay.pause().resume();
        until(() -> !dialog().isEmpty(), 12000);
        String verdict = dialog();
        confirm();
        // Hands the pay screen's result code and intent to the audit screen as the answer to that
        // request.
        shadowOf(audit).receiveResult(request.intent, shadowOf(pay.get()).getResultCode(), shadowOf(pay.get()).getResultIntent());
        return verdict;
    }

    @Test
    public void paidCardRunsTheWholeAuditAndTheCardIsRewritten() {
        SimCard card = new SimCard("0000000000010001", "31000000012345", "410101195001011234", "李四", 202506, 40, 0);
        ShadowActivity.IntentForResult request = tapToPay(card);
        assertEquals("31000000012345 410101195001011234 李四",
                text(R.id.edit_card_code) + " " + text(R.id.edit_credentials_code) + " " + text(R.id.edit_username));

        // Paid order: the pay dialog says 已支付 (paid); then the audit screen's own success dialog
        // must be confirmed before writing starts.
        assertEquals("已支付", pay(request, true));
        until(() -> dialog().startsWith("您已经支付成功"), 5000);
        confirm();
        until(() -> text(R.id.edit_card_status).equals("年审完成"), 20000);

        // A paid audit moves the card's validity on a year and leaves rides() at 1040.
        assertEquals("00202606 202506-202606", card.dates());
        assertEquals(1040, card.rides());
        assertEquals("20260630", text(R.id.edit_card_validity));
    }

    @Test
    public void unpaidOrderComesBackUnpaidAndTheCardStaysAsItWas() {
        SimCard card = new SimCard("0000000000010004", "31000000012348", "410101195004041234", "王五", 202506, 40, 0);
        // Unpaid: the poll reports 待支付 (awaiting payment) and the screen marks the payment as not
        // successful.
        assertEquals("待支付", pay(tapToPay(card), false));
        assertEquals("未支付成功", text(R.id.edit_card_status));
        // The dates are exactly as the card was made, so nothing was written to it.
        assertEquals("00202506 202406-202506", card.dates());
    }

    @Test
    public void aPayScreenTurnedWhilePollingPollsOnceMoreWithoutPayingAgain() {
        ShadowActivity.IntentForResult request = tapToPay(new SimCard("0000000000010004", "31000000012348", "410101195004041234", "王五", 202506, 40, 0));
        ActivityController<PayResultActivity> pay = Robolectric.buildActivity(PayResultActivity.class, request.intent).setup();
        int shown = ShadowDialog.getShownDialogs().size();
        pay.pause().resume();
        // Payment turns paid only after the first poll began; then the screen is recreated as when
        // turned.
        UnifyPayPlugin.setPaidForTest(true);
        pay.recreate();
        until(() -> !dialog().isEmpty(), 12000);
        AppFlow.run(3000);
        // The verdict stays 待支付 and exactly one new dialog was shown since the count taken before
        // polling.
        assertEquals("待支付", dialog());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refundedAndFinishedOrdersShowTheirStatusAndAnUnnamedCardShowsThePlaceholder() {
        touch(audit.findViewById(R.id.checkboxAgree));
        touch(audit.findViewById(R.id.rbn_ali));
        tap(new SimCard("0000000000010002", "31000000012346", "410101195002021234", "", 202506, 40, 0));
        // Refunded order: a toast refuses a new order, and the empty holder name shows the
        // not-yet-registered placeholder.
        until(() -> "已经退款，不允许再次下单".equals(ShadowToast.getTextOfLatestToast()), 6000);
        assertEquals("暂未录入实名", text(R.id.edit_username));

        // Second card, already audited: its validity is shown as read and the status is finished,
        // with no pay step.
        tap(new SimCard("0000000000010003", "31000000012347", "410101195003031234", "赵六", 202606, 1040, 0));
        until(() -> text(R.id.edit_card_validity).equals("202606"), 6000);
        assertEquals("年审完成", text(R.id.edit_card_status));
    }

    @Test
    public void aCardTheIssuerDoesNotKnowShowsTheServersCodeAndMessage() {
        touch(audit.findViewById(R.id.checkboxAgree));
        touch(audit.findViewById(R.id.rbn_ali));
        tap(new SimCard("0000000000010009", "31000000012349", "410101195009091234", "孙七", 202506, 40, 0));
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未查询到该卡信息"), 6000);
        // The toast joins the server's code 20001 and its message with "...".
        assertEquals("20001...未查询到该卡信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapNeedsTheAgreementAPayMethodAndACardThatStays() {
        View agree = audit.findViewById(R.id.checkboxAgree);
        // The payment choices stay hidden until the agreement is ticked.
        assertFalse(audit.findViewById(R.id.rgp).isShown());
        // The agreement check comes before any card read, so its toast shows even for a null card.
        tap(null);
        assertEquals("请您同意协议", ShadowToast.getTextOfLatestToast());
        touch(agree);
        assertTrue(audit.findViewById(R.id.rgp).isShown());
        agree.requestRectangleOnScreen(new Rect(0, 0, agree.getWidth(), agree.getHeight()), true); // scrolled down to it: the pay choices pushed it
        // Unticking hides the choices again; ticking once more restores the agreement for the next
        // check.
        touch(agree);
        assertFalse(audit.findViewById(R.id.rgp).isShown());
        touch(agree);
        tap(null);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        touch(audit.findViewById(R.id.rbn_wx));
        tap(null);
        // All checks passed, so the card that is gone is noticed and the user is told it moved.
        until(() -> "您移动了卡片，请贴卡重试".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("您移动了卡片，请贴卡重试", ShadowToast.getTextOfLatestToast());
    }
}
