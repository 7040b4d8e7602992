/*
 * Drives the article screen end to end under Robolectric, reaching it from the main screen's third
 * tab by clicking a list title. The first test has a signed-in user read, praise, comment, collect
 * and uncollect, wait for reading points and share, checking each step on screen and in the
 * backend's portal content state. The second repeats the flow signed out: praise is stored, but
 * comment and collect lead to login. It then covers the image hook and an article id the server
 * does not hold. The helpers are static so other tests can reach the same screens.
 */
package com.eldero.android.product.component.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.cityhome.CityFragmentTest;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.activity.LoginActivity;
import com.eldero.android.product.component.user.UserFlow;
import com.eldero.android.product.utils.ExtensionFunKt;
import com.eldero.android.product.utils.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ArticleFlowTest {
    /** The start's 资讯 tab, whose list holds an article and a photo album among its items. */
    public static MainActivity news() {
        // Index 2 of the tab bar is the 资讯 tab; the 1500 ms run lets its list load before callers
        // look at it.
        MainActivity main = (MainActivity) MainFlow.main();
        ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildAt(2).performClick();
        AppFlow.run(1500);
        return main;
    }

    /**
     * Clicks the news-tab item showing the given title and returns the activity that click
     * started, so the title must be on the first loaded page.
     */
    static Activity open(String title) {
        MainActivity main = news();
        CityFragmentTest.clickText(MainFlow.shownTab(main).getView(), title);
        return AppFlow.next(main);
    }

    @Test
    public void readPraiseCommentCollectEarnPointsAndShare() {
        // Puts the test user on the server and in the local store with no overriding fields; the
        // later checks find it as 10001 in praises and points.
        UserFlow.serverUser("{}");
        UserFlow.store("{}");
        List<Object> points = new ArrayList<>();
        // Subscribed before the article opens, so every points event the article sends, from the
        // collect and from reading, lands in the list in order.
        RxBus.getInstace().toObservable("addPointSuccess").subscribe(e -> points.add(e.getContent()));
        Activity article = open("城市书房开放时间调整");
        // This is the live backend state: the assertions below read praises, comments and
        // collections straight from it, so they see what the screen's requests stored.
        JsonObject content = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("content");

        // The page: the article's text in the WebView, the image hooked to the photo browser.
        WebView web = (WebView) ((ViewGroup) article.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        // The page is loaded as data with a base URL, so the last such load holds the article
        // HTML, image hook included.
        String page = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("全市城市书房自即日起周末开放至21:00。") && page.contains("js://webview"));
        TextView praise = article.findViewById(R.id.content_praise_tv);
        int praised = content.getAsJsonObject("praises").getAsJsonArray("3001").size();
        // The user's point total sits under content, or under homeTabs when content has no entry
        // for 10001; before is the total the later points event is measured against.
        JsonObject totals = content.getAsJsonObject("points").has("10001") ? content.getAsJsonObject("points")
                : AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("homeTabs").getAsJsonObject("points");
        int before = totals.get("10001").getAsInt();
        assertEquals(String.valueOf(praised), praise.getText().toString());
        // Comments load after the page, so the test polls up to 5 s for the seeded one before
        // asserting on it.
        AppFlow.until(() -> AppFlow.texts(article.findViewById(R.id.comment_list_rv)).contains("周末终于能多看会儿书了"), 5000);
        assertTrue(AppFlow.texts(article.findViewById(R.id.comment_list_rv)).contains("周末终于能多看会儿书了"));

        // Praise: one more, stored for the user.
        praise.performClick();
        AppFlow.run(500);
        // The shown count is the stored count plus one, and the user id is now in the stored
        // praise list.
        assertEquals(String.valueOf(praised + 1), praise.getText().toString());
        assertTrue(praise.isSelected() && content.getAsJsonObject("praises").getAsJsonArray("3001").toString().contains("10001"));

        // Comment through the dialog: stored, listed first, counted.
        UserFlow.tapAgain(article.findViewById(R.id.comment_input_tv));
        // The input only opens a dialog; the text box and the submit button live in that dialog,
        // found as the latest one shown.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("希望工作日也延长");
        dialog.findViewById(R.id.comment_submit_tv).performClick();
        AppFlow.run(800);
        List<String> comments = AppFlow.texts(article.findViewById(R.id.comment_list_rv));
        // The new comment must be present and sit before the seeded one, so the newest comment is
        // first; the list's texts go into the failure message.
        assertTrue(comments.toString(), comments.indexOf("希望工作日也延长") >= 0 && comments.indexOf("希望工作日也延长") < comments.indexOf("周末终于能多看会儿书了"));
        // A count of 2 is the seeded comment plus the new one.
        assertEquals("2", ((TextView) article.findViewById(R.id.content_comment)).getText().toString());

        // Collect from the menu, then take it back.
        article.findViewById(R.id.article_more_iv).performClick();
        // The more button shows a popup whose content is a ListView; item 1 is collect, and
        // clicking it again while collected takes the collect back.
        ListView menu = (ListView) Shadows.shadowOf(article.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
        AppFlow.run(800);
        // The toast carries the 5 points the collect earns, which is why the reading total below
        // adds 5.
        assertEquals("\u2714 收藏成功，积分+5", ShadowToast.getTextOfLatestToast());
        assertTrue(content.getAsJsonArray("collections").toString().contains("\"collectId\":\"3001\""));
        menu.performItemClick(null, 1, 1);
        AppFlow.run(500);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, content.getAsJsonArray("collections").size());

        // Reading points after three seconds open (the collect earned 5 before).
        AppFlow.until(() -> points.size() >= 2, 10000);
        assertEquals(before + 5 + 2, points.get(1));

        // Share (a second tap at once is a double tap, dropped): copy the link, or hand the page to a platform.
        int shown = ShadowDialog.getShownDialogs().size();
        UserFlow.tapAgain(article.findViewById(R.id.content_share));
        article.findViewById(R.id.content_share).performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_copyline_tv).performClick();
        ClipboardManager clip = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the page link for article 3001 on the clipboard.
        assertEquals("https://portal.example/info/3001.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
        share.findViewById(R.id.share_wechat_tv).performClick();
        // The platform share starts an intent that wraps the text intent in EXTRA_INTENT, and that
        // inner text carries the same link.
        Intent sent = Shadows.shadowOf(article).getNextStartedActivity();
        Intent text = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("https://portal.example/info/3001.html"));
    }

    @Test
    public void signedOutReaderImageTapAndMissingArticle() {
        // Replacing 3001's praise list with an empty array makes the expected count after one
        // praise exactly 1.
        JsonObject content = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("content");
        // An article no one has praised yet.
        content.getAsJsonObject("praises").add("3001", new JsonArray());
        Activity article = open("城市书房开放时间调整");
        List<Object> points = new ArrayList<>();
        // Subscribed only after the article opens; with no user, no points event may arrive at
        // all.
        RxBus.getInstace().toObservable("addPointSuccess").subscribe(e -> points.add(e.getContent()));

        // Praise counts the device; comment and collect send the reader to sign in, an empty comment is refused first.
        article.findViewById(R.id.content_praise_tv).performClick();
        AppFlow.run(500);
        // Signed out, the praise is stored under the value checked here instead of a user id, and
        // the count goes from 0 to 1.
        assertTrue(content.getAsJsonObject("praises").getAsJsonArray("3001").toString().contains("9774d56d682e549c"));
        assertEquals("1", ((TextView) article.findViewById(R.id.content_praise_tv)).getText().toString());
        UserFlow.tapAgain(article.findViewById(R.id.comment_input_tv));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting the empty box is refused with a toast before any login check.
        dialog.findViewById(R.id.comment_submit_tv).performClick();
        AppFlow.run(100);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("匿名评论");
        dialog.findViewById(R.id.comment_submit_tv).performClick();
        // With text in the box, submit starts LoginActivity instead of posting; menu item 1,
        // collect, does the same.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        article.findViewById(R.id.article_more_iv).performClick();
        ((ListView) Shadows.shadowOf(article.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        // Nothing was posted while signed out.
        assertTrue(!content.getAsJsonArray("comments").toString().contains("匿名评论"));

        // A tapped picture opens the photo browser on it, titled from the page.
        WebView web = (WebView) ((ViewGroup) article.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        // Calls the WebView client directly with the URL the page's image hook would load. arg1
        // and arg2 carry the picture, and arg3 carries the caption and, after the semicolon, the
        // title shown beside the 1/1 counter.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "js://webview?arg1=https://img.example.org/3001.jpg;&arg2=https://img.example.org/3001.jpg&arg3=周末延长至晚九点;城市书房开放时间调整");
        Activity photos = AppFlow.next(article);
        assertEquals("1/1 城市书房开放时间调整", ((TextView) photos.findViewById(R.id.picture_count)).getText() + " "
                + ((TextView) photos.findViewById(R.id.picture_title)).getText());

        // No reading points without a user.
        AppFlow.run(8000);
        assertTrue(points.isEmpty());

        // An item the server no longer has shows the empty view, not a page.
        ExtensionFunKt.intentByInfoType(JSON.parseObject("{titleid:'9999',titletext:'x',url:'u',infotype:'1'}", InfoBean.class), article);
        Activity missing = AppFlow.next(article);
        View status = missing.findViewById(com.eldero.izhengzhou.android.R.id.general_status_view);
        // The status view is shown and its first child is not a progress bar, so it is no longer
        // loading; the WebView never received page data.
        assertTrue(status.getVisibility() == View.VISIBLE && !(((ViewGroup) status).getChildAt(0) instanceof android.widget.ProgressBar));
        assertEquals(null, Shadows.shadowOf((WebView) ((ViewGroup) missing.findViewById(R.id.webview_linearlayout)).getChildAt(0)).getLastLoadDataWithBaseURL());
    }
}
