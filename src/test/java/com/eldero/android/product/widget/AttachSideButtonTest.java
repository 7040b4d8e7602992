/*
 * Checks the floating side button on the main screen. A drag on the shown tab's list slides the
 * button half its width to the right and clears isShow, and the first tap brings it back. A tap
 * while it is shown starts a page with the bot URL. drag feeds the list a synthetic upward finger
 * swipe.
 */
package com.eldero.android.product.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AttachSideButtonTest {
    @Test
    public void scrollingAListTucksTheButtonAwayAndATapBringsItBack() {
        Activity main = MainFlow.main();
        AttachSideButton button = main.findViewById(R.id.attach_side_btn);
        float x = button.getX();
        // Drags the first RecyclerView found in the currently shown tab.
        drag(MainFlow.find(MainFlow.shownTab(main).getView(), v -> v instanceof RecyclerView));
        AppFlow.run(500);
        assertFalse(button.isShow);
        // When tucked away, the button sits half its width further right, within one pixel.
        assertEquals(x + button.getWidth() / 2f, button.getX(), 1);

        button.performClick();
        AppFlow.run(500);
        assertTrue(button.isShow);
        assertEquals(x, button.getX(), 1);
        // Once the button is shown, a tap opens an H5 page with BEE_BOT_URL instead of moving the
        // button.
        button.performClick();
        assertEquals(BaseConfig.BEE_BOT_URL, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(H5PageActivity.URL));
    }

    /**
     * Sends a down at y 300, moves up in 20-pixel steps from 280 to 120 with event times rising
     * from t+20 to t+180, then an up at 100 at t+300, all at the view's horizontal centre.
     */
    private static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, 300, 0));
        for (int y = 280; y > 100; y -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - y, MotionEvent.ACTION_MOVE, cx, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, cx, 100, 0));
    }
}
