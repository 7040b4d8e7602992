package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The stand-in backend's endpoints for search, favourites, messages, footprints and feedback (see StubBackend). */
final class PersonalEndpoints {
    private PersonalEndpoints() {
    }

    static void register(StubBackend backend) {
        // Search: apps and infos of the portal and the services whose names hold the keyword, one page of each.
        backend.route("/searchinfolist.do", (call, state) -> {
            String key = String.valueOf(call.param("keyword"));
            int num = parse(call.param("num"), 10), from = (parse(call.param("page"), 1) - 1) * num;
            JsonArray apps = new JsonArray(), infos = new JsonArray(), works = new JsonArray();
            for (JsonElement a : HomeTabsEndpoints.all(HomeTabsEndpoints.tabs(state), "apps")) {
                if (a.getAsJsonObject().get("appname").getAsString().contains(key)) {
                    apps.add(HomeTabsEndpoints.portalApp(a.getAsJsonObject()));
                }
            }
            for (JsonElement i : HomeTabsEndpoints.all(HomeTabsEndpoints.tabs(state), "infos")) {
                if (i.getAsJsonObject().get("titletext").getAsString().contains(key)) {
                    infos.add(i);
                }
            }
            for (JsonElement w : personal(state).getAsJsonArray("services")) {
                if (w.getAsJsonObject().get("serviceName").getAsString().contains(key)) {
                    works.add(w);
                }
            }
            JsonObject res = new JsonObject();
            res.add("applist", page(apps, from, num));
            res.add("resourcetitle", page(infos, from, num));
            JsonArray resource = new JsonArray();
            resource.add(res);
            JsonObject o = new JsonObject();
            o.add("local", HomeTabsEndpoints.envelope("resource", resource));
            o.add("buttjoint", HomeTabsEndpoints.envelope("data", page(works, from, num)));
            return o;
        });
        // Favourites: the collections the collect endpoint stored (portal.content.collections), as apps (type 1) or infos (type 2).
        backend.route("/inquireCollect.do", (call, state) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : collections(state)) {
                JsonObject c = e.getAsJsonObject();
                if (!String.valueOf(call.param("userId")).equals(str(c, "userId")) || !String.valueOf(call.param("type")).equals(str(c, "type"))) {
                    continue;
                }
                JsonObject found = find(HomeTabsEndpoints.all(HomeTabsEndpoints.tabs(state), "1".equals(str(c, "type")) ? "apps" : "infos"),
                        "1".equals(str(c, "type")) ? "appid" : "titleid", str(c, "collectId"));
                if (found == null) {
                    found = new JsonObject();
                    found.addProperty("1".equals(str(c, "type")) ? "appid" : "titleid", str(c, "collectId"));
                    found.addProperty("1".equals(str(c, "type")) ? "appname" : "titletext", str(c, "infoName"));
                }
                out.add(found);
            }
            return HomeTabsEndpoints.envelope("resources", out);
        });
        backend.route("/Bszn/serviceCollectQuery.do", (call, state) -> {
            JsonArray out = new JsonArray(), ids = personal(state).getAsJsonObject("serviceCollections").getAsJsonArray(String.valueOf(call.param("userUnid")));
            for (JsonElement id : ids == null ? new JsonArray() : ids) {
                out.add(find(personal(state).getAsJsonArray("services"), "serviceUnid", id.getAsString()));
            }
            return HomeTabsEndpoints.envelope("data", out);
        });
        // Messages of a user, newest first, the page before lastdate (0: the newest page).
        backend.route("/Csb/messageList.do", (call, state) -> {
            long last = Long.parseLong(String.valueOf(call.param("lastdate")));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement m : personal(state).getAsJsonArray("messages")) {
                JsonObject o = m.getAsJsonObject();
                if (str(o, "targetId").equals(call.param("targetId")) && (last == 0 || o.get("createTime").getAsLong() < last)) {
                    mine.add(o);
                }
            }
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray out = new JsonArray();
            mine.stream().limit(parse(call.param("pageSize"), 10)).forEach(out::add);
            return HomeTabsEndpoints.envelope("content", out);
        });
        // Footprints: added by the app, listed by day, deleted by id.
        backend.route("/zuji/addZuji.do", (call, state) -> {
            JsonObject z = new JsonObject();
            call.params.forEach(z::addProperty);
            z.addProperty("collectId", "z" + personal(state).getAsJsonArray("footprints").size());
            personal(state).getAsJsonArray("footprints").add(z);
            return HomeTabsEndpoints.envelope("data", null);
        });
        backend.route("/zuji/getDateList.do", (call, state) -> {
            JsonArray out = new JsonArray();
            List<String> days = new ArrayList<>();
            for (JsonObject z : footprints(state, call, "")) {
                String day = str(z, "createTime").substring(0, 10);
                if (!days.contains(day)) {
                    days.add(day);
                    JsonObject d = new JsonObject();
                    d.addProperty("createTime", day);
                    out.add(d);
                }
            }
            return params(out);
        });
        backend.route("/zuji/getZujiList.do", (call, state) -> {
            JsonArray out = new JsonArray();
            int size = parse(call.param("pageSize"), 10);
            footprints(state, call, String.valueOf(call.param("createTime"))).stream()
                    .skip((long) (parse(call.param("page"), 1) - 1) * size).limit(size).forEach(out::add);
            return params(out);
        });
        backend.route("/zuji/deleteZuji.do", (call, state) -> {
            boolean removed = false;
            for (JsonObject z : footprints(state, call, "")) {
                if (str(z, "collectId").equals(call.param("zujiId"))) {
                    removed = personal(state).getAsJsonArray("footprints").remove(z);
                }
            }
            JsonObject o = HomeTabsEndpoints.envelope("data", null);
            o.addProperty("success", removed);
            o.addProperty("message", removed ? "删除成功" : "没有该足迹");
            return o;
        });
        // Feedback: a user's earlier feedback, newest first, the page before sendtime (type 2); uploads are stored.
        backend.route("/feedback/list.do", (call, state) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement f : personal(state).getAsJsonArray("feedback")) {
                JsonObject o = f.getAsJsonObject();
                if (str(o, "loginname").equals(call.param("loginname"))
                        && (!"2".equals(call.param("type")) || str(o, "createtime").compareTo(String.valueOf(call.param("sendtime"))) < 0)) {
                    mine.add(0, o);
                }
            }
            JsonArray out = new JsonArray();
            mine.stream().limit(parse(call.param("page"), 10)).forEach(out::add);
            return HomeTabsEndpoints.envelope("infolist", out);
        });
        backend.route("/feedback/uploadfeed.do", (call, state) -> {
            JsonObject o = new JsonObject();
            if (call.param("content") == null || call.param("content").isEmpty()) {
                o.addProperty("result", "false");
                o.addProperty("message", "反馈内容为空");
                return o;
            }
            JsonObject f = new JsonObject();
            f.addProperty("iid", String.valueOf(personal(state).getAsJsonArray("feedback").size() + 1));
            f.addProperty("siteid", call.param("siteid"));
            f.addProperty("contact", call.param("contact"));
            f.addProperty("content", call.param("content"));
            f.addProperty("loginname", call.param("loginname"));
            f.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date()));
            personal(state).getAsJsonArray("feedback").add(f);
            o.addProperty("result", "true");
            o.addProperty("message", "提交成功");
            return o;
        });
    }

    /** The collections the content endpoints store: objects with userId, userName, type, collectId, infoName. */
    static JsonArray collections(JsonObject state) {
        JsonObject portal = state.getAsJsonObject("portal");
        if (!portal.has("content")) {
            portal.add("content", new JsonObject());
        }
        if (!portal.getAsJsonObject("content").has("collections")) {
            portal.getAsJsonObject("content").add("collections", new JsonArray());
        }
        return portal.getAsJsonObject("content").getAsJsonArray("collections");
    }

    private static List<JsonObject> footprints(JsonObject state, StubBackend.Call call, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : personal(state).getAsJsonArray("footprints")) {
            JsonObject z = e.getAsJsonObject();
            if (str(z, "userId").equals(call.param("userId")) && str(z, "siteId").equals(call.param("siteId")) && str(z, "createTime").startsWith(day)) {
                out.add(0, z);
            }
        }
        return out;
    }

    private static JsonObject params(JsonArray data) {
        JsonObject p = new JsonObject();
        p.add("data", data);
        return HomeTabsEndpoints.envelope("params", p);
    }

    private static JsonArray page(JsonArray all, int from, int num) {
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + num; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject personal(JsonObject state) {
        return state.getAsJsonObject("portal").getAsJsonObject("personal");
    }
}
