/*
 * Registers handlers that read and write the portal's work section and the home tabs'
 * subscriptions inside the shared backend state. A column's app list joins the apps of the tab
 * resources whose id equals colId with the work apps filed under that colId. The unsubscribed list
 * skips the ids in the user's subscription array. order_subscription replaces that array with the
 * comma-separated orderIds, dropping empty and "null" entries. Service search keeps the entries
 * that equal each non-empty filter and returns page currentPageNum, counted from 1, of
 * countPerPage items; recordsTotal counts all matches.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in backend's endpoints for light app lists, the user's subscriptions, government services and regions. */
final class WorkEndpoints {
    private WorkEndpoints() {
    }

    static void register(StubBackend backend) {
        // Apps of a column: the column's apps on the home tabs plus the work apps filed under it.
        backend.route("/getapplist.do", (call, state) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : HomeTabsEndpoints.all(HomeTabsEndpoints.tabs(state), "resources")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("resourceid").getAsString().equals(call.param("colId")) && r.has("apps")) {
                    for (JsonElement id : r.getAsJsonArray("apps")) {
                        out.add(HomeTabsEndpoints.app(HomeTabsEndpoints.tabs(state), id.getAsString()));
                    }
                }
            }
            for (JsonElement a : work(state).getAsJsonArray("apps")) {
                if (a.getAsJsonObject().get("colId").getAsString().equals(call.param("colId"))) {
                    out.add(a);
                }
            }
            return HomeTabsEndpoints.envelope("apps", out);
        });
        // Apps the user has not subscribed, per category; an empty user gets every app.
        backend.route("/no_subscription.do", (call, state) -> {
            JsonArray mine = HomeTabsEndpoints.tabs(state).getAsJsonObject("subscriptions").getAsJsonArray(String.valueOf(call.param("userId")));
            JsonArray out = new JsonArray();
            for (JsonElement c : work(state).getAsJsonArray("categories")) {
                JsonArray apps = new JsonArray();
                for (JsonElement id : c.getAsJsonObject().getAsJsonArray("apps")) {
                    if (mine == null || !mine.contains(id)) {
                        apps.add(HomeTabsEndpoints.portalApp(HomeTabsEndpoints.app(HomeTabsEndpoints.tabs(state), id.getAsString())));
                    }
                }
                JsonObject cat = new JsonObject();
                cat.add(c.getAsJsonObject().get("name").getAsString(), apps);
                out.add(cat);
            }
            return HomeTabsEndpoints.envelope("data", out);
        });
        // Saves the user's apps in the order given (the list the home tab's have_subscription answers).
        backend.route("/order_subscription.do", (call, state) -> {
            JsonArray ids = new JsonArray();
            for (String id : String.valueOf(call.param("orderIds")).split(",")) {
                if (!id.isEmpty() && !id.equals("null")) {
                    ids.add(id);
                }
            }
            HomeTabsEndpoints.tabs(state).getAsJsonObject("subscriptions").add(String.valueOf(call.param("userId")), ids);
            return HomeTabsEndpoints.envelope("data", null);
        });
        // Services matching every filter given, one page of countPerPage from currentPageNum.
        backend.route("/Bszn/serviceListByParams.do", (call, state) -> {
            JsonArray match = new JsonArray();
            for (JsonElement e : work(state).getAsJsonArray("services")) {
                JsonObject s = e.getAsJsonObject();
                boolean ok = true;
                for (String k : new String[]{"areaCode", "forUser", "personZt", "enterpriseZt", "deptUnid"}) {
                    String v = call.param(k);
                    ok &= v == null || v.isEmpty() || (s.has(k) && s.get(k).getAsString().equals(v));
                }
                if (ok) {
                    match.add(s);
                }
            }
            int size = Integer.parseInt(call.param("countPerPage"));
            int from = (Integer.parseInt(call.param("currentPageNum")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, match.size()); i++) {
                page.add(match.get(i));
            }
            JsonObject o = HomeTabsEndpoints.envelope("data", page);
            o.addProperty("recordsTotal", match.size());
            return o;
        });
        // Departments of an area, inside a JSON string as the government gateway sends them.
        backend.route("/Bszn/getArea.do", (call, state) -> {
            JsonArray out = new JsonArray();
            for (JsonElement d : work(state).getAsJsonArray("depts")) {
                if (d.getAsJsonObject().get("area").getAsString().equals(call.param("xzqhdm"))) {
                    JsonObject o = new JsonObject();
                    o.add("jgmc", d.getAsJsonObject().get("jgmc"));
                    o.add("jgid", d.getAsJsonObject().get("jgid"));
                    out.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("ResultBody", HomeTabsEndpoints.envelope("data", out).toString());
            return o;
        });
        backend.route("/Bszn/listPersonzt.do", (call, state) -> HomeTabsEndpoints.envelope("data", work(state).getAsJsonObject("themes").get("person")));
        backend.route("/Bszn/listEnterprisezt.do", (call, state) -> HomeTabsEndpoints.envelope("data", work(state).getAsJsonObject("themes").get("enterprise")));
        // The city and its districts; an id picks one area.
        backend.route("/Bszn/getLocalArea.do", (call, state) -> {
            JsonArray out = new JsonArray();
            for (JsonElement a : work(state).getAsJsonArray("areas")) {
                String id = call.param("id");
                if (id == null || id.isEmpty() || a.getAsJsonObject().get("id").getAsString().equals(id)) {
                    out.add(a);
                }
            }
            return HomeTabsEndpoints.envelope("data", out);
        });
    }

    private static JsonObject work(JsonObject state) {
        return state.getAsJsonObject("portal").getAsJsonObject("work");
    }
}
