package com.eldero.android.product.component.column.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ColumnScrollFragmentTest {
    @Test
    public void columnTabsInOrderSwitchThePages() {
        MainActivity main = HomeTabs.main("{id:'300',type:'0',channeltype:'1',name:'专栏',commontype:''}");
        View tab = MainFlow.shownTab(main).getView();
        assertTrue(MainFlow.shownTab(main) instanceof ColumnScrollFragment);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.column_tl)).getChildAt(0);
        // The server lists 政务 (order 2) before 要闻 (order 1); tabs follow the order ids.
        assertEquals(Arrays.asList("要闻", "政务"), AppFlow.texts(tabs));
        ViewPager pager = tab.findViewById(R.id.column_vp);
        assertEquals(2, pager.getAdapter().getCount());
        // Each page lists its column's news, the hidden one once it is shown.
        assertTrue(AppFlow.texts(pager.getChildAt(0)).contains("要闻一则"));
        assertTrue(!AppFlow.texts(pager.getChildAt(1)).contains("政务公开一则"));
        tabs.getChildAt(1).performClick();
        AppFlow.run(1000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppFlow.texts(pager.getChildAt(1)).contains("政务公开一则"));
        // The column list's flag is kept per channel for the next request.
        assertTrue(!"-1".equals(SPUtils.getInstance().getString("chancates_300", "-1")));
    }

}
