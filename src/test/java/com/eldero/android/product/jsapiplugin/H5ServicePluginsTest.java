/*
 * Opens H5 pages and sends the JS actions that reach beyond the page. These cover the e-licence
 * SDK, the work-detail micro app, image picking and upload, the face check and speech, the
 * one-card year audit and points jumps. Tests set up SPUtils tokens, backend state, permissions or
 * stored users first, then open the page with H5PageFlow. They check bridge answers, started
 * intents, launches or stored values. Answers that come from the network are awaited. The face
 * check waits for its dialog with awaitDialog, and click presses dialog entries by their text.
 */
package com.eldero.android.product.jsapiplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.component.user.activity.LoginActivity;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.StartUtils;
import com.dorlabex.yearaudit.activities.IndexActivity;
import com.dorlabex.yearaudit.net.bean.UserInformation;
import com.google.gson.JsonObject;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/** The JS APIs that reach other parts: e-licence SDK, work items, image upload, face and speech, one-card pass, points. */
@RunWith(RobolectricTestRunner.class)
public class H5ServicePluginsTest extends H5PageFlow.Case {
    @Test
    public void licenceActionsAnswerAsTheSdkDoesBeforeItsUserIsKnown() throws Exception {
        // Clearing the SDK user makes all five licence actions fail the same way, even though
        // catalogId and typeId are sent.
        com.pelnetro.licence.Dzzz.delUserInfo();
        flow = H5PageFlow.open("https://portal.example/licence.html");
        for (String action : new String[]{"takePhotoCreateMaterials", "takePhotoCreateMaterialCatalogId",
                "createMaterialWithCatalogId", "previewPictureDetail", "relevanceLicenseTypeId"}) {
            JSONObject answer = flow.send(action, "catalogId", "c1", "typeId", "t1").results.get(0);
            // The action name is the assertion message, so a failure names the action.
            assertEquals(action, "false", answer.get("message"));
            assertEquals(action, "必填参数不能为空!", answer.get("error"));
        }
        // This action's error text lacks the trailing "!" of the other five.
        assertEquals("必填参数不能为空", flow.send("pushMaterialDetailWithMaterialId").results.get(0).get("error"));
    }

    @Test
    public void matterDetailChecksItsIdsThenStartsTheWorkApp() throws Exception {
        flow = H5PageFlow.open("https://portal.example/matter.html");
        // A missing id is reported as the result text; giving only serviceCode answers
        // "serviceUnid为空".
        assertEquals("serviceUnid为空", flow.send("pushMatterDetail", "serviceCode", "S1").results.get(0).get("result"));
        assertEquals("serviceCode为空", flow.send("pushMatterDetail", "serviceUnid", "U1").results.get(0).get("result"));

        H5PageActivity.Bridge ok = flow.send("pushMatterDetail", "serviceUnid", "U1", "serviceCode", "S1", "serviceType", "2");
        // With both ids the action is handled but gives the page no answer. It launches the
        // work-detail micro app instead, and serviceUnid is passed in the query as unid.
        assertTrue(ok.handled && ok.results.isEmpty());
        List<MicroApplicationContext.Launch> launches = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getLaunches();
        MicroApplicationContext.Launch last = launches.get(launches.size() - 1);
        assertEquals(StartUtils.WORK_DETAIL_ID, last.appId);
        assertEquals("unid=U1&serviceCode=S1&serviceType=2", last.params.getString("query"));
    }

    @Test
    public void selectImageFromAlbumCompressesAndUploads() throws Exception {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        flow = H5PageFlow.open("https://portal.example/upload.html");
        // selectImage first shows a sheet; its album entry starts an ACTION_PICK for result.
        H5PageActivity.Bridge bridge = flow.send("selectImage");
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), "从相册中获取");
        ShadowActivity.IntentForResult pick = shadowOf(flow.page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The picked image is written as 2048 zero bytes in the cache dir. Its upload answers code
        // "0" and an ossurl like /h5/upload/123.jpg.
        File photo = new File(RuntimeEnvironment.application.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[2048]);
        }
        shadowOf(flow.page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        JSONObject uploaded = H5PageFlow.await(bridge);
        assertEquals("0", uploaded.get("code"));
        assertTrue(uploaded.getString("ossurl").matches("/h5/upload/\\d+\\.jpg"));

        // Picking a file that does not exist adds a second answer, with message "失败", to the same
        // bridge.
        shadowOf(flow.page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo + ".gone"))));
        assertEquals("失败", bridge.results.get(1).get("message"));
    }

    @Test
    public void selectImageFromCameraShootsIntoTheAppsFileProviderAndUploads() throws Exception {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.eldero.android.product.mpaas.MpaasScreensTest.forgetFileProviderRoots();
        flow = H5PageFlow.open("https://portal.example/camera.html");
        H5PageActivity.Bridge bridge = flow.send("selectImage");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        ShadowActivity.IntentForResult shot = shadowOf(flow.page).getNextStartedActivityForResult();
        // Other intents for result may be queued first, so the queue is read until the image
        // capture one.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction())) {
            shot = shadowOf(flow.page).getNextStartedActivityForResult();
        }
        assertEquals(1, shot.requestCode);
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write through the app's file provider. The test writes 4096 bytes
        // where the URI's external_cache path points under the external cache dir. It then returns
        // RESULT_OK with no data, as a camera does when EXTRA_OUTPUT is set.
        assertEquals("com.eldero.izhengzhou.android.fileprovider", out.getAuthority());
        try (OutputStream camera = new FileOutputStream(new File(RuntimeEnvironment.application.getExternalCacheDir(), out.getPath().replace("/external_cache/", "")))) {
            camera.write(new byte[4096]);
        }
        shadowOf(flow.page).receiveResult(shot.intent, Activity.RESULT_OK, null);
        JSONObject uploaded = H5PageFlow.await(bridge);
        assertEquals("0", uploaded.get("code"));
        assertTrue(uploaded.getString("ossurl").matches("/h5/upload/\\d+\\.jpg"));
    }

    @Test
    public void faceCertificationOfASignedInUserFallsBackToAlipayAndAnswersOnItsCallback() throws Exception {
        // The token must be both in the backend's h5 list and stored for the face check to run.
        JsonObject h5 = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("h5");
        h5.getAsJsonArray("tokens").add("token-rp");
        SPUtils.getInstance().put("accessToken", "token-rp");
        flow = H5PageFlow.open("https://portal.example/face.html");
        H5PageActivity.Bridge back = flow.send("rpCertification");
        // Choosing "返回" in the dialog answers code "0" with resultStatus "4000".
        click(awaitDialog().getWindow().getDecorView(), "返回");
        assertEquals("0", back.results.get(0).get("code"));
        assertEquals("4000", back.results.get(0).getJSONObject("result").get("resultStatus"));

        H5PageActivity.Bridge alipay = flow.send("rpCertification");
        click(awaitDialog().getWindow().getDecorView(), "辅助认证");
        Intent browser = null;
        // The browser starts only after the dialog choice is processed. The started-activity queue
        // is polled up to 50 times, running the looper for 100 each time.
        for (int i = 0; i < 50 && browser == null; i++) {
            AppFlow.run(100);
            browser = shadowOf(flow.page).getNextStartedActivity();
        }
        assertEquals("https://mobile.alipay.com/index.htm", browser.getDataString());
        JsonObject certifications = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("profile").getAsJsonObject("certifications");
        // The test reads the newest certification under the key CERT followed by the current count
        // of certifications.
        JsonObject face = certifications.getAsJsonObject("CERT" + certifications.size());
        assertEquals("FACE", face.get("bizCode").getAsString());
        face.addProperty("passed", true);
        // Marking it passed and sending the scheme callback answers the still-open bridge with
        // resultStatus "9000".
        AppFlow.start(new Intent(Intent.ACTION_VIEW, Uri.parse("izziphoneapp://alipaycallback"),
                RuntimeEnvironment.application, com.eldero.android.product.appproject.push.IntentParseActivity.class));
        assertEquals("9000", H5PageFlow.await(alipay).getJSONObject("result").get("resultStatus"));

        SPUtils.getInstance().put("accessToken", "token-unknown");
        // A token the backend does not know makes the check answer "登录已过期".
        assertEquals("登录已过期", H5PageFlow.await(flow.send("rpCertification")).get("result"));
    }

    private static Dialog awaitDialog() {
        // The dialog appears asynchronously, so this polls until the latest dialog exists and is
        // showing.
        AppFlow.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void faceAndSpeechNeedTheirServices() throws Exception {
        SPUtils.getInstance().remove("accessToken");
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        flow = H5PageFlow.open("https://portal.example/face.html");
        // Signed out, rpCertification gives the page no answer and only shows the "暂未登录" toast.
        assertTrue(flow.send("rpCertification").results.isEmpty());
        assertEquals("暂未登录", ShadowToast.getTextOfLatestToast());

        // Speech with type "T" answers code "1" at once, while type "F" gives no answer.
        JSONObject speech = flow.send("intelligentVoice", "type", "T").results.get(0);
        assertEquals("1", speech.get("code"));
        assertTrue(flow.send("intelligentVoice", "type", "F").results.isEmpty());
    }

    @Test
    public void yearAuditOpensLoginWithoutAUserThenTheOneCardIndexWithIt() throws Exception {
        flow = H5PageFlow.open("https://portal.example/card.html");
        DbUtils.getInstance().user().deleteAll();
        // With no stored user, yearAudit is handled by opening LoginActivity.
        assertTrue(flow.send("yearAudit").handled);
        assertEquals(LoginActivity.class.getName(), shadowOf(flow.page).getNextStartedActivity().getComponent().getClassName());

        UserInfoBean user = new UserInfoBean();
        user.setUserId("10001");
        user.setRealName("张三");
        user.setIdCode("410101199001011234");
        user.setAuthLevel(2);
        user.setGender(1);
        DbUtils.getInstance().user().insert(user);
        flow.send("yearAudit");
        Intent index = shadowOf(flow.page).getNextStartedActivity();
        // With a stored user, the one-card IndexActivity receives a UserInformation in which
        // gender 1 becomes "女".
        assertEquals(IndexActivity.class.getName(), index.getComponent().getClassName());
        UserInformation sent = (UserInformation) index.getSerializableExtra("user");
        assertEquals("张三", sent.getUserName());
        assertEquals("女", sent.getGender());
    }

    @Test
    public void integralJumpOpensTheMainScreenOnTheChosenTab() throws Exception {
        flow = H5PageFlow.open("https://portal.example/points.html");
        flow.send("integraljump", "type", "news", "eventType", "share");
        // Type "news" opens the main screen with choosePoi 2 and "work" with 1. Type "other"
        // starts nothing but stores its eventType.
        assertEquals(2, shadowOf(flow.page).getNextStartedActivity().getIntExtra("choosePoi", 0));
        flow.send("integraljump", "type", "work", "eventType", "sign");
        Intent work = shadowOf(flow.page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(1, work.getIntExtra("choosePoi", 0));
        assertTrue(flow.send("integraljump", "type", "other", "eventType", "read").handled);
        assertNull(shadowOf(flow.page).getNextStartedActivity());
        assertEquals("read", SPUtils.getInstance().getString("eventType"));
    }

    /**
     * Searches the view tree depth first and clicks every TextView whose text equals the given
     * text. It keeps searching after a match, so each matching view is clicked.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                click(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
