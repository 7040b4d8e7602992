/*
 * Tests the sign-in screens reached from the Mine tab's login prompt: password login for natural
 * and legal users, SMS code login, third-party auth login, two-step registration and password
 * reset. Each test starts in openLoginFromMineTab with no stored user, a push token, a recorder of
 * login bus events, and the login screen open. The backend's accounts JSON is read and edited
 * directly, taking sent codes from its codes map and adding accounts to its users array. The
 * helpers type, tap, and then advance the app until a condition holds or 10 s of real time pass.
 */
package com.eldero.android.product.component.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.push.MyIntentService;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.RxBus;
import com.google.gson.JsonObject;
import com.mpaas.mps.adapter.api.MPPush;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LoginActivityTest {
    MainActivity main;
    Activity login;
    /**
     * Collects each object published on the login topic during a test, so a size of 1 means
     * exactly one event.
     */
    final List<Object> loggedIn = new ArrayList<>();

    /** Signed out, the Mine tab, its login prompt: the login screen. */
    @Before
    public void openLoginFromMineTab() {
        DbUtils.getInstance().user().deleteAll();
        // reg-1 is the push token that the natural login is later shown to have bound to user
        // 10001.
        MyIntentService.adToken = "reg-1";
        // The subscription is made before any screen starts, so a login published during the test
        // is captured.
        RxBus.getInstace().toObservable("login").subscribe(loggedIn::add);
        main = HomeTabs.main("{id:'mine',type:'2',name:'我的',commontype:''}");
        main.findViewById(R.id.item_login_tv).performClick();
        login = AppFlow.next(main);
    }

    /**
     * The accounts section of the backend state, which holds the codes, users and token maps and
     * the auth account map used below.
     */
    static JsonObject accounts() {
        return AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("accounts");
    }

    /**
     * Gson's get returns null for a phone with no sent code, and getAsString then throws, so
     * callers wait for the code first.
     */
    static String code(String phone) {
        return accounts().getAsJsonObject("codes").get(phone).getAsString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the view, then runs the app until {@code done} holds. */
    static void tap(Activity a, int id, BooleanSupplier done) {
        a.findViewById(id).performClick();
        await(done);
    }

    /** Runs the app (HTTP included) until {@code done} holds, for up to 10 s of real time. */
    static void await(BooleanSupplier done) {
        // The condition is checked before each step, so one that is already true advances nothing.
        // On timeout the loop just returns, and the caller's next assertion reports the failure.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            AppFlow.run(100);
        }
    }

    static void tap(Activity a, int id) {
        // With an always-true condition, await returns at once, so only the click itself runs.
        tap(a, id, () -> true);
    }

    static BooleanSupplier toast(String text) {
        // Only the newest toast is compared, so an earlier toast with the same text would also
        // satisfy the condition.
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Types the phone, asks for a code and types the code the backend sent. */
    static void phoneAndCode(Activity a, String phone) {
        type(a, R.id.phone_et, phone);
        // The code is read only once the backend's codes map holds the phone.
        tap(a, R.id.sendcode_btn, () -> accounts().getAsJsonObject("codes").has(phone));
        type(a, R.id.code_et, code(phone));
    }

    UserInfoBean signIn(String name, String password) {
        type(login, R.id.login_name_et, name);
        type(login, R.id.login_password_et, password);
        // A finishing login screen marks success, and unique() then expects at most one stored
        // row.
        tap(login, R.id.login_name_submit_btn, login::isFinishing);
        assertTrue(login.isFinishing());
        return DbUtils.getInstance().user().queryBuilder().unique();
    }

    @Test
    public void naturalPasswordLoginRefusesAWrongPasswordThenSignsIn() throws Exception {
        type(login, R.id.login_name_et, "13800000000");
        type(login, R.id.login_password_et, "wrong-pass1");
        tap(login, R.id.login_name_submit_btn, toast("用户名或密码错误"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // The wrong password leaves the screen open.
        assertFalse(login.isFinishing());

        // The pause puts more than half a second between the failed submit and the next one.
        Thread.sleep(600);
        UserInfoBean user = signIn("13800000000", "Passw0rd");
        assertEquals("10001", user.getUserId());
        assertEquals("张三", user.getRealName());
        assertEquals("1", user.getUsertype());
        // The row's access token matches the one written to SP, and the refresh tokens match as
        // well.
        assertEquals(SPUtils.getInstance().getString("accessToken"), user.getAccessToken());
        assertEquals(user.getRefreshToken(), SPUtils.getInstance().getString("refreshToken"));
        // Only the successful attempt published a login event.
        assertEquals(1, loggedIn.size());
        // The Mine tab heard "login" and shows the user instead of the prompt.
        await(() -> main.findViewById(R.id.item_login_tv).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.item_login_tv).getVisibility());
        assertEquals("张三", ((TextView) main.findViewById(R.id.item_name_tv)).getText().toString());
        // A successful unbind of 10001 with reg-1 shows that the login bound the push token to
        // this user.
        assertTrue(MPPush.unbind(RuntimeEnvironment.getApplication(), "10001", "reg-1").success);
    }

    @Test
    public void legalPasswordLoginStoresTheCompany() {
        // The legal tab hides the third-party login icon.
        tap(login, R.id.legal_login_tab_tv);
        assertEquals(View.GONE, login.findViewById(R.id.login_by_alipay_iv).getVisibility());
        // UserFlow.signIn issues TOKEN to account 20001 and sets its authLevel back to 1, which
        // the stored level below relies on.
        com.eldero.android.product.component.user.UserFlow.signIn("20001", "{authLevel:1}"); // RealNameAuthTest may have reset it
        UserInfoBean user = signIn("zhengda", "Legal0pass");
        assertEquals("2", user.getUsertype());
        assertEquals("郑达科技有限公司", user.getCompanyName());
        assertEquals(1, user.getAuthLevel());
        // isNatural is read with a default of true, so false proves it was written.
        assertFalse(SPUtils.getInstance().getBoolean("isNatural", true));
    }

    @Test
    public void smsCodeLoginCountsDownThenSignsInWithTheSentCode() {
        tap(login, R.id.login_by_code_tv);
        assertFalse(login.findViewById(R.id.login_name_et).isShown());
        type(login, R.id.login_phone_et, "13800000000");
        TextView send = login.findViewById(R.id.login_send_code_btn);
        // The wait ends when the send button's label becomes digits followed by s, a countdown
        // during which the button is disabled.
        tap(login, R.id.login_send_code_btn, () -> send.getText().toString().matches("\\d+s"));
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+s"));

        type(login, R.id.login_code_et, code("13800000000"));
        tap(login, R.id.login_code_submit_btn, login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("10001", DbUtils.getInstance().user().queryBuilder().unique().getUserId());
    }

    @Test
    public void codeLoginChecksPhoneThenCodeBeforeAnyRequest() throws Exception {
        tap(login, R.id.login_by_code_tv);
        // With the phone still empty, the send tap shows the phone hint as a toast.
        tap(login, R.id.login_send_code_btn, toast(login.getString(R.string.phone_edittext_hint)));
        assertEquals(login.getString(R.string.phone_edittext_hint), ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        // 2380000000 has ten digits and starts with 2, so it fails the format check.
        type(login, R.id.login_phone_et, "2380000000");
        tap(login, R.id.login_send_code_btn, toast(login.getString(R.string.phone_format_error)));
        assertEquals(login.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "13800000000");
        // A submit without a code shows the code hint, and all three refusals so far happen before
        // any request.
        tap(login, R.id.login_code_submit_btn, toast(login.getString(R.string.phone_code_edittext_hint)));
        assertEquals(login.getString(R.string.phone_code_edittext_hint), ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        // A code never sent is refused by the server, whose message is shown.
        type(login, R.id.login_code_et, "000000x");
        tap(login, R.id.login_code_submit_btn, toast("验证码错误"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After every refusal, no user row exists.
        assertNull(DbUtils.getInstance().user().queryBuilder().unique());
    }

    @Test
    public void alipayLoginSignsInTheBoundAccountAndCancelledAuthIsRefused() throws Exception {
        // Before AuthTask.presentAccount is called, the auth tap ends in the failure toast.
        tap(login, R.id.login_by_alipay_iv, toast("支付宝授权失败"));
        assertEquals("支付宝授权失败", ShadowToast.getTextOfLatestToast());

        Thread.sleep(600);
        // The backend's auth map ties ac-1 to user 10001, and presentAccount supplies ac-1 to the
        // next authorisation.
        accounts().getAsJsonObject("alipay").addProperty("ac-1", "10001");
        AuthTask.presentAccount("ac-1", "2088000000000001");
        tap(login, R.id.login_by_alipay_iv, login::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("张三", DbUtils.getInstance().user().queryBuilder().unique().getRealName());
    }

    @Test
    public void registerRefusesAMismatchedConfirmationThenCreatesAnAccountThatSignsIn() throws Exception {
        tap(login, R.id.register_tv);
        Activity one = AppFlow.next(login);
        phoneAndCode(one, "13700000001");
        tap(one, R.id.register_next_btn, one::isFinishing);
        Activity two = AppFlow.next(one);
        // Step one finishes itself once it opens step two.
        assertTrue(one.isFinishing());
        type(two, R.id.username_et, "wangwu01");
        type(two, R.id.idnumber_et, "410101199202021234");
        type(two, R.id.password_et, "Secret123");
        // The confirmation differs from the password only in its last digit.
        type(two, R.id.confirm_password_et, "Secret124");
        tap(two, R.id.register_submit_btn, toast("两次密码不一致，请您重新输入"));
        assertEquals("两次密码不一致，请您重新输入", ShadowToast.getTextOfLatestToast());
        // The mismatch is refused locally, so the backend holds no account with this name.
        assertFalse(accounts().toString().contains("wangwu01"));

        Thread.sleep(600);
        type(two, R.id.confirm_password_et, "Secret123");
        tap(two, R.id.register_submit_btn, toast("注册成功"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(two.isFinishing());

        UserInfoBean stored = signIn("wangwu01", "Secret123");
        // Both the username and the display name come from the name typed at registration.
        assertEquals("410101199202021234 wangwu01 wangwu01", stored.getIdCode() + " " + stored.getUsername() + " " + stored.getDisplayName());
    }

    @Test
    public void registerFormChecksNameIdAndPasswordThenTheServerChecksTheCode() throws Exception {
        // Step two is started directly with phone, code and isNatural extras. Code 123456 was
        // never sent, so the last case reaches the server and is refused there.
        Activity two = AppFlow.start(new android.content.Intent(login, RegisterTwoActivity.class)
                .putExtra("phone", "13700000002").putExtra("code", "123456").putExtra("isNatural", true));
        // Each row is username, id number, password and expected toast. The first three fail local
        // checks: ab is too short, the id number has month 13, and the password is digits only.
        // The fourth passes them all and fails on the code.
        String[][] cases = {
                {"ab", "410101199202021234", "Secret123", "用户名为4-20位字母、数字、下划线组成"},
                {"zhaoliu", "410101199213021234", "Secret123", "身份证号不正确，请重新输入"},
                {"zhaoliu", "410101199202021234", "12345678", "密码为8-16数字、字母、符号至少包含两种"},
                {"zhaoliu", "410101199202021234", "Secret123", "验证码错误"}};
        for (String[] c : cases) {
            type(two, R.id.username_et, c[0]);
            type(two, R.id.idnumber_et, c[1]);
            type(two, R.id.password_et, c[2]);
            type(two, R.id.confirm_password_et, c[2]);
            tap(two, R.id.register_submit_btn, toast(c[3]));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // The pause keeps successive submits more than half a second apart.
            Thread.sleep(600);
        }
        // No case succeeded, so the screen is still open.
        assertFalse(two.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCodeAndTheNewOneSignsIn() {
        JsonObject account = new JsonObject();
        account.addProperty("userId", "10002");
        account.addProperty("phone", "13600000002");
        account.addProperty("password", "Old0pass1");
        // Account 10002 is added straight into the backend users with its phone and old password.
        accounts().getAsJsonArray("users").add(account);
        tap(login, R.id.forget_password_tv);
        Activity forget = AppFlow.next(login);
        phoneAndCode(forget, "13600000002");
        type(forget, R.id.password_et, "New0pass1");
        type(forget, R.id.confirm_password_et, "New0pass1");
        tap(forget, R.id.submit_btn, toast("密码修改成功，请重新登录"));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());

        // Signing in with the new password shows that the reset reached the backend.
        assertEquals("10002", signIn("13600000002", "New0pass1").getUserId());
    }
}
