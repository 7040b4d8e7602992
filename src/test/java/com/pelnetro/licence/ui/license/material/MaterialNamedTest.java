/*
 * Tests the screen that names a signed material. Each test starts MaterialNamedActivity with the
 * signing result JSON. The config cache carries the material ID into the screen, and in the second
 * test also a cached material entity. material() reads the backend state, so the assertions can
 * check what was saved. The first test enables complete only after a type is chosen and checks the
 * saved fields. The second test gets the not-found toast and checks that the screen stays open.
 */
package com.pelnetro.licence.ui.license.material;

import static com.pelnetro.licence.ui.license.kabao.CardWalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.AppFlow;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialWebEntity;
import com.pelnetro.licence.ui.license.LicenceWalletTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Naming a signed material (its name and type, then saved with the signed content). The upload's signing page hands
 * its result to the naming screen (MaterialUploadTest); these tests start it the same way, with start(context, json).
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialNamedTest {
    /**
     * The signing result handed to the screen. The saved material must store this exact string as
     * its signedContent.
     */
    private static final String SIGNED = "{\"commitStatus\":0,\"materialId\":\"M2\"}";
    private Activity app;
    private CachConfigDataUtil cache;

    @Before
    public void signedIn() {
        AppFlow.backend();
        app = Robolectric.buildActivity(Activity.class).setup().get();
        LicenceWalletTest.cacheUser("sdk1", "410101199001011234");
        cache = DzzzApplication.getSdkComponent().getConfigCache();
        // Clears the cached material_info entry so that each test starts without it.
        cache.remove("material_info");
    }

    /**
     * Searches the backend's materials items in order and returns the first whose materialId
     * equals id. It returns null when none matches, so a caller that reads fields from the result
     * fails on an unknown ID.
     */
    static JsonObject material(String id) {
        for (JsonElement e : AppFlow.backend().state().getAsJsonObject("licence").getAsJsonObject("materials").getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("materialId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aMaterialIsNamedWithAChosenTypeAndSaved() {
        cache.setMaterialId("M2");
        MaterialNamedActivity.start(app, SIGNED);
        Activity named = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        View complete = named.findViewById(R.id.complete);
        ((TextView) named.findViewById(R.id.materialName)).setText("租房合同（签署版）");
        // A name alone leaves complete disabled; a type must also be chosen.
        assertFalse(complete.isEnabled());

        AppFlow.tap(named.findViewById(R.id.choose));
        // choose starts the type list for a result. The test waits for the adapter to have items,
        // then lays out the list so that child views exist.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(named).getNextStartedActivityForResult();
        Activity types = AppFlow.start(request.intent);
        RecyclerView list = types.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Every laid-out row whose texts include the wanted type is clicked. With a single
        // matching row this is one click, and that click must finish the type list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppFlow.texts(list.getChildAt(i)).contains("其他材料")) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(types.isFinishing());
        // The type list's result code and intent are relayed by hand to the naming screen. The
        // choose label must then show the type, and complete must be enabled.
        Shadows.shadowOf(named).receiveResult(request.intent, Shadows.shadowOf(types).getResultCode(), Shadows.shadowOf(types).getResultIntent());
        assertEquals("其他材料", ((TextView) named.findViewById(R.id.choose)).getText().toString());
        assertTrue(complete.isEnabled());

        AppFlow.tap(complete);
        until(named::isFinishing);
        JsonObject saved = material("M2");
        assertEquals("租房合同（签署版）", saved.get("materialName").getAsString());
        // The saved material must carry materialType 2, the name typed above, the signed content
        // and the signed state key.
        assertEquals("2", saved.get("materialType").getAsString());
        assertEquals(SIGNED, saved.get("signedContent").getAsString());
        assertEquals("已签章", saved.get("stateKey").getAsString());
    }

    @Test
    public void aMaterialTheGatewayDoesNotKnowIsNotSaved() {
        // A cached entity for M404, an ID the test expects the gateway to reject, is set together
        // with the cached material ID.
        MaterialWebEntity gone = new Gson().fromJson("{\"data\":{\"materialId\":\"M404\",\"materialName\":\"证明\",\"materialType\":\"2\",\"materialTypeName\":\"其他材料\"}}", MaterialWebEntity.class);
        cache.setMaterialWebEntity(gone);
        cache.setMaterialId("M404");
        MaterialNamedActivity.start(app, SIGNED);
        Activity named = AppFlow.start(Shadows.shadowOf(app).getNextStartedActivity());
        AppFlow.tap(named.findViewById(R.id.complete));
        // Waits for the not-found toast, then checks that the naming screen is not finishing.
        until(() -> "材料不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("材料不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(named.isFinishing());
    }
}
