package stubs.backend;

import static stubs.backend.LicenceEndpoints.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Signing a material and naming it, on the materials of licence.materials.items: a device
 * signature that opened a material's sign page is kept on that material ("signatures") and marks it signed;
 * a signed material saved with its name and type keeps them and its signed content.
 */
final class SignEndpoints {
    private SignEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/V1/material/signedSave", (call, state) -> {
            JsonObject m = LicenceMaterialEndpoints.material(state, call.param("materialId"));
            if (m == null) {
                return answer("-1", "材料不存在", null);
            }
            m.addProperty("materialName", call.param("materialName"));
            m.addProperty("materialType", call.param("materialType"));
            m.addProperty("signedContent", call.param("signedContent"));
            signed(m);
            return answer("0", "", new JsonPrimitive(m.get("materialId").getAsString()));
        });
    }

    /**
     * The answer of a material code read with a device signature: the code's material gets the signature and
     * is signed; the answer names the material's type.
     */
    static JsonObject signedCode(JsonObject state, JsonObject scanned, String signatureValue) {
        if (!scanned.get("data").isJsonObject()) {
            return scanned;
        }
        JsonObject code = scanned.getAsJsonObject("data").deepCopy();
        for (JsonElement t : LicenceMaterialEndpoints.materials(state).getAsJsonArray("types")) {
            if (code.has("materialType") && t.getAsJsonObject().get("materialTypeValue").getAsString().equals(code.get("materialType").getAsString())) {
                code.add("materialTypeName", t.getAsJsonObject().get("name"));
            }
        }
        JsonObject m = code.has("materialId") ? LicenceMaterialEndpoints.material(state, code.get("materialId").getAsString()) : null;
        if (m != null) {
            if (!m.has("signatures")) {
                m.add("signatures", new JsonArray());
            }
            m.getAsJsonArray("signatures").add(signatureValue);
            signed(m);
        }
        return answer("0", "", code);
    }

    private static void signed(JsonObject m) {
        m.addProperty("state", "2");
        m.addProperty("stateKey", "已签章");
    }
}
