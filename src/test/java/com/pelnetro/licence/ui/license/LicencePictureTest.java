/*
 * Checks the picture viewer reached from a licence detail. It opens on page 1 of 2 with the
 * licence name and an image URL that carries a file id and the viewer's watermark. Its previous
 * and next buttons move the index but stop at the first and last page. A click on its QR area
 * opens the magnified viewer at the same page. The magnified pager holds both pictures and sits on
 * index 1, and the image URL for that page has no token parameter.
 */
package com.pelnetro.licence.ui.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.R;
import com.pelnetro.licence.view.BaseDragZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A licence's pictures, watermarked with the viewer's name, paged and opened full screen. */
@RunWith(RobolectricTestRunner.class)
public class LicencePictureTest {

    @Test
    public void picturesPageWithWatermarkAndOpenMagnifiedAtTheCurrentPage() {
        AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        LicenseDetailsActivity.launchWithCode(app, "L2", "1", "");
        Activity detail = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.run(500);
        detail.findViewById(R.id.pictureLayout).performClick();
        QrResultImageActivity pictures = (QrResultImageActivity) AppFlow.next(detail);
        AppFlow.run(1000);
        // These views are looked up with R.style constants used as view ids; the same constants
        // find the index on the magnified screen.
        TextView index = pictures.findViewById(R.style.HomePageLinearLayoutItem);
        BaseDragZoomImageView image = pictures.findViewById(R.style.EasyPermissions_Transparent);
        assertEquals("1/2", index.getText().toString());
        assertTrue(AppFlow.texts(pictures.getWindow().getDecorView()).contains("机动车驾驶证"));
        assertTrue(image.getImageUrl(), image.getImageUrl().contains("license/image?fileId=F21&watermark=张三—市级—"));

        // Previous on the first page leaves the index at 1/2, so paging does not go below the
        // first picture.
        pictures.findViewById(R.id.upBtn).performClick();
        AppFlow.run(300);
        assertEquals("1/2", index.getText().toString());
        pictures.findViewById(R.id.nextBtn).performClick();
        AppFlow.run(300);
        assertEquals("2/2", index.getText().toString());
        // The second page switches the image to the second file id, F22.
        assertTrue(image.getImageUrl().contains("fileId=F22&"));
        // Next on the last page keeps 2/2, so paging does not wrap around.
        pictures.findViewById(R.id.nextBtn).performClick();
        AppFlow.run(300);
        assertEquals("2/2", index.getText().toString());

        pictures.findViewById(R.id.qrLayout).performClick();
        Activity magnified = AppFlow.next(pictures);
        assertTrue(magnified instanceof MagnifyLicenseImgActivity);
        assertEquals("2/2", ((TextView) magnified.findViewById(R.style.HomePageLinearLayoutItem)).getText().toString());
        ViewPager pager = magnified.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        // Item index 1 is the second picture, which matches the 2/2 shown above.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(!((BaseDragZoomImageView) pager.getChildAt(1)).getImageUrl().contains("token="));
    }
}
