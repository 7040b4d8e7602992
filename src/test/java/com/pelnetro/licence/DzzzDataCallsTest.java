package com.pelnetro.licence;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldero.android.product.AppFlow;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.ui.license.LicenceWalletTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The facade's data calls: JSON handed to the host's callback, refused without the function. */
@RunWith(RobolectricTestRunner.class)
public class DzzzDataCallsTest {
    private Activity app;
    private final Object[] out = new Object[1];
    private final DzzzCallback<Object> callback = new DzzzCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            out[0] = result;
        }

        @Override
        public void onFail(DzzzException e) {
            out[0] = e;
        }
    };

    @Before
    public void signedIn() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
    }

    private Object call(Runnable r) {
        out[0] = null;
        r.run();
        until(() -> out[0] != null);
        return out[0];
    }

    private static void grant(String content) {
        User user = DzzzApplication.getSdkComponent().getConfigCache().getUser();
        user.content = content;
        DzzzApplication.getSdkComponent().getConfigCache().setUser(user);
    }

    @Test
    public void licencesByTypeAndTypeNamesByKeyword() {
        grant("ZZ");
        String json = (String) call(() -> Dzzz.getLicensesByTypeCodeList(app, Arrays.asList("居民身份证", "居住证"), callback));
        assertTrue(json, json.contains("\"L1\"") && json.contains("\"L3\"") && !json.contains("\"L2\""));
        json = (String) call(() -> Dzzz.getLicensesByTypeName(app, "驾驶", 1, 10, callback));
        assertTrue(json, json.contains("机动车驾驶证") && !json.contains("居民身份证"));
    }

    @Test
    public void refusedWithoutTheFunctionOrWithItsCodeBlanked() {
        DzzzException e = (DzzzException) call(() -> Dzzz.getLicensesByTypeCodeList(app, Collections.singletonList("居民身份证"), callback));
        assertEquals(3, e.getCode());
        grant("ZZ,CYZZ");
        e = (DzzzException) call(() -> Dzzz.queryMaterialStatus(app, Collections.singletonList("M1"), callback));
        assertEquals("该功能未开通", e.getMsg());
    }
}
