package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/** The stand-in backend's endpoints for one part of the app (see StubBackend). */
final class H5Endpoints {
    private H5Endpoints() {
    }

    static JsonObject h5(JsonObject state) {
        return state.getAsJsonObject("portal").getAsJsonObject("h5");
    }

    static void register(StubBackend backend) {
        // The signed-in user's details (Csb envelope); tokens the portal issued are kept under portal.h5.tokens.
        backend.route("/Csb/details.do", (call, state) -> {
            JsonObject out = new JsonObject();
            boolean valid = h5(state).getAsJsonArray("tokens").contains(new JsonPrimitive(String.valueOf(call.param("access_token"))));
            out.addProperty("success", valid);
            if (!valid) {
                out.addProperty("error", "invalid_token");
                return out;
            }
            JsonObject user = AccountEndpoints.byToken(state, call.param("access_token")), data = new JsonObject();
            data.add("userId", user.get("userId"));
            data.add("phone", user.get("phone"));
            data.add("realName", user.get("name"));
            // The account's login name, or its phone where it signs in by phone alone (as logon answers it).
            data.add("username", user.has("loginName") ? user.get("loginName") : user.get("phone"));
            data.add("displayName", user.has("displayName") ? user.get("displayName") : user.has("name") ? user.get("name") : data.get("username"));
            data.add("idCode", user.get("idCard"));
            data.add("authLevel", user.get("authLevel"));
            for (String k : new String[] {"avatarUrl", "avatarUuid", "legalIdCode"}) {
                data.add(k, user.get(k));
            }
            out.add("data", data);
            return out;
        });
        // Image upload: each file gets the next number under portal.h5.uploads.
        backend.route("/scali.do", (call, state) -> {
            int n = h5(state).get("uploads").getAsInt() + 1;
            h5(state).addProperty("uploads", n);
            JsonObject out = new JsonObject();
            out.addProperty("code", "0");
            out.addProperty("message", "成功");
            out.addProperty("ossurl", "/h5/upload/" + n + ".jpg");
            out.addProperty("localUrl", "");
            return out;
        });
        // Usage statistics: each record is kept under portal.h5.statistics.
        backend.route("/statisticsUserData.do", (call, state) -> {
            JsonObject record = new JsonObject();
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                record.addProperty(e.getKey(), e.getValue());
            }
            JsonArray all = h5(state).getAsJsonArray("statistics");
            all.add(record);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("count", all.size());
            return out;
        });
        // A page's own request (getAppRequest): answers with what arrived, method, parameters and one header.
        backend.route("/h5/echo", (call, state) -> {
            JsonObject out = new JsonObject(), params = new JsonObject();
            call.params.forEach(params::addProperty);
            out.addProperty("success", true);
            out.addProperty("method", call.method);
            out.addProperty("json", call.body != null);
            out.add("params", params);
            return out;
        });
        // The framework's device report: stored, answered with the report interval in days.
        backend.route("/report", (call, state) -> {
            h5(state).getAsJsonArray("devices").add(call.body);
            JsonObject out = new JsonObject();
            out.addProperty("success", true);
            out.addProperty("interval", h5(state).get("reportIntervalDays").getAsString());
            return out;
        });
    }
}
