/*
 * End-to-end test of the licence-registration form. form() opens RepairLicenseActivity and waits
 * for the city label. pick() runs a picker activity and passes its result back to the form.
 * takePhoto() answers the camera intent with a real JPEG written at the shared path. submit()
 * returns whatever screen the form starts. The first test registers a licence, then follows it
 * through RepairListActivity to its inquiry page. The second test checks the submit guard, then
 * shows that registering the same licence and unit again opens RepairLicenseInquireActivity
 * instead of the completion screen.
 */
package com.pelnetro.licence.ui.license;

import static com.pelnetro.licence.ui.license.ProofApplyTest.row;
import static com.pelnetro.licence.ui.license.ProofApplyTest.rows;
import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.mpaas.MpaasScreensTest;
import com.pelnetro.licence.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Registering a missing licence: located city, licence and unit picked from the area's catalogue, photo, then the registration's progress. */
@RunWith(RobolectricTestRunner.class)
public class RepairLicenseTest {
    private Activity app;

    /**
     * Both tests take a photo, so the camera helper from AmendLicenseTest runs before each test,
     * together with the shared user and backend setup.
     */
    @Before
    public void signedIn() throws Exception {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        AmendLicenseTest.cameraReady();
        MpaasScreensTest.forgetFileProviderRoots();
    }

    /**
     * Returns only once the city label shows the expected province-city text, so every later pick
     * acts on a form that has already filled it.
     */
    private Activity form() {
        RepairLicenseActivity.start(app);
        Activity form = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        until(() -> "福建省-福州".equals(((TextView) form.findViewById(R.id.select_citys)).getText().toString()));
        return form;
    }

    /** Opens the picker from {@code field}, taps its row {@code at} and hands the pick back to the form. */
    private void pick(Activity form, int field, int at, String name) {
        form.findViewById(field).performClick();
        // Robolectric records a start-for-result in both the for-result queue and the plain
        // started queue. The getNextStartedActivity call that follows removes the plain entry, so
        // later peekNextStartedActivity checks on the form do not find the picker.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(form).getNextStartedActivityForResult();
        Shadows.shadowOf(form).getNextStartedActivity();
        Activity list = AppFlow.start(request.intent);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Waits until the picker list has data before tapping row at. The tap must finish the
        // picker and put the chosen name in the "name" extra.
        until(() -> !rows(rows).isEmpty());
        row(rows, at).performClick();
        assertTrue(list.isFinishing());
        Intent result = Shadows.shadowOf(list).getResultIntent();
        assertEquals(name, result.getStringExtra("name"));
        // The picker's result code and intent are handed to the form explicitly. AppFlow.run(200)
        // then gives the form time to apply the pick.
        Shadows.shadowOf(form).receiveResult(request.intent, Shadows.shadowOf(list).getResultCode(), result);
        AppFlow.run(200);
    }

    private void takePhoto(Activity form) throws Exception {
        form.findViewById(R.id.addImage).performClick();
        // The form starts the camera for a result, with MediaStore.EXTRA_OUTPUT set to a
        // FileProvider URI. Removing the "/external" prefix from the URI path locates the file
        // under external storage; for example, a path of /external/a.jpg becomes the file a.jpg in
        // external storage. A 4x4 JPEG is then written there as the captured photo.
        Intent camera = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Uri shared = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.eldero.izhengzhou.android.provider", shared.getAuthority());
        File photo = new File(Environment.getExternalStorageDirectory(), shared.getPath().substring("/external".length()));
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // RESULT_OK with a null intent is what a camera returns after writing to EXTRA_OUTPUT. The
        // getNextStartedActivity call after it removes whatever the form starts next, so submit()
        // cannot mistake that start for its result.
        Shadows.shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        Shadows.shadowOf(form).getNextStartedActivity();
        AppFlow.run(200);
    }

    /**
     * Clicks submit, polls until the form records a started activity, then returns that activity
     * through AppFlow.next.
     */
    private Activity submit(Activity form) {
        form.findViewById(R.id.submit).performClick();
        until(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        return AppFlow.next(form);
    }

    @Test
    public void registerThenFollowItFromTheProgressList() throws Exception {
        Activity form = form();
        pick(form, R.id.licenseNameLy, 0, "结婚证");
        pick(form, R.id.untiNameLayout, 1, "福州市台江区民政局");
        ((EditText) form.findViewById(R.id.select_licenseNum)).setText("J350100-2015-001");
        takePhoto(form);
        // After submission the form must finish, and the screen it started must show the
        // registration label.
        Activity done = submit(form);
        assertTrue(form.isFinishing());
        assertTrue(AppFlow.texts(done.getWindow().getDecorView()).contains("补证登记"));

        // A second form is opened only to reach the progress list through its rightBtn. That list
        // must hold exactly one row, and the row's inquiry page must show the submitted state, the
        // licence name, the issuing unit and the paper licence number typed earlier.
        Activity again = form();
        again.findViewById(R.id.rightBtn).performClick();
        RepairListActivity list = (RepairListActivity) AppFlow.next(again);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        until(() -> rows(rows).size() == 1);
        row(rows, 0).performClick();
        Activity inquire = AppFlow.next(list);
        until(() -> AppFlow.texts(inquire.getWindow().getDecorView()).contains("已提交"));
        List<String> texts = AppFlow.texts(inquire.getWindow().getDecorView());
        // The assertion message is the full text list, so a failure shows what the page actually
        // displayed.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("结婚证", "颁发单位：福州市台江区民政局", "纸质证照编号：J350100-2015-001")));
    }

    @Test
    public void formNeedsUnitAndPhotoAndARegisteredLicenceOpensItsRecord() throws Exception {
        Activity form = form();
        pick(form, R.id.licenseNameLy, 1, "不动产权证");
        takePhoto(form);
        // With no unit picked, the unit field keeps its placeholder text and submit is disabled. A
        // click still raises the required-fields toast and starts nothing.
        assertEquals("请选择     ", ((TextView) form.findViewById(R.id.select_untiName)).getText().toString());
        assertFalse(form.findViewById(R.id.submit).isEnabled());
        form.findViewById(R.id.submit).performClick();
        AppFlow.run(200);
        assertEquals("请确认必填信息是否填写！", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(form).peekNextStartedActivity());
        pick(form, R.id.untiNameLayout, 0, "福州市不动产登记中心");
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        // Once both picks and the photo are in place, a first registration ends on
        // AmendLicenseCompleteActivity.
        assertTrue(submit(form) instanceof AmendLicenseCompleteActivity);

        // Picking the same licence and unit again leads submit to RepairLicenseInquireActivity,
        // which the test waits on until it shows the submitted state.
        Activity twice = form();
        pick(twice, R.id.licenseNameLy, 1, "不动产权证");
        pick(twice, R.id.untiNameLayout, 0, "福州市不动产登记中心");
        takePhoto(twice);
        Activity record = submit(twice);
        assertTrue(record instanceof RepairLicenseInquireActivity);
        until(() -> AppFlow.texts(record.getWindow().getDecorView()).contains("已提交"));
    }
}
