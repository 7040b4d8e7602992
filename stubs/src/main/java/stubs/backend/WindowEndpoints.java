package stubs.backend;

import static stubs.backend.LicenceEndpoints.answer;
import static stubs.backend.LicenceMaterialEndpoints.material;
import static stubs.backend.LicenceMaterialEndpoints.materials;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Licence gateway routes of a service window's material collection: the signing state of the
 * user's materials a window authorisation waits for. A window's code (licence.scanning.windowAuths) may ask for one
 * of the user's own materials by name ({"materialName", "sourceType": "1"}); the materials are those under
 * licence.materials.items.
 */
final class WindowEndpoints {
    private WindowEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/V1/material/queryMaterialstate", (call, state) -> {
            if (LicenceEndpoints.empty(call.param("materialIdListJson"))) {
                return answer("-1", "材料不能为空", null);
            }
            JsonArray states = new JsonArray();
            for (JsonElement id : new JsonParser().parse(call.param("materialIdListJson")).getAsJsonArray()) {
                JsonObject m = material(state, id.getAsString());
                if (m != null) {
                    JsonObject s = new JsonObject();
                    s.add("materialId", m.get("materialId"));
                    s.add("state", m.get("state"));
                    states.add(s);
                }
            }
            return answer("0", "", states);
        });
    }

    /** The user's materials named {@code name}, as the entries of a window's material content. */
    static JsonArray userMaterials(JsonObject state, String userId, String name) {
        JsonArray data = new JsonArray();
        for (JsonElement e : materials(state).getAsJsonArray("items")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsString().equals(userId) && m.get("materialName").getAsString().equals(name)) {
                JsonObject d = new JsonObject();
                d.add("certificateName", m.get("materialName"));
                d.add("certificateType", m.get("materialName"));
                d.add("certificateIdentifier", m.get("materialId"));
                d.add("state", m.get("state"));
                d.addProperty("stateKey", "");
                data.add(d);
            }
        }
        return data;
    }
}
