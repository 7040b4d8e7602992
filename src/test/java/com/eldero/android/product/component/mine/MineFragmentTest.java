/*
 * Checks the Mine tab for a stored user. After the user row is inserted, HomeTabs.main builds the
 * main screen with one mine tab described by the JSON. The test then reads every text in the
 * window and taps the cases entry, expecting the H5 container to start next.
 */
package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.HomeTabs;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;

import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MineFragmentTest {
    @Test
    public void signedInUserCardAndCounts() {
        // Only the user table row is written here. Unlike the message test, no SPUtils userId is
        // set.
        DbUtils.getInstance().user().insert(JSON.parseObject("{userId:'10001',accessToken:'tok1',displayName:'张三',realName:'张三',idCode:'410101199001011234',authLevel:1,usertype:'1'}", UserInfoBean.class));
        MainActivity main = HomeTabs.main("{id:'mine',type:'2',name:'我的',commontype:''}");
        List<String> texts = AppFlow.texts(main.getWindow().getDecorView());
        // Name and level from the stored user; cases 3, points 88, coupons 0 from the backend; fund masked.
        assertTrue(texts.containsAll(Arrays.asList("张三", "初级认证", "3", "88", "0", "***")));
        // My cases opens its H5 page in the container.
        main.findViewById(R.id.mine_banjian_rl).performClick();
        // getNextStartedActivity yields the intent the activity started, and only its target class
        // is compared, not any URL it carries.
        assertEquals(H5PageActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
