/*
 * Exercises reporting a licence error against the stub backend. cameraReady mounts storage, grants
 * camera and storage permissions and registers a media provider. takePhoto then answers the camera
 * intent the screen started, by writing a small JPEG at its output path and returning OK. The
 * first test opens the detail's menu, picks the report item, fills the remark, adds a photo and
 * submits, then reopens the result screen twice to see the record move through its stages. The
 * second repeats this for a user without a phone and checks that the loading dialog closes. The
 * third seeds a rejected record and checks that its audit message and time are shown.
 */
package com.pelnetro.licence.ui.license;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.eldero.android.product.AppFlow;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

/** Reporting an error in a licence from its detail: the form needs a remark and a photo, then the report's progress. */
@RunWith(RobolectricTestRunner.class)
public class AmendLicenseTest {
    /** Takes a photo as the camera app would: writes the picture where the screen asked and returns OK. */
    public static void takePhoto(Activity screen) throws Exception {
        // Takes the latest camera request, so cameraReady must have run and the screen must
        // already have asked for a photo; otherwise there is no request to answer.
        Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picture has to exist at the EXTRA_OUTPUT path before the OK result is delivered, so
        // it is written first; a 4 by 4 RGB image is enough for a valid JPEG.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // Delivers OK with no data intent, as a camera app that wrote to EXTRA_OUTPUT would.
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Takes off the queue any activity the screen started while handling the result, so a
        // later peek on this screen does not see it.
        Shadows.shadowOf(screen).getNextStartedActivity();
    }

    /** A camera app and the device's media scanner (a file handed to the camera is scanned as itself). */
    public static void cameraReady() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only call is answered: it returns a bundle whose EXTRA_STREAM is a file URI for the path
        // passed as arg, so a scanned file maps back to itself. Every other operation returns
        // null, zero or true.
        ContentProvider scanner = new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }

            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        // The provider is attached with the media authority and then registered under that same
        // authority, so content resolver calls to MediaStore reach it.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
    }

    @Test
    public void reportFromTheDetailMenuThenFollowIt() throws Exception {
        AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        // Gives the cached user a phone number; the second test leaves it out to cover a user
        // without one.
        CachConfigDataUtil cache = DzzzApplication.getSdkComponent().getConfigCache();
        User user = cache.getUser();
        user.phone = "13800000000";
        cache.setUser(user);
        cameraReady();

        LicenseDetailsActivity.launchWithCode(app, "L2", "1", "");
        Activity detail = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(500);
        detail.findViewById(R.id.ly_right).performClick();
        AppFlow.run(100);
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = menu.getContentView().findViewById(R.id.content);
        // Finds the report item by the position of its text among the menu's texts, which assumes
        // each text belongs to the child at the same index.
        items.getChildAt(AppFlow.texts(items).indexOf("纠错")).performClick();
        Activity amend = AppFlow.next(detail);

        ((EditText) amend.findViewById(R.id.remark)).setText("发证日期有误");
        // With a remark but no photo, submit stays disabled; adding the photo enables it.
        assertFalse(amend.findViewById(R.id.submit).isEnabled());
        amend.findViewById(R.id.addImage).performClick();
        takePhoto(amend);
        assertTrue(amend.findViewById(R.id.submit).isEnabled());
        AppFlow.run(200);
        amend.findViewById(R.id.submit).performClick();
        // peek leaves the intent queued, so AppFlow.next can still take it on the next line.
        until(() -> Shadows.shadowOf(amend).peekNextStartedActivity() != null);
        Activity result = AppFlow.next(amend);
        until(() -> AppFlow.texts(result.getWindow().getDecorView()).contains("已提交"));
        assertTrue(AppFlow.texts(result.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("机动车驾驶证", "发证日期有误")));

        // The report's recordId from the result screen's intent is used to reopen that same
        // report.
        String id = result.getIntent().getStringExtra("recordId");
        // Each reopening is expected to show the next stage: first processing, then approved.
        for (String stage : new String[]{"处理中", "审核通过"}) {
            AmendLicenseResultActivity.start(app, id);
            Activity again = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
            until(() -> AppFlow.texts(again.getWindow().getDecorView()).contains(stage));
        }
    }

    @Test
    public void reportByAUserWithNoPhoneOnFileDoesNotLeaveTheLoadingShown() throws Exception {
        AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        cameraReady();

        LicenseDetailsActivity.launchWithCode(app, "L2", "1", "");
        Activity detail = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(500);
        detail.findViewById(R.id.ly_right).performClick();
        AppFlow.run(100);
        ViewGroup items = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.content);
        items.getChildAt(AppFlow.texts(items).indexOf("纠错")).performClick();
        Activity amend = AppFlow.next(detail);
        ((EditText) amend.findViewById(R.id.remark)).setText("发证日期有误");
        amend.findViewById(R.id.addImage).performClick();
        takePhoto(amend);
        AppFlow.run(200);
        amend.findViewById(R.id.submit).performClick();
        AppFlow.run(1000);
        // After a submit by a user with no phone on file, the latest dialog, the loading one, must
        // not still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rejectedReportShowsWhenItWasAudited() {
        // Seeds a rejected report whose audit record carries the message and audit time the result
        // screen must show.
        JsonObject record = new Gson().fromJson("{id:'JC9',proveApplyId:'JC9',holderCode:'410101199001011234',applyTime:'2026-05-02 09:00:00',"
                + "applyStatus:'3',applyStatusCn:'审核未通过',certificateName:'机动车驾驶证',certificateNumber:'4101011990',updateInfo:'发证日期有误',"
                + "handleUnitName:'郑州市大数据局',licenseFile:'',auditRecord:{applyStatus:'3',applyStatusCn:'审核未通过',"
                + "applyTime:'2026-05-02 09:00:00',auditTime:'2026-05-06 16:30:00',auditMsg:'照片不清晰'}}", JsonObject.class);
        // Added to the backend's corrections before any screen reads them, so the result screen
        // finds JC9.
        AppFlow.backend().state().getAsJsonObject("licence").getAsJsonArray("corrections").add(record);
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");

        AmendLicenseResultActivity.start(app, "JC9");
        Activity result = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        until(() -> AppFlow.texts(result.getWindow().getDecorView()).contains("审核未通过"));
        assertTrue(AppFlow.texts(result.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("照片不清晰", "2026-05-06 16:30:00")));
    }
}
