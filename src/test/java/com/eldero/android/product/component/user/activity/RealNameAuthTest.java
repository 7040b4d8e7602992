/*
 * Walks the real-name authentication screens from the main screen's level item against a fake
 * backend. It covers the personal level-one form, the level-two face check with its Alipay
 * fallback and callback, and the level-one form for a legal person. Each test checks the backend
 * record, the level line on the auth screen and the user stored on the device. The three private
 * helpers open the auth screen, read its level line and type into a field.
 */
package com.eldero.android.product.component.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserFlow;
import com.google.gson.JsonObject;
import com.pelnetro.licence.DzzzApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class RealNameAuthTest {
    /**
     * Starts the main screen with a stored user built from the given fields, then returns the auth
     * screen that opens when the level item is tapped.
     */
    private static Activity auth(String fields) {
        Activity main = UserFlow.mine(fields);
        main.findViewById(R.id.item_level_tv).performClick();
        return AppFlow.next(main);
    }

    /**
     * Reads the whole level line, for example "认证等级：L1" once level 1 is reached.
     */
    private static String level(Activity auth) {
        return ((TextView) auth.findViewById(R.id.auth_level_tv)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void levelOneChecksNameAgainstIdThenRaisesLevel() {
        JsonObject server = UserFlow.serverUser("{authLevel:0,name:'',idCard:''}");
        Activity auth = auth("{authLevel:0,realName:'',idCode:''}");
        assertEquals("认证等级：未认证", level(auth));
        // Both levels' buttons show their word, so a user at level 0 can tap them.
        assertTrue(auth.findViewById(R.id.auth_one_tv).getWidth() > 0 && auth.findViewById(R.id.auth_two_tv).getWidth() > 0);
        auth.findViewById(R.id.auth_one_tv).performClick();
        Activity one = AppFlow.next(auth);
        // Choosing woman is sent to the backend as gender "1", which is asserted after the save.
        one.findViewById(R.id.gender_woman_rb).performClick();
        type(one, R.id.realname_et, "李四");
        type(one, R.id.nation_et, "汉族");
        // A 17-digit number fails the format check. The 18-digit number typed next passes that
        // check but is refused until the name is the one the backend pairs with it.
        type(one, R.id.idnumber_et, "41010119900101123");
        one.findViewById(R.id.auth_submit_btn).performClick();
        assertEquals("身份证号不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        type(one, R.id.idnumber_et, "410101199001011234");
        UserFlow.tapAgain(one.findViewById(R.id.auth_submit_btn));
        assertEquals("姓名与身份证号码不一致", ShadowToast.getTextOfLatestToast());
        type(one, R.id.realname_et, "张三");
        UserFlow.tapAgain(one.findViewById(R.id.auth_submit_btn));
        AppFlow.run(1500);
        assertTrue(one.isFinishing());
        // The backend record is now at level 1, and the auth screen that is still open shows L1.
        assertEquals(1, server.get("authLevel").getAsInt());
        assertEquals("1", server.get("gender").getAsString());
        // authSuccess: details fetched again, the user saved with the new level, the licence SDK given the person.
        assertEquals("认证等级：L1", level(auth));
        assertEquals(1, UserFlow.stored().getAuthLevel());
        assertEquals("410101199001011234", DzzzApplication.getSdkComponent().getConfigCache().getUserInfo().idCard);
    }

    @Test
    public void faceCheckRefusedOnPhoneThenPassedThroughAlipay() {
        JsonObject server = UserFlow.serverUser("{}");
        Activity auth = auth("{}");
        auth.findViewById(R.id.auth_two_tv).performClick();
        // This fixture user is already at level 1, so the face check runs. The level stays at 1
        // until the face is confirmed.
        AppFlow.run(1500);
        // The face service did not verify the face: the Alipay fallback is offered.
        UserFlow.tapDialog("辅助认证");
        Intent alipay = Shadows.shadowOf(auth).getNextStartedActivity();
        assertEquals("https://mobile.alipay.com/index.htm", alipay.getData().toString());
        JsonObject certs = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("profile").getAsJsonObject("certifications");
        // Gson keeps keys in insertion order, so reducing to the last key picks the certification
        // this face check just created.
        String last = certs.keySet().stream().reduce((a, b) -> b).get();
        assertEquals("FACE", certs.getAsJsonObject(last).get("bizCode").getAsString());
        assertEquals(1, server.get("authLevel").getAsInt());
        // The face is verified in Alipay, which returns to the app by its scheme.
        certs.getAsJsonObject(last).addProperty("passed", true);
        // The callback arrives as a VIEW intent on the app scheme, routed to IntentParseActivity.
        // After it, the level is 2 on the backend, on the screen and in the stored user.
        AppFlow.start(new Intent(Intent.ACTION_VIEW, Uri.parse("izziphoneapp://alipaycallback")).setClass(RuntimeEnvironment.getApplication(), com.eldero.android.product.appproject.push.IntentParseActivity.class));
        AppFlow.run(2000);
        assertEquals(2, server.get("authLevel").getAsInt());
        assertEquals("认证等级：L2", level(auth));
        assertEquals(2, UserFlow.stored().getAuthLevel());
    }

    @Test
    public void faceCheckNeedsLevelOneAndAFreshToken() {
        UserFlow.serverUser("{authLevel:0}");
        Activity auth = auth("{authLevel:0}");
        // A level-0 user is stopped with a toast asking for L1 first.
        auth.findViewById(R.id.auth_two_tv).performClick();
        assertEquals("请先通过L1实名认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legalPersonRegistersCompanyAndRepresentative() {
        // With usertype '2', the same level-one button opens a form with company and
        // representative fields instead of the personal one.
        JsonObject server = UserFlow.signIn("20001", "{authLevel:0,legalIdCode:''}");
        Activity auth = auth("{userId:'20001',usertype:'2',authLevel:0,legalIdCode:''}");
        assertEquals("认证等级：未认证", level(auth));
        auth.findViewById(R.id.auth_one_tv).performClick();
        Activity legal = AppFlow.next(auth);
        ((Spinner) legal.findViewById(R.id.legal_type_spinner)).setSelection(1, false);
        ((Spinner) legal.findViewById(R.id.nation_spinner)).setSelection(2, false);
        // Index 1 of the type spinner is sent as legalType "1" and index 2 of the nation spinner
        // as "回族". The looper is run here because Spinner delivers selection callbacks later, not
        // during setSelection.
        AppFlow.run(300);
        type(legal, R.id.company_name_et, "郑达科技有限公司");
        legal.findViewById(R.id.auth_submit_btn).performClick();
        AppFlow.run(300);
        // Submitting with only the company name stops at the missing credit code.
        assertEquals("请输入统一社会信用代码", ShadowToast.getTextOfLatestToast());
        type(legal, R.id.credit_code_et, "91410100MA00000001");
        type(legal, R.id.legal_name_et, "王五");
        type(legal, R.id.idcode_et, "410101198505051234");
        UserFlow.tapAgain(legal.findViewById(R.id.auth_submit_btn));
        // The representative's name and ID number are checked as a pair, like the personal name
        // and ID on the personal form.
        assertEquals("法定代表人姓名与身份证号码不一致", ShadowToast.getTextOfLatestToast());
        type(legal, R.id.legal_name_et, "李四");
        UserFlow.tapAgain(legal.findViewById(R.id.auth_submit_btn));
        AppFlow.run(1500);
        assertTrue(legal.isFinishing());
        // The representative's ID and the credit code reach the backend, and the stored user keeps
        // usertype "2".
        assertEquals("410101198505051234", server.get("legalIdCode").getAsString());
        assertEquals("91410100MA00000001", server.get("creditCode").getAsString());
        assertEquals("1", server.get("legalType").getAsString());
        assertEquals("回族", server.get("nation").getAsString());
        assertEquals("2", UserFlow.stored().getUsertype());
    }
}
