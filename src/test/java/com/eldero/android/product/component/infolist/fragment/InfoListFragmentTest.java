/*
 * Checks the news tab's list paging and refresh by sending touch drags to its refresh layout, then
 * opens a pinned special. Pulling up loads the next page until a short page ends paging. Pulling
 * down reloads the first page and opens paging again.
 */
package com.eldero.android.product.component.infolist.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.cityhome.CityFragmentTest;
import com.eldero.android.product.component.WrapFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class InfoListFragmentTest {
    @Test
    public void newsTabPagesToTheEndRefreshesAndOpensASpecial() {
        Activity main = MainFlow.main();
        ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildAt(2).performClick();
        AppFlow.run(1500);
        View news = MainFlow.shownTab(main).getView();
        RecyclerView list = news.findViewById(R.id.general_recycler_view);
        View refresh = news.findViewById(R.id.general_refresh_layout);
        // A page of 10, the pinned item first.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("置顶：专题", AppFlow.texts(list).get(0));

        // Pull up: the next page starts after the last shown item; a short page ends paging.
        drag(refresh, 1500, 500);
        // The second page holds only 2 items, fewer than 10, so the footer switches to no more
        // data and another pull adds nothing.
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(AppFlow.texts(list).contains("资讯第12条"));
        drag(refresh, 1500, 500);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(AppFlow.texts(refresh).contains("没有更多数据了"));

        // Pull down: the first page again, paging open again.
        drag(refresh, 100, 1100);
        // Refresh replaces the 12 items with the first 10, and the footer's pull-up hint returns.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AppFlow.texts(refresh).contains("上拉加载更多"));

        // A special (info type 8) opens its own list in the wrapping screen.
        CityFragmentTest.clickText(list, "置顶：专题");
        Activity wrap = AppFlow.next(main);
        assertTrue(wrap instanceof WrapFragmentActivity);
        // The run lets the special's own list load inside the wrapping screen.
        AppFlow.run(1000);
        List<String> texts = AppFlow.texts(wrap.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("冬季供暖专题") && texts.contains("供暖报修指南"));
    }

    /**
     * Sends a down, four evenly spaced moves and an up, 10 ms apart, then runs 800 ms for the
     * load. From 1500 to 500 the moves land at 1250, 1000, 750 and 500, with x fixed at 100.
     */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
        AppFlow.run(800);
    }
}
