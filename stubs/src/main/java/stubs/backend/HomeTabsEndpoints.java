package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stand-in backend's endpoints for one part of the app (see StubBackend). */
final class HomeTabsEndpoints {
    private HomeTabsEndpoints() {
    }

    static void register(StubBackend backend) {
        // Columns of a channel (getchannellist: channelid) or of a column (nextlevelcates: cateid), with their apps and infos.
        backend.route("/getchannellist.do", (call, state) -> resources(tabs(state), call.param("channelid")));
        backend.route("/nextlevelcates.do", (call, state) -> resources(tabs(state), call.param("cateid")));
        backend.route("/findAllByType.do", (call, state) -> {
            JsonArray out = new JsonArray();
            for (JsonElement m : tabs(state).getAsJsonArray("menus")) {
                if (m.getAsJsonObject().get("type").getAsString().equals(call.param("type"))) {
                    out.add(m);
                }
            }
            return envelope("data", out);
        });
        // The user's subscribed apps, in the portal's app-list field names.
        backend.route("/have_subscription.do", (call, state) -> {
            JsonArray out = new JsonArray();
            JsonArray ids = tabs(state).getAsJsonObject("subscriptions").getAsJsonArray(String.valueOf(call.param("userId")));
            for (JsonElement id : ids == null ? new JsonArray() : ids) {
                out.add(portalApp(app(tabs(state), id.getAsString())));
            }
            return envelope("data", out);
        });
        // Mine: case count by card number, provident fund by card number, credit score by name, points by user.
        backend.route("/Bszn/queryApasinfoList.do", (call, state) -> {
            JsonObject o = envelope("data", new JsonArray());
            JsonElement n = tabs(state).getAsJsonObject("cases").get(String.valueOf(call.param("applicantCardNum")));
            o.addProperty("recordsTotal", n == null ? 0 : n.getAsInt());
            return o;
        });
        backend.route("/gjj/getGjjInfo.do", (call, state) -> {
            JsonArray out = new JsonArray();
            JsonElement f = tabs(state).getAsJsonObject("funds").get(String.valueOf(call.param("ZJHM")));
            if (f != null) {
                out.add(f);
            }
            return envelope("data", out);
        });
        backend.route("/shangdingfen/user/checkUserAuthorization", (call, state) -> {
            JsonObject d = new JsonObject();
            d.addProperty("isAuth", tabs(state).getAsJsonObject("scores").has(String.valueOf(call.param("name"))) ? "1" : "0");
            return envelope("data", d);
        });
        backend.route("/shangdingfen/user/queryScore", (call, state) -> {
            JsonObject d = new JsonObject();
            d.add("score", tabs(state).getAsJsonObject("scores").get(String.valueOf(call.param("name"))));
            return envelope("data", d);
        });
        backend.route("/point/user/point", (call, state) -> {
            JsonObject d = new JsonObject();
            JsonElement p = tabs(state).getAsJsonObject("points").get(String.valueOf(call.param("userId")));
            d.addProperty("currentPoint", p == null ? 0 : p.getAsInt());
            return envelope("data", d);
        });
        // Coupons: categories, the coupons of a category (with the caller's fetch record), grant code then fetch.
        backend.route("/product/category/showathome", (call, state) -> envelope("data", tabs(state).getAsJsonArray("couponCategories")));
        backend.route("/coupon/list", (call, state) -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : tabs(state).getAsJsonArray("coupons")) {
                if (c.getAsJsonObject().get("productCategoryId").getAsString().equals(call.param("categoryId"))) {
                    JsonObject o = new JsonObject();
                    o.add("coupon", c);
                    String id = c.getAsJsonObject().get("id").getAsString();
                    if (fetched(state, call.param("accessToken")).contains(new com.google.gson.JsonPrimitive(id))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("couponId", id);
                        r.addProperty("useStatus", "0");
                        o.add("fetchRecord", r);
                    }
                    out.add(o);
                }
            }
            return envelope("data", out);
        });
        backend.route("/coupon/count", (call, state) -> envelope("data", new com.google.gson.JsonPrimitive(fetched(state, call.param("accessToken")).size())));
        backend.route("/grant_code", (call, state) -> {
            if (call.param("accessToken") == null || call.param("accessToken").isEmpty()) {
                JsonObject o = envelope("data", null);
                o.addProperty("code", 401);
                o.addProperty("message", "请先登录");
                return o;
            }
            String id = call.path.replaceAll(".*/coupon/([^/]+)/grant_code", "$1");
            tabs(state).getAsJsonObject("grants").addProperty(id + ":" + call.param("accessToken"), "G" + id + Long.toHexString(System.nanoTime()));
            return envelope("data", tabs(state).getAsJsonObject("grants").get(id + ":" + call.param("accessToken")));
        });
        backend.route("/fetch", (call, state) -> {
            String id = call.path.replaceAll(".*/coupon/([^/]+)/fetch", "$1");
            JsonElement grant = tabs(state).getAsJsonObject("grants").remove(id + ":" + call.param("accessToken"));
            if (grant == null || !grant.getAsString().equals(call.param("grantCode"))) {
                JsonObject o = envelope("data", null);
                o.addProperty("code", 400);
                o.addProperty("message", "领取码无效");
                return o;
            }
            fetched(state, call.param("accessToken")).add(id);
            return envelope("data", null);
        });
        // Business: the weather days. News: a column's infos from a cursor; columns of a channel or column.
        backend.route("/getWeatherInfo", (call, state) -> envelope("data", tabs(state).getAsJsonObject("business").get("weather")));
        backend.route("/infolist.do", (call, state) -> {
            java.util.List<JsonObject> infos = new java.util.ArrayList<>();
            for (JsonElement i : all(tabs(state), "infos")) {
                if (i.getAsJsonObject().get("resourceid").getAsString().equals(call.param("resourceid"))) {
                    infos.add(i.getAsJsonObject());
                }
            }
            infos.sort(java.util.Comparator.comparingInt((JsonObject i) -> -num(i, "topid")).thenComparingInt(i -> num(i, "orderid")));
            int from = 0;
            for (int k = 0; "2".equals(call.param("type")) && k < infos.size(); k++) {
                if (String.valueOf(num(infos.get(k), "orderid")).equals(call.param("orderid")) && String.valueOf(num(infos.get(k), "topid")).equals(call.param("topid"))) {
                    from = k + 1;
                }
            }
            JsonArray page = new JsonArray();
            infos.subList(Math.min(from, infos.size()), Math.min(from + Integer.parseInt(call.param("page")), infos.size())).forEach(page::add);
            JsonObject column = new JsonObject();
            column.addProperty("resourceid", call.param("resourceid"));
            column.add("resourcetitle", page);
            JsonArray resource = new JsonArray();
            resource.add(column);
            JsonObject o = new JsonObject();
            o.addProperty("flag", Integer.toHexString(page.toString().hashCode()));
            o.add("resource", resource);
            return o;
        });
        backend.route("/chancates.do", (call, state) -> flagged(resources(tabs(state), call.param("channelid"))));
        backend.route("/cates.do", (call, state) -> flagged(resources(tabs(state), call.param("cateid"))));
        // Life: the number of open apps under a column.
        backend.route("/Bszn/getAppSize.do", (call, state) -> {
            JsonObject o = envelope("data", null);
            int size = 0;
            for (JsonElement e : all(tabs(state), "resources")) {
                if (e.getAsJsonObject().get("resourceid").getAsString().equals(call.param("pid")) && e.getAsJsonObject().has("apps")) {
                    size = e.getAsJsonObject().getAsJsonArray("apps").size();
                }
            }
            o.addProperty("size", size);
            return o;
        });
    }

    private static JsonArray fetched(JsonObject state, String token) {
        JsonObject all = tabs(state).getAsJsonObject("fetched");
        if (!all.has(String.valueOf(token))) {
            all.add(String.valueOf(token), new JsonArray());
        }
        return all.getAsJsonArray(String.valueOf(token));
    }

    static JsonObject tabs(JsonObject state) {
        return state.getAsJsonObject("portal").getAsJsonObject("homeTabs");
    }

    static JsonObject envelope(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.addProperty("message", "成功");
        o.add(key, value);
        return o;
    }

    /** The portal's app-list field names (as the app's ParserApps reads them) and the app fields they carry. */
    private static final String[][] PORTAL_NAMES = {{"iid", "appid"}, {"name", "appname"}, {"url", "url"}, {"iconNewName", "iconpath"},
            {"lightTypeName", "lightapptype"}, {"appType", "lightapptype"}, {"isShowTopView", "isshowtopview"}, {"isOpen", "isopen"},
            {"matterId", "matterid"}, {"code", "code"}, {"serviceIntroduction", "serviceintroduction"}, {"app_key", "key"}, {"app_secret", "secret"}};

    /** An app in the portal's app-list field names. */
    static JsonObject portalApp(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String[] n : PORTAL_NAMES) {
            o.add(n[0], a.get(n[1]));
        }
        return o;
    }

    /** The list under {@code key} together with the same list of each part's sub-key (business, life, news). */
    static JsonArray all(JsonObject tabs, String key) {
        JsonArray out = tabs.getAsJsonArray(key).deepCopy();
        for (String part : new String[] {"business", "life", "news"}) {
            if (tabs.getAsJsonObject(part).has(key)) {
                out.addAll(tabs.getAsJsonObject(part).getAsJsonArray(key));
            }
        }
        return out;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject flagged(JsonObject answer) {
        answer.addProperty("flag", Integer.toHexString(answer.get("resource").toString().hashCode()));
        return answer;
    }

    static JsonObject app(JsonObject tabs, String id) {
        for (JsonElement a : all(tabs, "apps")) {
            if (a.getAsJsonObject().get("appid").getAsString().equals(id)) {
                return a.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject resources(JsonObject tabs, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all(tabs, "resources")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("parent").getAsString().equals(parent)) {
                continue;
            }
            JsonObject o = r.deepCopy();
            JsonArray apps = new JsonArray();
            if (r.has("apps")) {
                for (JsonElement id : r.getAsJsonArray("apps")) {
                    apps.add(app(tabs, id.getAsString()));
                }
            }
            o.add("apps", apps);
            JsonArray infos = new JsonArray();
            for (JsonElement i : all(tabs, "infos")) {
                if (i.getAsJsonObject().get("resourceid").getAsString().equals(r.get("resourceid").getAsString())) {
                    infos.add(i);
                }
            }
            o.add("infos", infos);
            out.add(o);
        }
        return envelope("resource", out);
    }
}
