package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/** The stand-in backend's endpoints for content: articles, praise, comments, collections, points (see StubBackend). */
final class ContentEndpoints {
    private ContentEndpoints() {
    }

    static void register(StubBackend backend) {
        // An article (or album) by titleid, bare; an unknown one is an empty object.
        backend.route("/infocontent.do", (call, state) -> {
            for (JsonElement a : part(state).getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("titleid").getAsString().equals(call.param("titleid"))) {
                    return a;
                }
            }
            return new JsonObject();
        });
        // Praise: the article's praisers by titleId; tagId is the user (or device). Adding twice takes it back.
        backend.route("/praise_show.do", (call, state) -> {
            JsonArray by = praisers(state, String.valueOf(call.param("titleId")));
            JsonObject p = new JsonObject();
            p.addProperty("praiseNum", by.size());
            p.addProperty("isPraise", has(by, call.param("tagId")));
            return answer(true, null, "params", p);
        });
        backend.route("/praise_add.do", (call, state) -> {
            JsonArray by = praisers(state, String.valueOf(call.param("titleId")));
            boolean undo = has(by, call.param("tagId"));
            if (undo) {
                remove(by, call.param("tagId"));
            } else {
                by.add(String.valueOf(call.param("tagId")));
            }
            return answer(true, undo ? "已取消点赞" : "点赞成功", null, null);
        });
        // Comments of an article, newest first, in pages of size.
        backend.route("/comment/getCommentList.do", (call, state) -> {
            JsonArray of = new JsonArray();
            JsonArray all = part(state).getAsJsonArray("comments");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).getAsJsonObject().get("infoId").getAsString().equals(call.param("infoId"))) {
                    of.add(all.get(i));
                }
            }
            int size = Integer.parseInt(call.param("size"));
            int from = (Math.max(Integer.parseInt(call.param("page")), 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, of.size()); i++) {
                page.add(of.get(i));
            }
            JsonObject p = new JsonObject();
            p.addProperty("total", of.size());
            p.add("data", page);
            return answer(true, null, "params", p);
        });
        backend.route("/comment/addComment.do", (call, state) -> {
            String text = call.param("comments");
            if (text == null || text.trim().isEmpty()) {
                return answer(false, "评论内容不能为空", null, null);
            }
            JsonArray all = part(state).getAsJsonArray("comments");
            JsonObject c = new JsonObject();
            c.addProperty("iid", all.size() + 1);
            c.addProperty("commentId", String.valueOf(all.size() + 1));
            c.addProperty("infoId", String.valueOf(call.param("infoId")));
            c.addProperty("userId", call.param("userId"));
            c.addProperty("loginName", call.param("loginName"));
            c.addProperty("comments", text);
            c.addProperty("createTime", System.currentTimeMillis());
            all.add(c);
            return answer(true, "评论成功", null, null);
        });
        // Collections by user, type and collectId: query, add, cancel ({result, message}).
        backend.route("/realCollect.do", (call, state) -> result(collection(state, call) != null, null));
        backend.route("/collect.do", (call, state) -> {
            if (collection(state, call) != null) {
                return result(false, "已收藏");
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"userId", "userName", "type", "collectId", "infoName", "siteId"}) {
                c.addProperty(k, String.valueOf(call.param(k)));
            }
            part(state).getAsJsonArray("collections").add(c);
            return result(true, "收藏成功");
        });
        backend.route("/cancelCollect.do", (call, state) -> {
            JsonObject c = collection(state, call);
            part(state).getAsJsonArray("collections").remove(c);
            return result(c != null, c == null ? "未收藏" : "取消成功");
        });
        // Points: the job's points (by eventType) added to the user's total once per seq; unknown jobs earn nothing.
        backend.route("/point/point/add", (call, state) -> {
            JsonObject out = new JsonObject();
            JsonElement change = part(state).getAsJsonObject("pointJobs").get(String.valueOf(call.param("eventType")));
            JsonArray seqs = part(state).getAsJsonArray("pointSeqs");
            if (change == null || has(seqs, call.param("seq"))) {
                out.addProperty("code", 1);
                out.addProperty("message", change == null ? "无此积分任务" : "重复请求");
                return out;
            }
            seqs.add(String.valueOf(call.param("seq")));
            // A user's total starts from the points the Mine tab shows (homeTabs, read only) and is kept here.
            JsonObject totals = part(state).getAsJsonObject("points");
            String user = String.valueOf(call.param("userId"));
            JsonElement before = totals.has(user) ? totals.get(user) : state.getAsJsonObject("portal").getAsJsonObject("homeTabs").getAsJsonObject("points").get(user);
            int now = (before == null ? 0 : before.getAsInt()) + change.getAsInt();
            totals.addProperty(user, now);
            JsonObject d = new JsonObject();
            d.add("changePoint", change);
            d.addProperty("currentPoint", now);
            out.addProperty("code", 0);
            out.add("data", d);
            return out;
        });
        // Album pictures: the bytes the state gives the file name.
        backend.route(".jpg", (call, state) -> {
            JsonElement p = part(state).getAsJsonObject("pictures").get(call.path.substring(call.path.lastIndexOf('/') + 1));
            return p == null ? "" : p.getAsString();
        });
    }

    private static JsonObject part(JsonObject state) {
        return state.getAsJsonObject("portal").getAsJsonObject("content");
    }

    private static JsonArray praisers(JsonObject state, String titleId) {
        JsonObject praises = part(state).getAsJsonObject("praises");
        if (!praises.has(titleId)) {
            praises.add(titleId, new JsonArray());
        }
        return praises.getAsJsonArray(titleId);
    }

    private static boolean has(JsonArray values, String value) {
        for (JsonElement v : values) {
            if (v.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray values, String value) {
        for (Iterator<JsonElement> i = values.iterator(); i.hasNext(); ) {
            if (i.next().getAsString().equals(value)) {
                i.remove();
            }
        }
    }

    private static JsonObject collection(JsonObject state, StubBackend.Call call) {
        for (JsonElement e : part(state).getAsJsonArray("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(String.valueOf(call.param("userId"))) && c.get("type").getAsString().equals(String.valueOf(call.param("type")))
                    && c.get("collectId").getAsString().equals(String.valueOf(call.param("collectId")))) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject result(boolean ok, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", String.valueOf(ok));
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject answer(boolean success, String message, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        if (key != null) {
            o.add(key, value);
        }
        return o;
    }
}
