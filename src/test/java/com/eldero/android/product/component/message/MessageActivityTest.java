/*
 * Drives the message list end to end under Robolectric. A user row and the SP userId are stored,
 * then the home screen's message entry is tapped. The MessageActivity it opens is checked for its
 * first page, for two pull-up loads and for what tapping a row starts. The helpers pullUp, titles
 * and titlesOf turn a drag gesture and the expected titles into plain calls and lists, so each
 * assertion compares rows in order.
 */
package com.eldero.android.product.component.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.android.complat.utils.SPUtils;
import com.alibaba.fastjson.JSON;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;
import com.mpaas.nebula.adapter.api.H5PageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MessageActivityTest {
    @Test
    public void pagesByLastDateOpensDetailOrUrl() {
        // Both the user table row and the userId key in SPUtils are written before the home screen
        // is built. fastjson parses the JSON into UserInfoBean.
        DbUtils.getInstance().user().insert(JSON.parseObject("{userId:'10001',accessToken:'tok1',displayName:'张三',realName:'张三',idCode:'410101199001011234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        SPUtils.getInstance().put("userId", "10001");
        MainActivity main = HomeTabs.home();
        main.findViewById(R.id.top_message_rl).performClick();
        MessageActivity messages = (MessageActivity) AppFlow.next(main);
        // The first page arrives after the screen opens, so the app is advanced before the list is
        // read.
        AppFlow.run(1000);
        RecyclerView list = messages.findViewById(R.id.general_recycler_view);
        // titles(12, 3) is the newest-first run from 消息12 down to 消息3, ten rows, and the first
        // page must hold exactly these.
        assertEquals(titles(12, 3), titlesOf(list));

        // The next page starts before the last shown message's time; a short page ends paging.
        SmartRefreshLayout refresh = messages.findViewById(R.id.general_refresh_layout);
        pullUp(refresh);
        // The first pull-up appends 消息2 and 消息1. The second pull-up must leave the twelve rows
        // unchanged.
        assertEquals(titles(12, 1), titlesOf(list));
        pullUp(refresh);
        assertEquals(titles(12, 1), titlesOf(list));

        // A plain message opens its detail; one with a url opens the url.
        list.getChildAt(1).performClick();
        Activity detail = AppFlow.next(messages);
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("消息11", "\u3000\u3000第11条消息内容")));
        // Child 0 is 消息12, which is expected to start the H5 container rather than the detail
        // screen.
        list.getChildAt(0).performClick();
        assertEquals(H5PageActivity.class.getName(), Shadows.shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Drags upward at x 100 from y 2000 to y 200 over 250 ms: a DOWN, then MOVEs 50 ms apart, then
     * an UP. The assertions after each call rely on this 1800-pixel drag to trigger load-more, and
     * the 1500 ms run lets the page land.
     */
    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {2000, 1900, 1000, 200};
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, 200, 0));
        AppFlow.run(1500);
    }

    /**
     * Counts down inclusively. For example, titles(12, 10) gives 消息12, 消息11, 消息10, and a from
     * below to gives an empty list.
     */
    private static List<String> titles(int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i >= to; i--) out.add("消息" + i);
        return out;
    }

    /**
     * Keeps only the texts starting with 消息, in the order AppFlow.texts returns them, so bodies
     * and other labels in the rows are dropped.
     */
    private static List<String> titlesOf(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String t : AppFlow.texts(list)) if (t.startsWith("消息")) out.add(t);
        return out;
    }
}
