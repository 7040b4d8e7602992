/*
 * Robolectric tests that drive the one-card menu's service screens end to end. Each test opens the
 * menu for an ID number through OneCardFlow, clicks or touches views, and lets the main looper and
 * the backend threads run through AppFlow. It then checks the next started activity, the latest
 * toast or dialog text, or the application record stored in the backend state. The private helpers
 * chain these steps: screen reaches a service screen, pickUp and pickPlace fill in the pick-up
 * part of a form, paid marks the UnifyPay plugin paid and commits, and applied reads the stored
 * application back by its ID number.
 */
package com.dorlabex.yearaudit.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.dorlabex.R;
import com.dorlabex.wxapi.WXEntryActivity;
import com.dorlabex.yearaudit.CrashInfoActivity;
import com.dorlabex.yearaudit.OneCardFlow;
import com.dorlabex.yearaudit.utils.DataApplication;
import com.dorlabex.yearaudit.utils.Utils;
import com.eldero.android.product.AppFlow;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.nfc.SimCard;

import static com.dorlabex.yearaudit.OneCardFlow.dialog;
import static com.eldero.android.product.AppFlow.touch;
import static com.eldero.android.product.AppFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loss, unlock, reapply, students', seniors', anonymous and online cards, the WeChat callback and the crash screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OneCardFlow.ShadowSimIsoDep.class)
public class CardApplicationsTest {
    @Before
    public void setUp() {
        OneCardFlow.setUp();
    }

    /** The menu for a user with this ID number, then the entry and the screen behind its button. */
    private static Activity screen(String idCode, int entry, boolean button) {
        // With button false the caller gets the entry's own screen, which is how the loss and
        // unlock tests act on it. With true it goes one screen further, from an entry's
        // information screen to its pay form.
        Activity s = OneCardFlow.menu(idCode);
        s.findViewById(entry).performClick();
        // AppFlow.next starts the intent the menu asked for. It returns null when none was asked
        // for, and the next findViewById would then throw.
        s = AppFlow.next(s);
        if (button) {
            s.findViewById(R.id.button).performClick();
            s = AppFlow.next(s);
        }
        return s;
    }

    /**
     * Clicks in the given order on one activity. Order matters where a choice must come before the
     * button, as with radio_green before button.
     */
    private static void click(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    /**
     * Reads the latest toast right after the click. If the click raised no toast, the text
     * returned is whatever toast came before it.
     */
    private static String toastAfter(Activity a, int id) {
        click(a, id);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Touches a pick-up way and returns which of the receiver's fields and the site choice show. */
    private static String pickUp(Activity pay, int way) {
        // Uses touch rather than a click, so a radio button that is hidden or covered fails the
        // way a finger would.
        touch(pay.findViewById(way));
        // Gives "" when neither part shows, "receiver" for post, "site" for site pick-up, and
        // "receiversite" if both were showing.
        return (pay.findViewById(R.id.receiverName).isShown() ? "receiver" : "") + (pay.findViewById(R.id.chooseAddress).isShown() ? "site" : "");
    }

    /** The pick-up way, site name and receiver (name phone address) the stand-in backend got with the user's application. */
    private static String applied(String idCode) {
        // Walks every stored application under onecard.applies and matches it on applyer_cert_no,
        // so the first record with this ID number wins.
        for (Map.Entry<String, JsonElement> e : AppFlow.backend().state().getAsJsonObject("onecard").getAsJsonObject("applies").entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            if (idCode.equals(a.get("applyer_cert_no").getAsString())) {
                // For example, a site pick-up stored with empty receiver fields reads "1 金水路服务网点 [
                // ]": two spaces separate the three empty fields.
                return a.get("receive_flag").getAsString() + " " + a.get("receive_place_name").getAsString() + " ["
                        + a.get("receive_name").getAsString() + " " + a.get("receive_phone").getAsString() + " " + a.get("receive_addr").getAsString() + "]";
            }
        }
        // Null when no stored application carries this ID number.
        return null;
    }

    /** Opens the place wheel, lets it load the places and completes on the first. */
    private static String pickPlace(Activity pay) {
        touch(pay.findViewById(R.id.chooseAddress));
        // Gives the places request 1500 ms to answer before the wheel is completed; without it the
        // wheel may hold no items yet.
        AppFlow.run(1500);
        DialogFragment wheel = (DialogFragment) ((AppCompatActivity) pay).getSupportFragmentManager().findFragmentByTag("android");
        wheel.getDialog().findViewById(R.id.complete).performClick();
        // Lets the chosen place reach chooseAddress before its text is read back.
        AppFlow.run(300);
        return ((TextView) pay.findViewById(R.id.chooseAddress)).getText().toString();
    }

    private static String started(Activity a, long millis) {
        // peekNextStartedActivity does not consume the intent, so the get below still returns it.
        // When the time runs out the get returns null, and so does this method.
        until(() -> shadowOf(a).peekNextStartedActivity() != null, millis);
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private static String paid(Activity pay) {
        // Set before the commit so the payment counts as done; paid then waits up to 8000 ms for a
        // screen to start.
        UnifyPayPlugin.setPaidForTest(true);
        click(pay, R.id.commit);
        return started(pay, 8000);
    }

    private static Activity reportLoss(String idCode) {
        // title7 is the loss entry. With false the test stays on its own screen, whose button
        // sends the report.
        Activity loss = screen(idCode, R.id.title7, false);
        click(loss, R.id.button);
        return loss;
    }

    @Test
    public void reportingALossOpensTheSuccessScreen() {
        assertEquals("com.dorlabex.yearaudit.activities.HandleOnlineSuccessActivity", started(reportLoss("410101199101011001"), 5000));
    }

    @Test
    public void reportingALossThatIsAlreadyReportedOpensNoSuccessScreen() {
        assertEquals("com.dorlabex.yearaudit.activities.HandleOnlineSuccessActivity", started(reportLoss("410101199101011012"), 5000));
        // The same ID number is reported a second time; the first report already succeeded, so
        // this one must end in the busy dialog and start nothing.
        Activity again = reportLoss("410101199101011012");
        assertNull(started(again, 3000));
        assertEquals("系统繁忙，请稍后再试", dialog());
    }

    /** Opens the unlock screen, taps the user's card (the button waits for it) and unlocks; returns the verdict. */
    private static String unlock(String idCode, String logicNo) {
        Activity resolve = screen(idCode, R.id.title8, false);
        // The unlock button stays disabled until a card has been read.
        assertFalse(resolve.findViewById(R.id.button).isEnabled());
        // The card carries the user's ID number and card number 31000000032345, which the screen
        // must show in textView22 once the card is read.
        OneCardFlow.tap(new SimCard(logicNo, "31000000032345", idCode, "张三", 202506, 0, 0));
        until(() -> resolve.findViewById(R.id.button).isEnabled(), 4000);
        assertEquals("31000000032345", ((TextView) resolve.findViewById(R.id.textView22)).getText().toString());
        click(resolve, R.id.button);
        // An empty dialog text means no dialog yet; the method returns the verdict once one
        // appears.
        until(() -> !dialog().isEmpty(), 5000);
        return dialog();
    }

    @Test
    public void aTappedCardUnlocksAReportedLoss() {
        reportLoss("410101199101011002");
        // Lets the loss report finish in the backend before the unlock is tried.
        AppFlow.run(2000);
        assertEquals("解挂成功", unlock("410101199101011002", "0000000000030001"));
    }

    @Test
    public void unlockingACardThatWasNotReportedLostIsRefused() {
        // This ID number was never reported lost, so the unlock gets the busy dialog.
        assertEquals("系统繁忙，请稍后再试", unlock("410101199101011003", "0000000000030002"));
    }

    @Test
    public void reapplyingAtAPickUpSiteIsPaidAndDone() {
        Activity pay = screen("410101199101011004", R.id.title9, true);
        // The pay way is chosen first because the form checks it before the pick-up way.
        click(pay, R.id.radio_alipay);
        assertEquals("site", pickUp(pay, R.id.radio_site));
        assertEquals("金水路服务网点", pickPlace(pay));
        assertEquals("com.dorlabex.yearaudit.activities.HandleOnlineSuccessActivity", paid(pay));
        assertEquals("1 金水路服务网点 [  ]", applied("410101199101011004"));
    }

    @Test
    public void reapplyFormAsksForPayWayReceiveWayAndTheFieldsOfTheChosenWay() {
        Activity pay = screen("410101199101011005", R.id.title9, true);
        // Each commit on an incomplete form toasts only the first missing item. The order is pay
        // way, pick-up way, then the site, or for post the receiver name, phone and address.
        assertEquals("请选择支付方式", toastAfter(pay, R.id.commit));
        click(pay, R.id.radio_alipay);
        assertEquals("请选择领取方式", toastAfter(pay, R.id.commit));
        // Neither pick-up panel shows until a pick-up way is chosen.
        assertFalse(pay.findViewById(R.id.receive_post).isShown() || pay.findViewById(R.id.receive_site).isShown());
        assertEquals("site", pickUp(pay, R.id.radio_site));
        assertEquals("请选择领取地点", toastAfter(pay, R.id.commit));
        // Switching to post hides the site choice and shows the receiver fields.
        assertEquals("receiver", pickUp(pay, R.id.radio_post));
        assertEquals("请输入收件人姓名", toastAfter(pay, R.id.commit));
        ((EditText) pay.findViewById(R.id.receiverName)).setText("张三");
        assertEquals("请输入收件人手机号", toastAfter(pay, R.id.commit));
        ((EditText) pay.findViewById(R.id.receiverPhone)).setText("13800000000");
        assertEquals("请输入收件地址", toastAfter(pay, R.id.commit));
    }

    @Test
    public void aPlacePickedFromTheCachedPlacesIsTheOneTheWheelShows() {
        Activity pay = screen("410101199101011012", R.id.title9, true);
        click(pay, R.id.radio_alipay);
        pickUp(pay, R.id.radio_site);
        // This first pick fills the cached places that the second opening of the wheel uses.
        pickPlace(pay);
        synchronized (AppFlow.backend().state()) { // the places reload waits: the wheel holds the cached places
            touch(pay.findViewById(R.id.chooseAddress));
            DialogFragment wheel = (DialogFragment) ((AppCompatActivity) pay).getSupportFragmentManager().findFragmentByTag("android");
            WheelPicker picker = wheel.getDialog().findViewById(R.id.wheel);
            // Reads the wheel's private data list by reflection and takes the item at its current
            // position, which is the place the wheel shows.
            Object shown = ((List<?>) ReflectionHelpers.getField(picker, "data")).get(picker.getCurrentItemPosition());
            wheel.getDialog().findViewById(R.id.complete).performClick();
            AppFlow.run(300);
            // Completing must put exactly that shown item into chooseAddress.
            assertEquals(shown, ((TextView) pay.findViewById(R.id.chooseAddress)).getText().toString());
        }
    }

    @Test
    public void anUnpaidReapplyStaysOnThePayScreenAfterComingBack() {
        Activity pay = screen("410101199101011006", R.id.title9, true);
        click(pay, R.id.radio_alipay);
        pickUp(pay, R.id.radio_site);
        pickPlace(pay);
        // Commits without setPaidForTest(true), which leads to the busy dialog that the next lines
        // expect.
        click(pay, R.id.commit);
        until(() -> !dialog().isEmpty(), 6000);
        assertEquals("系统繁忙，请稍后再试", dialog());
        OneCardFlow.confirm();
        // Pausing and resuming stands for the user coming back from the payment app; the resume
        // must not start the success screen.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(pay);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        assertNull(started(pay, 3000));
    }

    @Test
    public void studentsCardIsPaidAndDone() {
        Activity pay = screen("410101200801011007", R.id.title3, true);
        assertEquals("请选择支付方式", toastAfter(pay, R.id.commit));
        click(pay, R.id.radio_alipay);
        // The students' form has no pick-up way choice: after the pay way it asks straight for a
        // site.
        assertEquals("请选择领取网点", toastAfter(pay, R.id.commit));
        pickPlace(pay);
        assertEquals("com.dorlabex.yearaudit.activities.HandleOnlineSuccessActivity", paid(pay));
    }

    @Test
    public void seniorsCardIsPaidAndDone() {
        Activity pay = screen("410101195001011008", R.id.title1, true);
        // Confirms that the button on title1's information screen leads to the seniors' pay
        // screen.
        assertEquals("SeniorsCardPayActivity", pay.getClass().getSimpleName());
        click(pay, R.id.radio_alipay);
        pickPlace(pay);
        assertEquals("com.dorlabex.yearaudit.activities.HandleOnlineSuccessActivity", paid(pay));
    }

    @Test
    public void seniorsCardNeedsSixtyFullYearsFromTheIdNumber() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -60);
        String birth = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
        // A birth date exactly 60 years before today gives age 60. One day later, the sixtieth
        // birthday is still tomorrow, so the age is 59.
        assertEquals(60, (int) Utils.getPersonAgeFromIdCard("410101" + birth + "1234"));
        day.add(Calendar.DAY_OF_MONTH, 1);
        String younger = "410101" + new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "1234";
        assertEquals(59, (int) Utils.getPersonAgeFromIdCard(younger));
        // With the 59-year-old's ID number, the information screen's button toasts a refusal and
        // starts no pay screen.
        Activity info = screen(younger, R.id.title1, false);
        assertEquals("满60周岁才可办理", toastAfter(info, R.id.button));
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void anonymousCardOfAChosenColourIsPostedPaidAndDone() {
        Activity kind = screen("410101199101011009", R.id.title5, false);
        // Pressing the button with no colour chosen only toasts.
        assertEquals("请选择卡片类型", toastAfter(kind, R.id.button));
        click(kind, R.id.radio_green, R.id.button);
        Activity pay = AppFlow.next(kind);
        click(pay, R.id.radio_alipay);
        assertFalse(pay.findViewById(R.id.receive_post).isShown() || pay.findViewById(R.id.receive_site).isShown());
        assertEquals("site", pickUp(pay, R.id.radio_site));
        assertEquals("receiver", pickUp(pay, R.id.radio_post));
        ((EditText) pay.findViewById(R.id.receiverName)).setText("张三");
        ((EditText) pay.findViewById(R.id.receiverPhone)).setText("13800000000");
        ((EditText) pay.findViewById(R.id.receiverAddress)).setText("金水路1号");
        assertEquals("com.dorlabex.yearaudit.activities.HandleOnlineSuccessActivity", paid(pay));
        // For example, post pick-up is stored as flag 3 with an empty site name, hence two spaces
        // before the bracket, followed by the receiver fields as entered.
        assertEquals("3  [张三 13800000000 金水路1号]", applied("410101199101011009"));
    }

    @Test
    public void anUnpaidAnonymousCardLeavesNoLoadingDialogAfterComingBack() {
        Activity kind = screen("410101199101011013", R.id.title5, false);
        click(kind, R.id.radio_green, R.id.button);
        Activity pay = AppFlow.next(kind);
        click(pay, R.id.radio_alipay);
        pickUp(pay, R.id.radio_site);
        pickPlace(pay);
        click(pay, R.id.commit);
        // String.valueOf turns "no toast yet" (null) into "null", so startsWith does not throw
        // while waiting.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"), 6000);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(pay);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(pay);
        AppFlow.run(3000);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes if the latest dialog is not a ProgressDialog, or is one that is no longer
        // showing.
        assertFalse(loading instanceof ProgressDialog && loading.isShowing());
    }

    /** Buys a card online with WeChat pay: the request goes to no WeChat app; returns the order it made. */
    private static String buyWithWeChat(String idCode) {
        // title4 is the online card entry.
        Activity pay = screen(idCode, R.id.title4, true);
        click(pay, R.id.radio_wechat);
        assertFalse(pay.findViewById(R.id.receive_post).isShown() || pay.findViewById(R.id.receive_site).isShown());
        assertEquals("site", pickUp(pay, R.id.radio_site));
        pickPlace(pay);
        // Clears the order number so the wait below sees only the order made by this commit.
        DataApplication.setOrder_no(null);
        click(pay, R.id.commit);
        until(() -> DataApplication.getOrder_no() != null, 6000);
        // No WeChat app handles the request, so no screen starts within 1 s.
        assertNull(started(pay, 1000));
        // The application is stored before any payment happens.
        assertEquals("1 金水路服务网点 [  ]", applied(idCode));
        return DataApplication.getOrder_no();
    }

    /** WeChat reports the payment finished to the name it answers payments to; Android starts the activity behind that name. */
    private static Activity weChatAnswers() {
        // errCode 0 is the WeChat SDK's success code.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The command type tells the receiving side that the bundle holds a pay response.
        bundle.putInt("_wxapi_command_type", resp.getType());
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // WXPayEntryActivity resolves as an alias whose targetActivity must be WXEntryActivity.
        String handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(sent, 0).activityInfo.targetActivity;
        assertEquals(WXEntryActivity.class.getName(), handler);
        // The intent is restarted under the handler's class name because AppFlow.start loads the
        // component by Class.forName, and an alias name has no class.
        return AppFlow.start(sent.setClassName(args.targetPkgName, handler).putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    @Test
    public void weChatCallbackOpensTheSuccessScreenOnceTheOrderIsPaid() {
        UnifyPayRequest platform = new UnifyPayRequest();
        // The order number from the WeChat purchase becomes the UnifyPay request's payData.
        platform.payData = buyWithWeChat("410101199101011010");
        UnifyPayPlugin.setPaidForTest(true);
        // Sent with the paid flag set, before WeChat answers, so that the callback finds the order
        // paid.
        UnifyPayPlugin.getInstance(RuntimeEnvironment.getApplication()).sendPayRequest(platform);
        assertEquals("com.dorlabex.yearaudit.activities.HandleOnlineSuccessActivity", started(weChatAnswers(), 5000));
    }

    @Test
    public void weChatCallbackForAnUnpaidOrderSaysPaymentFailed() {
        buyWithWeChat("410101199101011011");
        Activity entry = weChatAnswers();
        // The entry screen labels its button with the WeChat pay result title.
        assertEquals("微信支付结果", ((TextView) entry.findViewById(R.id.button)).getText().toString());
        until(() -> !dialog().isEmpty(), 5000);
        assertEquals("微信支付失败，请重试", dialog());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void aCrashAfterTheMenuOpenedShowsItsTraceOnTheCrashScreen() {
        OneCardFlow.menu("410101199001011234");
        // Calls the default handler directly on the test thread; the handler asks for the crash
        // screen, and the next line starts that screen from its intent.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("card reader broke"));
        Activity crash = AppFlow.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CrashInfoActivity.class, crash.getClass());
        assertTrue(((TextView) crash.findViewById(R.id.exceptionText)).getText().toString().contains("card reader broke"));
    }
}
