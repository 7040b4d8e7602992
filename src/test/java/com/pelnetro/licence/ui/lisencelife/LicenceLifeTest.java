/*
 * Builds the licence-life grid view directly inside a bare activity, for a cached user whose
 * content field is replaced before the view is made. It waits for the three services and taps each
 * one in turn. The callback given to the view stores its last success value or failure in the
 * one-slot out array. Each tap is judged by the intent it starts and by what out holds afterwards.
 */
package com.pelnetro.licence.ui.lisencelife;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.LicenceWalletTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Licence life: the area's services in a grid, each tap routed to its screen or refused without its function. */
@RunWith(RobolectricTestRunner.class)
public class LicenceLifeTest {
    /**
     * Holds either the success value or the DzzzException from the view's callback; each call
     * overwrites the last.
     */
    private final Object[] out = new Object[1];

    @Test
    public void servicesRoutedToTheirScreensOrRefused() {
        AppFlow.backend();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        // Changed and saved back to the config cache before the view is built, so the view reads
        // this content value.
        user.content = "ZZ";
        DzzzApplication.getSdkComponent().getConfigCache().setUser(user);
        LicenseLifeView life = new LicenseLifeView(app, "410000", new DzzzCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                out[0] = result;
            }

            @Override
            public void onFail(DzzzException e) {
                out[0] = e;
            }
        });
        app.setContentView(life);
        RecyclerView grid = life.findViewById(R.id.lisenceLifeRecycleView);
        // The adapter and its items arrive after loading, so the test polls for three items before
        // laying the grid out.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);

        // The first service starts the message alert screen.
        grid.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("MessageAlertActivity"));
        grid.getChildAt(1).findViewById(R.id.itemLayout).performClick();
        // The second service starts nothing and fails through the callback with code 3.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(3, ((DzzzException) out[0]).getCode());
        grid.getChildAt(2).findViewById(R.id.itemLayout).performClick();
        assertTrue(Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("LicenseClassifyActivity"));
        // The third service opens the classify screen and reports 0 on success, replacing the
        // earlier exception in out.
        assertEquals(0, out[0]);
    }
}
