/*
 * Checks that starting the manifest's application sets up the SDK proxy, the local database and
 * the H5 plugin registrations. The plugin list is read by reflection from MPNebula's private
 * static PLUGINS field. Registration runs on another thread, so the test polls before it counts.
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alipay.mobile.framework.quinoxless.QuinoxlessApplication;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.eldero.android.product.utils.DbUtils;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The start as Android runs it: manifest Application (mPaaS host) → JmportalApplication → ZzApplication proxy. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void startBuildsSdkComponentDatabaseAndRegistersH5Plugins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof QuinoxlessApplication);

        // The proxy ran DzzzApplication.onCreate (initSdk) and handed itself to Dzzz.
        assertTrue(Dzzz.getmApplication() instanceof ZzApplication);
        assertEquals("福建,福州,350100", DzzzApplication.getSdkComponent().userPreferences().getLocationInfo());

        // Both the DAO session and the database file under the app's database path must exist once
        // start-up ends.
        assertNotNull(DbUtils.getInstance().getDaoSession());
        assertTrue(app.getDatabasePath("jmportal.db").exists());

        // onMPaaSFrameworkInitFinished registers on its own thread (again at each start: a class registered twice replaces itself).
        Field field = MPNebula.class.getDeclaredField("PLUGINS");
        field.setAccessible(true);
        List<?> plugins = (List<?>) field.get(null);
        // Polls up to 100 times at 50 ms, about 5 s, until there are at least 12 registrations and
        // the app-center preset provider is set; on timeout it falls through and the assertions
        // below report what is missing.
        for (int i = 0; i < 100 && (plugins.size() < 12 || H5Utils.getProvider(H5AppCenterPresetProvider.class.getName()) == null); i++) {
            Thread.sleep(50);
        }
        // Names are gathered into a set because a repeated start registers classes again; each is
        // read from the registration's private className field, and exactly 12 distinct names are
        // expected.
        Set<String> names = new HashSet<>();
        for (Object registration : plugins) {
            Field name = registration.getClass().getDeclaredField("className");
            name.setAccessible(true);
            names.add((String) name.get(registration));
        }
        assertEquals(12, names.size());
        for (String name : names) {
            // Each name must load as a class that is an H5SimplePlugin subtype; the name itself is
            // the failure message.
            assertTrue(name, H5SimplePlugin.class.isAssignableFrom(Class.forName(name)));
        }
    }
}
