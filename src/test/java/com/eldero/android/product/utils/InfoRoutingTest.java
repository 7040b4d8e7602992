/*
 * Checks how an info item's infotype picks the screen intentByInfoType starts: photo browser,
 * topic list in one of two modes, article screen, or none at all. route builds a fresh host
 * activity for each call and parses a fixed item in which only infotype varies. It returns the
 * intent the host started, or null when nothing was started. The second test starts the topic
 * screen from that intent and waits for the stub backend's items to appear.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.infolist.InfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class InfoRoutingTest {
    private static Intent route(String infotype) {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // Every field but infotype is fixed; titleid 3001 and topic zt1 let the checks below
        // recognise the item in the resulting intent.
        InfoBean bean = JSON.parseObject("{titleid:'3001',titletext:'t',url:'',ztid:'zt1',zname:'专题',infotype:'" + infotype + "'}", InfoBean.class);
        ExtensionFunKt.intentByInfoType(bean, app);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void infoTypePicksTheScreen() {
        // Class names are compared without their package prefix.
        assertEquals("PhotoBrowseActivity", route("4").getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Topics: 8 opens the topic screen in its type 2, 9 in its type 1.
        for (String[] t : new String[][]{{"8", "2"}, {"9", "1"}}) {
            Bundle zt = route(t[0]).getBundleExtra(WrapFragmentActivity.BUNDLE_ZT);
            // Id and type are joined into one string, so one assertion checks both, for example
            // "zt1" and 2 give "zt12".
            assertEquals("zt1" + t[1], zt.getString(WrapFragmentActivity.ZT_ID) + zt.getInt(WrapFragmentActivity.TYPE));
        }
        // Articles, and every type the app does not know, open the article screen with the item.
        for (String type : new String[]{"1", "2", "3", "6", "7", ""}) {
            Intent article = route(type);
            assertEquals(type, "ArticleActivity", article.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // The article screen receives the whole item as a parcelable under INFO_ENTITY.
            assertEquals("3001", article.<InfoBean>getParcelableExtra("INFO_ENTITY").getTitleid());
        }
        // 2002 opens nothing.
        assertNull(route("2002"));
    }

    @Test
    public void aTopicListShowsTheItemsUnderItsId() {
        AppFlow.backend();
        // Gives the device a fixed ANDROID_ID before the topic screen requests its items.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Activity wrap = AppFlow.start(route("9"));
        // Polls for up to five seconds until the item's title appears in the view tree.
        AppFlow.until(() -> AppFlow.texts(wrap.getWindow().getDecorView()).contains("供暖报修指南"), 5000);
        assertTrue(AppFlow.texts(wrap.getWindow().getDecorView()).contains("供暖报修指南"));
    }
}
