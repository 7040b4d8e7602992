/*
 * Covers the app's push and link entry points. MyIntentService turns a push message into a
 * notification whose content intent opens the message's page. PushDefaultActivity reads the page
 * address from a JSON params extra. NotificationBroadcastReceiver cancels a notification and opens
 * a page. IntentParseActivity handles the app's deep links. In the cases checked, the entry
 * activity finishes at once and either hands a url extra to the next screen or starts nothing.
 */
package com.eldero.android.product.appproject.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Push messages, notification taps and the app's deep links. */
@RunWith(RobolectricTestRunner.class)
public class PushFlowTest {
    /**
     * The test application, shared by every test here, for starting services and reading activity
     * starts and notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessagePostsANotificationWhoseTapOpensThePage() {
        Intent message = new Intent(app, MyIntentService.class).putExtra("key", "k1")
                .putExtra("data", "{\"title\":\"办件提醒\",\"content\":\"已受理\",\"url\":\"https://portal.example/work.html\"}");
        // startCommand(0, 1) delivers the message intent with no flags and start id 1.
        Robolectric.buildService(MyIntentService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test waits for it to appear before
        // reading it.
        AppFlow.until(() -> shadowOf(manager).size() > 0, 5000);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("办件提醒", shadowOf(notification).getContentTitle());

        // Starting the intent saved in the notification's PendingIntent stands for the user's tap;
        // that activity forwards to the page and finishes.
        Activity forward = AppFlow.start(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(forward.isFinishing());
        assertEquals("https://portal.example/work.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pushPageReadsTheUrlFromParamsAndIgnoresBadParams() {
        AppFlow.start(new Intent(app, PushDefaultActivity.class).putExtra("params", "{\"url\":\"https://portal.example/p.html\"}"));
        assertEquals("https://portal.example/p.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // With params that are not JSON, the activity finishes without opening anything.
        Activity bad = AppFlow.start(new Intent(app, PushDefaultActivity.class).putExtra("params", "not json"));
        assertTrue(bad.isFinishing());
        // The earlier getNextStartedActivity already took the first start off the queue, so null
        // here means the bad params started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationTapCancelsItAndOpensThePage() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 7 and the same number goes in the broadcast's TYPE
        // extra; the receiver must cancel it, leaving no notification.
        manager.notify(7, new Notification());
        // setPackage keeps the broadcast inside the app's own package.
        app.sendBroadcast(new Intent("notification_clicked").setPackage(app.getPackageName()).putExtra(NotificationBroadcastReceiver.TYPE, 7));
        AppFlow.run(200);
        assertEquals(0, shadowOf(manager).size());
        // Type 7 leads to a page whose address ends in accumulation_money/index.html.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("url").endsWith("accumulation_money/index.html"));
    }

    @Test
    public void deepLinkPostsTheAuthCallbackOrReopensTheApp() {
        List<Object> callbacks = new ArrayList<>();
        // The subscription is made before the link is opened, so the callback event is caught.
        RxBus.getInstace().toObservable("alipayAuthCallback").subscribe(callbacks::add);
        // A link to host alipaycallback posts exactly one alipayAuthCallback event, finishes and
        // starts nothing.
        Activity callback = AppFlow.start(new Intent(Intent.ACTION_VIEW, Uri.parse("izziphoneapp://alipaycallback?ok=1"), app, IntentParseActivity.class));
        assertTrue(callback.isFinishing());
        assertEquals(1, callbacks.size());
        assertNull(shadowOf(callback).getNextStartedActivity());

        Activity other = AppFlow.start(new Intent(Intent.ACTION_VIEW, Uri.parse("izziphoneapp://open"), app, IntentParseActivity.class));
        // Any other link on the same scheme restarts the app at SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
