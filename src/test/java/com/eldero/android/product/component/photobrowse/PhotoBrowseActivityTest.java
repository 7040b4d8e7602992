/*
 * Walks a picture album opened from the news tab through paging, collecting, downloading, sharing
 * and un-collecting. What the app sent is checked in the test backend's JSON state and in the
 * saved file. The steps must run in this order, because the final tap on a freshly started browser
 * relies on the collection made earlier being read back from the backend.
 */
package com.eldero.android.product.component.photobrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.cityhome.CityFragmentTest;
import com.eldero.android.product.component.article.ArticleFlowTest;
import com.eldero.android.product.component.user.UserFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PhotoBrowseActivityTest {
    @Test
    public void albumPagesCollectDownloadShare() throws Exception {
        // serverUser resets the backend user to its seed and issues UserFlow.TOKEN to it. store
        // then fetches that account's details and writes the matching row and SP tokens, so
        // collecting runs as this user.
        UserFlow.serverUser("{}");
        UserFlow.store("{}");
        MainActivity main = ArticleFlowTest.news();
        CityFragmentTest.clickText(MainFlow.shownTab(main).getView(), "春季花展");
        Activity album = AppFlow.next(main);
        AppFlow.run(500);
        TextView count = album.findViewById(R.id.picture_count);
        TextView title = album.findViewById(R.id.picture_title);
        // The counter reads position/total, so the first page shows 1/2 next to its title.
        assertEquals("1/2 郁金香", count.getText() + " " + title.getText());
        ((ViewPager) album.findViewById(R.id.picture_viewPager)).setCurrentItem(1);
        // Moving the pager to index 1 must update the counter, the title and the caption text
        // together.
        assertEquals("2/2 樱花 湖畔樱花大道", count.getText() + " " + title.getText() + " " + ((TextView) album.findViewById(R.id.picture_text)).getText());

        // Collect is stored for the user and read back by a new browser.
        album.findViewById(R.id.picture_collect).performClick();
        AppFlow.run(500);
        // 3002 is the album id that the copied share link below also carries. The check is made on
        // the backend's stored collections, not on screen.
        assertTrue(AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("content").getAsJsonArray("collections").toString().contains("\"collectId\":\"3002\""));

        // Download the picture on screen (storage allowed).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        album.findViewById(R.id.picture_down).performClick();
        AppFlow.run(1000);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "p2.jpg");
        // The saved p2.jpg must hold exactly the bytes served for the second picture, compared as
        // UTF-8 text.
        assertEquals("sakura-picture", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

        // Share: copy the album's link.
        album.findViewById(R.id.picture_share).performClick();
        // getLatestDialog returns the share dialog opened by the tap, and its copy-link entry
        // writes to the system clipboard read below.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_copyline_tv).performClick();
        ClipboardManager clip = (ClipboardManager) album.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://portal.example/info/3002.html", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Collected state comes back; the button now cancels.
        Activity again = AppFlow.start(album.getIntent());
        again.findViewById(R.id.picture_collect).performClick();
        AppFlow.run(500);
        assertEquals(0, AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("content").getAsJsonArray("collections").size());
    }
}
