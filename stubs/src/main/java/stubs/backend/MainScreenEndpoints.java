package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in backend's endpoints for one part of the app (see StubBackend): splash picture and home channels. */
final class MainScreenEndpoints {
    private MainScreenEndpoints() {
    }

    static void register(StubBackend backend) {
        backend.route("/splash.do", (call, state) -> flagged(part(state).getAsJsonArray("splash"), "pics"));
        backend.route("/first.do", (call, state) -> {
            JsonArray channels = new JsonArray();
            for (JsonElement c : part(state).getAsJsonArray("channels")) {
                if (c.getAsJsonObject().get("siteid").getAsString().equals(call.param("siteid"))) {
                    channels.add(c);
                }
            }
            return flagged(channels, "channels");
        });
        // Pictures the answers name: a solid BMP in the colour the state gives the file name.
        backend.route(".bmp", (call, state) -> {
            JsonElement colour = part(state).getAsJsonObject("pictures").get(call.path.substring(call.path.lastIndexOf('/') + 1));
            return colour == null ? "" : bmp(Integer.parseInt(colour.getAsString().substring(1), 16));
        });
    }

    private static JsonObject part(JsonObject state) {
        return state.getAsJsonObject("portal").getAsJsonObject("mainScreen");
    }

    /** The list under its key with a flag that changes whenever the list does (the app caches by flag). */
    private static JsonObject flagged(JsonArray list, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", Integer.toHexString(list.toString().hashCode()));
        o.add(key, list);
        return o;
    }

    /** A 16×16 24-bit BMP; channels are kept below 0x80 so every byte survives the backend's text answer. */
    private static String bmp(int rgb) {
        StringBuilder s = new StringBuilder("BM");
        int[] header = {822, 4, 0, 4, 54, 4, 40, 4, 16, 4, 16, 4, 1, 2, 24, 2, 0, 4, 768, 4, 0, 16};
        for (int i = 0; i < header.length; i += 2) {
            for (int b = 0; b < header[i + 1]; b++) {
                s.append((char) (b < 4 ? header[i] >> (8 * b) & 0xFF : 0));
            }
        }
        for (int p = 0; p < 256; p++) {
            s.append((char) (rgb & 0x7F)).append((char) (rgb >> 8 & 0x7F)).append((char) (rgb >> 16 & 0x7F));
        }
        return s.toString();
    }
}
