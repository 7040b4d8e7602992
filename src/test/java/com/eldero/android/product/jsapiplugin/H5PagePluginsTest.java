/*
 * Opens H5 pages through H5PageFlow and sends their JS events, checking what each page-level
 * action answers or starts. The actions covered are URL interception, login and user info,
 * location, requests made on the page's behalf, and the area code. Each test assigns flow so that
 * the base Case closes the page afterwards. Some state is shared across tests: the statistics
 * counter, SPUtils values and the location proxy. For that reason tests compare counters against
 * earlier values, or reset what they set.
 */
package com.eldero.android.product.jsapiplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.appproject.statistics.StatisticsBlf;
import com.eldero.android.product.component.user.activity.AuthActivity;
import com.eldero.android.product.component.user.activity.LoginActivity;
import com.eldero.android.product.utils.RxBus;
import com.google.gson.JsonArray;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The page-level JS APIs: URL interception, user, location, the page's own requests, area code. */
@RunWith(RobolectricTestRunner.class)
public class H5PagePluginsTest extends H5PageFlow.Case {
    @Test
    public void pageLoadIsCountedAndDocumentLinkAsksBeforeDownloading() throws Exception {
        // page_num is a static counter that outlives each test, so the check is made against the
        // value read before opening.
        int before = StatisticsBlf.page_num;
        flow = H5PageFlow.open("https://portal.example/news.html");
        assertEquals(before + 2, StatisticsBlf.page_num); // h5PageShouldLoadUrl and h5PageStart
        assertTrue(AppFlow.texts(flow.page.getWindow().getDecorView()).contains("https://portal.example/news.html"));

        // A link ending in .doc is handled by the app instead of the page. It asks before
        // downloading, and confirming hands the URL to the system as a VIEW intent.
        H5PageActivity.Bridge bridge = flow.send("h5PageShouldLoadUrl", "url", "https://portal.example/guide.doc");
        assertTrue(bridge.handled);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否下载此附件？", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.run(100);
        Intent view = shadowOf(flow.page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://portal.example/guide.doc", view.getDataString());
    }

    @Test
    public void payGatewayLinkGoesToTheSystemAndClosesThePage() throws Exception {
        // Opening the Alipay gateway URL hands it to the system and finishes the page at once. An
        // ordinary URL sent afterwards is not handled.
        flow = H5PageFlow.open("https://openapi.alipay.com/gateway.do?id=1");
        assertTrue(flow.page.isFinishing());
        assertEquals("https://openapi.alipay.com/gateway.do?id=1", shadowOf(flow.page).getNextStartedActivity().getDataString());
        assertFalse(flow.send("h5PageShouldLoadUrl", "url", "https://portal.example/a.html").handled);
    }

    @Test
    public void userActionsSignedOutOpenLoginAndAnswerNotSignedIn() throws Exception {
        // With no token, login starts LoginActivity for result with request code 101. The page's
        // answer is the "result" extra carried back, here true.
        SPUtils.getInstance().remove("accessToken");
        flow = H5PageFlow.open("https://portal.example/user.html");
        H5PageActivity.Bridge login = flow.send("login");
        ShadowActivity.IntentForResult started = shadowOf(flow.page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        shadowOf(flow.page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("result", true));
        assertEquals(true, login.results.get(0).get("result"));

        JSONObject info = flow.send("getAppUserInfo").results.get(0);
        // success is answered as the string "false", not as a boolean.
        assertEquals("false", info.get("success"));
        assertEquals("未登录", info.get("message"));
        assertEquals("未登录", flow.send("getonverified").results.get(0).get("message"));
    }

    @Test
    public void userActionsSignedInReadTheUserAndOpenAuth() throws Exception {
        // The token must be in the fake backend's h5 token list as well as stored. getAppUserInfo
        // answers from the network, hence the await.
        AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("h5").getAsJsonArray("tokens").add("token-1");
        SPUtils.getInstance().put("accessToken", "token-1");
        flow = H5PageFlow.open("https://portal.example/user.html");
        // Signed in, login answers true in its first result.
        assertEquals(true, flow.send("login").results.get(0).get("result"));

        JSONObject info = H5PageFlow.await(flow.send("getAppUserInfo"));
        assertEquals("true", info.get("success"));
        JSONObject user = info.getJSONObject("userInfo");
        assertEquals("张三", user.get("realName"));
        assertEquals("token-1", user.get("accessToken"));
        assertEquals("1", user.get("usertype"));

        flow.send("getonverified");
        // Signed in, getonverified opens AuthActivity for result with fromH5 set.
        ShadowActivity.IntentForResult auth = shadowOf(flow.page).getNextStartedActivityForResult();
        assertEquals(AuthActivity.class.getName(), auth.intent.getComponent().getClassName());
        assertTrue(auth.intent.getBooleanExtra("fromH5", false));

        List<Object> modified = new ArrayList<>();
        // usersmodify is checked through the RxBus "modifySuccess" stream: exactly one event must
        // arrive.
        RxBus.getInstace().toObservable("modifySuccess").subscribe(modified::add);
        assertTrue(flow.send("usersmodify").handled);
        assertEquals(1, modified.size());
    }

    @Test
    public void locationFailsWithoutAFixThenAnswersTheFix() throws Exception {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location proxy is a shared singleton, so it is cleared before opening and again
        // right after the location reading is taken.
        LBSLocationManagerProxy.getInstance().setLocation(null);
        flow = H5PageFlow.open("https://portal.example/map.html");
        JSONObject none = flow.send("location").results.get(0);
        // With no location the answer still carries all 7 keys, with empty strings such as
        // latitude "".
        assertEquals("", none.get("latitude"));
        assertEquals(7, none.size());

        LBSLocation fix = new LBSLocation();
        fix.latitude = 34.75;
        fix.longitude = 113.62;
        fix.city = "郑州市";
        LBSLocationManagerProxy.getInstance().setLocation(fix);
        JSONObject found = flow.send("location").results.get(0);
        LBSLocationManagerProxy.getInstance().setLocation(null);
        assertEquals(34.75, found.getDoubleValue("latitude"), 0);
        assertEquals("郑州市", found.get("city"));
    }

    @Test
    public void pageRequestsGoThroughRequestApiAsGetFormAndJson() throws Exception {
        flow = H5PageFlow.open("https://portal.example/request.html");
        JSONObject params = new JSONObject();
        params.put("q", "社保");
        // The echo endpoint reports the method, the params and whether the body was JSON. Type
        // "get" gives GET, "POST" gives a form POST with json false, and "postjson" gives a JSON
        // body.
        JSONObject get = H5PageFlow.await(flow.send("getAppRequest", "url", "https://portal.example/h5/echo", "type", "get", "params", params));
        assertEquals("GET", get.get("method"));
        assertEquals("社保", get.getJSONObject("params").get("q"));

        JSONObject headers = new JSONObject();
        headers.put("X-Page", "1");
        JSONObject form = H5PageFlow.await(flow.send("getAppRequest", "url", "https://portal.example/h5/echo", "type", "POST", "params", params, "headers", headers));
        assertEquals("POST", form.get("method"));
        assertEquals(false, form.get("json"));
        assertEquals("社保", form.getJSONObject("params").get("q"));

        JSONObject json = H5PageFlow.await(flow.send("getAppRequest", "url", "https://portal.example/h5/echo", "type", "postjson", "params", params));
        assertEquals(true, json.get("json"));
        assertEquals("社保", json.getJSONObject("params").get("q"));

        // A missing type is answered at once with an error, so no await is needed. An unknown path
        // answers success "false" once the request returns.
        assertEquals("未指定请求类型", flow.send("getAppRequest", "url", "https://portal.example/h5/echo").results.get(0).get("errorMessage"));
        assertEquals("false", H5PageFlow.await(flow.send("getAppRequest", "url", "https://portal.example/h5/none", "type", "get")).get("success"));
    }

    @Test
    public void twoRequestsAtOnceEachGetTheirOwnAnswer() throws Exception {
        flow = H5PageFlow.open("https://portal.example/request.html");
        // Both events are sent before the looper runs, so the two requests are in flight together.
        // Each bridge must receive only its own echo.
        H5PageActivity.Bridge first = flow.page.sendEvent("getAppRequest", JSONObject.parseObject("{url:'https://portal.example/h5/echo',type:'get',params:{q:'社保'}}"));
        H5PageActivity.Bridge second = flow.page.sendEvent("getAppRequest", JSONObject.parseObject("{url:'https://portal.example/h5/echo',type:'get',params:{q:'公积金'}}"));
        assertEquals("社保", H5PageFlow.await(first).getJSONObject("params").get("q"));
        assertEquals("公积金", H5PageFlow.await(second).getJSONObject("params").get("q"));
    }

    @Test
    public void areaCodeAnswersDefaultsUntilAnAreaIsChosen() throws Exception {
        flow = H5PageFlow.open("https://portal.example/area.html");
        // Before any area is stored, the answer is the default 410100000000 with siteid 1.
        JSONObject area = flow.send("areaCode").results.get(0);
        assertEquals("410100000000", area.get("areaCode"));
        assertEquals("郑州市", area.get("areaName"));
        assertEquals(1, area.get("siteid"));

        SPUtils.getInstance().put("areaCode", "410102000000");
        SPUtils.getInstance().put("areaName", "中原区");
        // siteid is stored as a long but must come back as the int 7, since assertEquals compares
        // it with an Integer.
        SPUtils.getInstance().put("siteid", 7L);
        area = flow.send("areaCode").results.get(0);
        assertEquals("中原区", area.get("areaName"));
        assertEquals(7, area.get("siteid"));
    }
}
