/*
 * One Robolectric scenario for the agent-licence screens. The list of licences held as agent must
 * match the backend's count of licences whose agentUserId is the signed-in user. The kinds list
 * offered for the area set with setAreaCode leads to an application form for the kind picked. The
 * form refuses one ID number, accepts another, and the submitted record must then appear verbatim
 * in the backend state.
 */
package com.pelnetro.licence.ui.license.delegate;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.R;
import com.pelnetro.licence.ui.license.LicenceWalletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import recycler.BaseRecyclerAdapter;
import stubs.backend.StubBackend;

/** Agent licences: the ones the user holds as agent, the kinds offered in the area, an application for one. */
@RunWith(RobolectricTestRunner.class)
public class AgentLicenceTest {
    /**
     * Finds recycler_view and forces a measure and a layout at 480x1600 so that child views exist
     * for getChildAt and for text scans. It is called again at each use because the rows can
     * change between calls.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void agentLicencesListedAndApplicationNeedsAValidIdCard() {
        StubBackend backend = AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        Dzzz.setAreaCode("410000", "郑州市", "410100");
        SpecialLicenseActivity.start(app);
        Activity agent = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        // Counts the licences held by splitting the backend JSON on the agentUserId match. n
        // matches give n+1 pieces, hence the minus one, and the -1 limit keeps a trailing empty
        // piece when a match ends the string. For example, two matches give three pieces, so held
        // is 2.
        long held = backend.state().getAsJsonObject("licence").getAsJsonArray("licences").toString().split("\"agentUserId\":\"sdk1\"", -1).length - 1;
        AppFlow.run(1000);
        until(() -> ((BaseRecyclerAdapter<?, ?>) list(agent).getAdapter()).getData().size() == held);

        // The add button is looked up inside the tl_mid title bar, not from the activity root.
        agent.findViewById(R.id.tl_mid).findViewById(R.id.rightBtn).performClick();
        Activity kinds = AppFlow.next(agent);
        until(() -> AppFlow.texts(list(kinds)).containsAll(Arrays.asList("死亡医学证明", "火化证明")));
        // Clicking child 1 must finish the kinds screen and open a form that names the second
        // expected kind.
        list(kinds).getChildAt(1).performClick();
        Activity apply = AppFlow.next(kinds);
        assertTrue(kinds.isFinishing());
        assertTrue(AppFlow.texts(apply.getWindow().getDecorView()).contains("火化证明"));

        ((EditText) apply.findViewById(R.id.et_apply_name)).setText("李四");
        EditText idCard = apply.findViewById(R.id.et_apply_idcard);
        idCard.setText("410101195001010027");
        apply.findViewById(R.id.dz_apply).performClick();
        AppFlow.run(100);
        // A refused number clears the ID field and raises the error toast. The two numbers used
        // here differ only in their last digit: the first is refused and the second accepted.
        assertEquals("输入的身份证不正确，请重新输入!", ShadowToast.getTextOfLatestToast());
        assertEquals("", idCard.getText().toString());
        idCard.setText("410101195001010026");
        apply.findViewById(R.id.dz_apply).performClick();
        // Acceptance shows as the form finishing and the success toast. The backend state must
        // then hold the exact JSON fields, including the areaCode set above.
        until(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state().toString().contains("{\"userName\":\"李四\",\"idCard\":\"410101195001010026\",\"areaCode\":\"410000\",\"licenseCondition\":\"火化证明\"}"));
    }
}
