package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The licence gateway: envelope {head:{status,message}, data}, status "0" on success. The SDK's
 * appKey/secret login (getToken) always refuses: it is the SDK's licence check.
 */
final class LicenceEndpoints {
    private LicenceEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/sdk/getToken", (call, state) -> answer("-1", "appKey或secretKey无效", null));
        b.route("/common/getServerTime", (call, state) -> {
            JsonObject time = new JsonObject();
            time.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
            return answer("0", "", time);
        });
        b.route("/sdk/register", (call, state) -> {
            for (String key : new String[]{"userName", "sex", "phone", "idCard", "cardType"}) {
                if (empty(call.param(key))) {
                    return answer("-1", "必填参数不能为空", null);
                }
            }
            JsonArray users = licence(state).getAsJsonArray("users");
            JsonObject user = null;
            for (JsonElement e : users) {
                if (call.param("idCard").equals(e.getAsJsonObject().get("userIdCard").getAsString())) {
                    user = e.getAsJsonObject();
                }
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", "sdk" + (users.size() + 1));
                user.addProperty("userIdCard", call.param("idCard"));
                users.add(user);
            }
            user.addProperty("userName", call.param("userName"));
            user.addProperty("userPhone", call.param("phone"));
            user.addProperty("isRealName", "1");
            user.addProperty("registrations", user.has("registrations") ? user.get("registrations").getAsInt() + 1 : 1);
            return answer("0", "", user);
        });
        b.route("/common/getLicenseList", (call, state) -> {
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"licenseList", "cardList", "proveList", "materialList"}) {
                JsonArray list = new JsonArray();
                int count = 0;
                for (JsonObject l : licences(state, call.param("holderCode"))) {
                    if (kind.equals(l.get("kind").getAsString()) && count++ < Integer.parseInt(call.param("pageSize"))) {
                        list.add(l);
                    }
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("totalCount", String.valueOf(count));
                bean.add("serviceList", list);
                data.add(kind, bean);
            }
            return answer("0", "", data);
        });
        b.route("/ecpservices/V1/area/areaInfo", (call, state) -> {
            JsonElement area = licence(state).getAsJsonObject("areas").get(String.valueOf(call.param("areaCode")));
            return area == null ? answer("-1", "无此区划", null) : answer("0", "", area);
        });
        b.route("/license/list", (call, state) -> {
            JsonArray all = new JsonArray();
            for (JsonObject l : licences(state, call.param("holderCode"))) {
                if (("2".equals(call.param("category")) ? "proveList" : "licenseList").equals(l.get("kind").getAsString()) && call.param("stateType").equals(l.get("stateType").getAsString())) {
                    all.add(l);
                }
            }
            int size = Integer.parseInt(call.param("pageSize"));
            int from = (Math.max(1, Integer.parseInt(call.param("page"))) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                page.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", page);
            return answer("0", "", data);
        });
        b.route("/license/getLicenseSurface", (call, state) -> {
            JsonObject l = byId(state, call.param("licenseId"));
            return l == null ? answer("-1", "证照不存在", null) : answer("0", "", l);
        });
        b.route("/ecpservices/V1/agent/deleteAgentLicense", (call, state) -> {
            JsonObject l = byId(state, call.param("licenseId"));
            boolean mine = l != null && l.has("agentUserId") && l.get("agentUserId").getAsString().equals(call.param("userId"));
            if (mine) {
                licence(state).getAsJsonArray("licences").remove(l);
            }
            return answer("0", "", mine);
        });

        // issue 10: card wallet, proofs, applications, corrections, collecting, evidence (state under licence.i10)
        b.route("/card/getCardType", (call, state) -> {
            JsonArray types = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject c : cards(state, call.param("userId"), null)) {
                if (!seen.contains(c.get("licenceTypeUnid").getAsString())) {
                    seen.add(c.get("licenceTypeUnid").getAsString());
                    JsonObject t = new JsonObject();
                    t.add("licenceTypeUnid", c.get("licenceTypeUnid"));
                    t.add("licenseType", c.get("licenseType"));
                    types.add(t);
                }
            }
            return answer("0", "", types);
        });
        b.route("/card/getCardList", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : cards(state, call.param("userId"), call.param("licenceTypeUnid"))) {
                list.add(c);
            }
            JsonObject data = new JsonObject();
            data.add("serviceList", list);
            return answer("0", "", data);
        });
        b.route("/license/certificate/getLicense", (call, state) -> {
            JsonObject l = byId(state, call.param("licenseId"));
            for (JsonElement c : i10(state).getAsJsonArray("cards")) {
                if (c.getAsJsonObject().get("licenseId").getAsString().equals(call.param("licenseId"))) {
                    l = c.getAsJsonObject();
                }
            }
            return l == null ? answer("-1", "证照不存在", null) : answer("0", "", l);
        });
    }

    private static JsonObject i10(JsonObject state) {
        return licence(state).getAsJsonObject("i10");
    }

    private static List<JsonObject> cards(JsonObject state, String userId, String type) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement holder = i10(state).getAsJsonObject("holders").get(String.valueOf(userId));
        for (JsonElement e : i10(state).getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (holder != null && c.get("holderCode").equals(holder) && (type == null || type.equals(c.get("licenceTypeUnid").getAsString()))) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject licence(JsonObject state) {
        return state.getAsJsonObject("licence");
    }

    private static List<JsonObject> licences(JsonObject state, String holderCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : licence(state).getAsJsonArray("licences")) {
            if (e.getAsJsonObject().get("holderCode").getAsString().equals(holderCode)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject byId(JsonObject state, String id) {
        for (JsonElement e : licence(state).getAsJsonArray("licences")) {
            if (e.getAsJsonObject().get("licenseId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject answer(String status, String message, Object data) {
        JsonObject head = new JsonObject();
        head.addProperty("status", status);
        head.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("head", head);
        out.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : new com.google.gson.JsonPrimitive((Boolean) data));
        return out;
    }
}
