/*
 * Exercises the 我的 tab's collections screen against the collections stored in the backend. The
 * first test seeds collections for user 10001 and one for another user, and signs 10001 in. It
 * then checks the apps, news and works sections, that a collected news item opens the photo
 * browser, and that the apps more page lists all four apps. The second signs in a user with no
 * collections and expects every section hidden. The third posts the collect event to the apps more
 * page while capturing RxJava errors, which must stay empty.
 */
package com.eldero.android.product.component.favorite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.favorite.activity.FavoirteMoreActivity;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.RxBus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class FavoriteActivityTest {
    @Test
    public void mineCollectShowsStoredCollectionsAndMore() {
        JsonObject portal = AppFlow.backend().state().getAsJsonObject("portal");
        // The portal may lack a content object, so one is created before collections are attached
        // to it.
        if (!portal.has("content")) portal.add("content", new JsonObject());
        JsonArray collections = new JsonArray();
        // What collect.do stores: the user's apps (type 1) and articles (type 2), and another user's.
        for (String c : new String[]{"10001,1,101", "10001,1,102", "10001,1,103", "10001,1,104", "10001,2,3002", "10002,2,i1"}) {
            String[] f = c.split(",");
            JsonObject o = new JsonObject();
            o.addProperty("userId", f[0]);
            o.addProperty("type", f[1]);
            o.addProperty("collectId", f[2]);
            o.addProperty("infoName", "");
            collections.add(o);
        }
        portal.getAsJsonObject("content").add("collections", collections);
        DbUtils.getInstance().user().insert(JSON.parseObject("{userId:'10001',accessToken:'tok1',displayName:'张三',realName:'张三',idCode:'410101199001011234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        // The user id also goes into preferences, beside the database user.
        SPUtils.getInstance().put("userId", "10001");
        MainActivity main = HomeTabs.main("{id:'mine',type:'2',name:'我的',commontype:''}");
        main.findViewById(R.id.mine_collect_tv).performClick();
        Activity favorite = AppFlow.next(main);
        AppFlow.run(1500);
        // Only three of the four collected apps show here, and the news section's more link stays
        // hidden with its single item.
        assertEquals(Arrays.asList("社保查询", "公积金查询", "违章查询"), AppFlow.texts(favorite.findViewById(R.id.app_result_rv)));
        assertEquals(Arrays.asList("春季花展"), AppFlow.texts(favorite.findViewById(R.id.info_result_rv)));
        assertEquals(Arrays.asList("婚姻登记", "户口登记"), AppFlow.texts(favorite.findViewById(R.id.work_result_rv)));
        assertEquals(View.GONE, favorite.findViewById(R.id.info_more_tv).getVisibility());

        // A news item collected on the 资讯 tab opens as it did there.
        ((ViewGroup) favorite.findViewById(R.id.info_result_rv)).getChildAt(0).performClick();
        // Article 3002 opens the photo browser, the same screen it opens from the news tab.
        assertEquals(PhotoBrowseActivity.class.getName(), Shadows.shadowOf(favorite).getNextStartedActivity().getComponent().getClassName());

        favorite.findViewById(R.id.app_more_tv).performClick();
        Activity more = AppFlow.next(favorite);
        AppFlow.run(1000);
        // Counts the items ending in 查询 plus 水费缴纳; all four collected apps must appear.
        assertEquals(4, AppFlow.texts(more.findViewById(R.id.general_recycler_view)).stream().filter(t -> t.endsWith("查询") || t.equals("水费缴纳")).count());
    }

    @Test
    public void noCollectionsShowsTheEmptyPage() {
        DbUtils.getInstance().user().insert(JSON.parseObject("{userId:'10003',accessToken:'tok3',displayName:'李四',realName:'李四',idCode:'410101199001011235',authLevel:1,usertype:'1'}", UserInfoBean.class));
        MainActivity main = HomeTabs.main("{id:'mine',type:'2',name:'我的',commontype:''}");
        main.findViewById(R.id.mine_collect_tv).performClick();
        Activity favorite = AppFlow.next(main);
        AppFlow.run(1500);
        // All three section containers are GONE, which leaves the empty page.
        for (int id : new int[]{R.id.app_result_ll, R.id.info_result_ll, R.id.work_result_ll}) {
            assertEquals(View.GONE, favorite.findViewById(id).getVisibility());
        }
    }

    @Test
    public void collectingAnArticleKeepsTheAppsMorePage() {
        DbUtils.getInstance().user().insert(JSON.parseObject("{userId:'10001',accessToken:'tok1',displayName:'张三',realName:'张三',idCode:'410101199001011234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        MainActivity main = HomeTabs.main("{id:'mine',type:'2',name:'我的',commontype:''}");
        // Opens the apps more page for 10001 directly through its companion starter.
        FavoirteMoreActivity.Companion.intentActivity(main, "10001", "应用", FavoirteMoreActivity.APP_TYPE);
        AppFlow.next(main);
        // An error thrown in a request callback goes to RxJava's handler, which on a device crashes the app.
        List<Throwable> crashes = new ArrayList<>();
        // Errors from subscriber callbacks go to this handler instead of RxJava's default; the
        // reset in finally keeps the handler from leaking into other tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // What the article screen posts after a collect: the news type, 1.
            RxBus.getInstace().post("collect", 1);
            AppFlow.run(1000);
        } finally {
            RxJavaPlugins.reset();
        }
        // Comparing with an empty list prints any captured errors when the test fails.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
