package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Licence gateway routes of issue 9 (licence pictures, scanned codes, window authorisation), state under
 * licence.i9: "images" maps a licence id to its picture file ids.
 */
final class LicenceScanEndpoints {
    private LicenceScanEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/license/getLicenseDetail", (call, state) -> pictures(state, call.param("licenseId")));
        b.route("/license/certificate/imageList", (call, state) -> pictures(state, call.param("licenseId")));
    }

    private static JsonObject pictures(JsonObject state, String licenseId) {
        JsonObject l = null;
        for (JsonElement e : state.getAsJsonObject("licence").getAsJsonArray("licences")) {
            if (e.getAsJsonObject().get("licenseId").getAsString().equals(licenseId)) {
                l = e.getAsJsonObject().deepCopy();
            }
        }
        if (l == null) {
            return answer("-1", "证照不存在", null);
        }
        JsonElement files = i9(state).getAsJsonObject("images").get(licenseId);
        l.add("fileIdList", files == null ? new JsonArray() : files);
        l.addProperty("route", l.get("souceSystem").getAsString());
        return answer("0", "", l);
    }

    private static JsonObject i9(JsonObject state) {
        return state.getAsJsonObject("licence").getAsJsonObject("i9");
    }

    private static JsonObject answer(String status, String message, JsonElement data) {
        JsonObject head = new JsonObject();
        head.addProperty("status", status);
        head.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("head", head);
        out.add("data", data);
        return out;
    }
}
