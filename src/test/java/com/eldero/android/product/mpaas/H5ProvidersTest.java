/*
 * Checks the providers the app registers with the H5 container. One page launched through
 * StartUtils shows its title in the app's title bar, the UA provider appends the app's suffix, and
 * the error-page provider keeps the container's own error page off. That provider reports load
 * errors to the stub backend's statistics only when a statistics key is set. The statistics array
 * is read live from the backend state, so its size before and after each callback shows whether a
 * report was sent.
 */
package com.eldero.android.product.mpaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.provider.H5ErrorPageView;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebView;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.appproject.statistics.StatisticsBlf;
import com.eldero.android.product.utils.StartUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The providers the app hands the H5 container at start: title bar, UA, error page statistics. */
@RunWith(RobolectricTestRunner.class)
public class H5ProvidersTest {
    @Test
    public void pageShowsTheAppTitleBarUaSuffixAndReportsLoadErrorsOnlyWithAStatisticsKey() throws Exception {
        JsonArray statistics = AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("h5").getAsJsonArray("statistics");
        // Providers are registered asynchronously at start; polls up to 100 times at 50 ms, about
        // five seconds, for the preset provider before any provider is used.
        for (int i = 0; i < 100 && H5Utils.getProvider(H5AppCenterPresetProvider.class.getName()) == null; i++) {
            Thread.sleep(50);
        }
        StartUtils.startUrl("https://portal.example/guide.html", "办事指南", null, false, false);
        H5PageActivity page = Robolectric.buildActivity(H5PageActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.application).getNextStartedActivity()).setup().get();
        assertTrue(AppFlow.texts(page.getWindow().getDecorView()).contains("办事指南"));

        assertEquals("Mozilla/5.0 izzzwfwapp", ((H5UaProvider) H5Utils.getProvider(H5UaProvider.class.getName())).getUa("Mozilla/5.0"));

        H5ErrorPageView errors = H5Utils.getProvider(H5ErrorPageView.class.getName());
        // A dynamic proxy implements APWebView with every method returning null, giving the
        // callback a non-null view.
        APWebView view = (APWebView) Proxy.newProxyInstance(APWebView.class.getClassLoader(), new Class<?>[]{APWebView.class}, (p, m, a) -> null);
        assertFalse(errors.enableShowErrorPage());
        int before = statistics.size();
        // With an empty app key no report should be sent; the half-second run gives any
        // asynchronous report time to land before the sizes are compared.
        StatisticsBlf.app_key = "";
        errors.errorPageCallback(page, view, page.getUrl(), 500, "server error", "");
        AppFlow.run(500);
        assertEquals(before, statistics.size());

        StatisticsBlf.app_key = "k";
        StatisticsBlf.app_sercret = "s";
        errors.errorPageCallback(page, view, page.getUrl(), 500, "server error", "");
        // Waits up to five seconds for the report, then blanks both keys again because they are
        // static fields and would carry into later tests.
        AppFlow.until(() -> statistics.size() != before, 5000);
        StatisticsBlf.app_key = StatisticsBlf.app_sercret = "";
        JsonObject record = statistics.get(statistics.size() - 1).getAsJsonObject();
        // The newest record holds the statistics type, the error type and the reason passed to the
        // callback.
        assertEquals("3", record.get("statisticsType").getAsString());
        assertEquals("6", record.get("errorType").getAsString());
        assertEquals("server error", record.get("errorReason").getAsString());
    }
}
