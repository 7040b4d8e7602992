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
        b.route("/sdk/register", LicenceEndpoints::register);
        b.route("/common/getLicenseList", (call, state) -> {
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"licenseList", "cardList", "proveList", "materialList"}) {
                JsonArray list = new JsonArray();
                int count = 0;
                // materials are the user's own (licence.materials), the other kinds the holder's licences
                List<JsonObject> held = "materialList".equals(kind) ? LicenceMaterialEndpoints.userMaterials(state, call.param("userId"), null) : licences(state, call.param("holderCode"));
                for (JsonObject l : held) {
                    if (("materialList".equals(kind) || kind.equals(l.get("kind").getAsString())) && count++ < Integer.parseInt(call.param("pageSize"))) {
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
            // An empty page is the first (the app refreshes with page="").
            JsonArray all = new JsonArray();
            for (JsonObject l : licences(state, call.param("holderCode"))) {
                if (("2".equals(call.param("category")) ? "proveList" : "licenseList").equals(l.get("kind").getAsString()) && call.param("stateType").equals(l.get("stateType").getAsString())) {
                    all.add(l);
                }
            }
            int size = Integer.parseInt(call.param("pageSize"));
            return answer("0", "", page(all, (call.param("page").isEmpty() ? 0 : Math.max(1, Integer.parseInt(call.param("page"))) - 1) * size, size));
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

        // card wallet (state under licence.wallet), random codes, QR codes and footprints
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
            for (JsonElement c : wallet(state).getAsJsonArray("cards")) {
                if (c.getAsJsonObject().get("licenseId").getAsString().equals(call.param("licenseId"))) {
                    l = c.getAsJsonObject();
                }
            }
            return l == null ? answer("-1", "证照不存在", null) : answer("0", "", l);
        });

        b.route("/common/makeRandomCode", (call, state) -> {
            if (empty(call.param("userPhone")) && empty(call.param("deviceSerialNo")) && empty(call.param("certificateSerial"))) {
                return answer("-1", "设备信息不能为空", null);
            }
            JsonObject code = new JsonObject();
            code.addProperty("value", java.util.UUID.randomUUID().toString().replace("-", ""));
            code.addProperty("expireTime", licence(state).get("codeLifeSeconds").getAsInt());
            licence(state).getAsJsonArray("randomCodes").add(code.get("value"));
            return answer("0", "", code);
        });
        b.route("/qrCode/makeSecurityQrCode", (call, state) -> issueQrCode(call, state, ""));
        b.route("/qrCode/makeLicenseQrCode", (call, state) -> issueQrCode(call, state, call.param("licenseIds")));
        b.route("/qrCode/makeMaterialQrCode", (call, state) -> issueQrCode(call, state, call.param("licenseIds")));
        b.route("/qrCode/getIsQrCodeAuth", (call, state) -> {
            JsonObject code = issued(state, call.param("qrContent"));
            if (code == null) {
                return answer("-1", "二维码无效", null);
            }
            code.addProperty("checks", code.has("checks") ? code.get("checks").getAsInt() + 1 : 1);
            return answer("0", "", code.get("used").getAsBoolean());
        });
        // The service window's counter scans a shown code: it must be one the gateway issued, unused and unexpired.
        b.route("/window/useQrCode", (call, state) -> {
            JsonObject code = issued(state, call.param("qrContent"));
            if (code == null) {
                return answer("-1", "二维码无效", null);
            }
            if (code.get("used").getAsBoolean()) {
                return answer("-2", "二维码已使用", null);
            }
            if (System.currentTimeMillis() > code.get("expiresAt").getAsLong()) {
                return answer("-3", "二维码已过期", null);
            }
            code.addProperty("used", true);
            for (String id : code.get("targets").getAsString().split(",")) {
                track(state, id, code.get("holderCode").getAsString(), code.get("applicationId").getAsString(), call.param("windowName"), code.get("names").getAsString(), code.get("level").getAsString());
            }
            return answer("0", "", true);
        });
        b.route("/footprint/license/authorize/count", (call, state) -> answer("0", "", new com.google.gson.JsonPrimitive(tracks(state, call.param("licenseId"), null).size())));
        b.route("/footprint/application/authorize/count", (call, state) -> answer("0", "", new com.google.gson.JsonPrimitive(tracks(state, call.param("applicationId"), call.param("userCode")).size())));
        b.route("/footprint/license/authorize/list", (call, state) -> answer("0", "", page(tracks(state, call.param("licenseId"), null), call)));
        b.route("/footprint/license/manage/list", (call, state) -> {
            JsonArray managed = new JsonArray();
            for (JsonElement e : licence(state).getAsJsonArray("manageFootprints")) {
                if (e.getAsJsonObject().get("licenseId").getAsString().equals(call.param("licenseId"))) {
                    managed.add(e);
                }
            }
            return answer("0", "", page(managed, call));
        });
        b.route("/footprint/application/authorize/list", (call, state) -> answer("0", "", page(tracks(state, call.param("applicationId"), call.param("userCode")), call)));
        b.route("/footprint/authorize/get", (call, state) -> {
            for (JsonElement t : licence(state).getAsJsonArray("tracks")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                    return answer("0", "", t);
                }
            }
            return answer("-1", "记录不存在", null);
        });
    }

    /** Registers the SDK user of an id card (licence.users), or updates the one registered before. */
    static JsonObject register(StubBackend.Call call, JsonObject state) {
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
    }

    /** Records a footprint: {@code names} authorised to a window for the holder (licence.tracks). */
    static void track(JsonObject state, String targetId, String holderCode, String applicationId, String window, String names, String level) {
        JsonArray tracks = licence(state).getAsJsonArray("tracks");
        JsonObject t = new JsonObject();
        t.addProperty("id", "T" + (tracks.size() + 1));
        t.addProperty("targetId", targetId);
        t.addProperty("holderCode", holderCode);
        t.addProperty("applicationId", applicationId);
        t.addProperty("title", window);
        t.addProperty("content", "授权使用" + names);
        t.addProperty("authorizedTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        t.addProperty("authorizedRelevanceTargetName", window);
        t.addProperty("authorizedCause", "窗口办事");
        t.addProperty("authorizedWayForNew", "1");
        t.addProperty("authorizedLevelForNew", level);
        t.addProperty("authorizedSourceName", names);
        t.addProperty("authorizedResultCodeForNew", "0");
        tracks.add(t);
    }

    /** The holder code of the requesting user: the session of the request's token (licence.sessions), or null. */
    static String holder(JsonObject state, StubBackend.Call call) {
        JsonElement holder = licence(state).getAsJsonObject("sessions").get(String.valueOf(call.param("token")));
        return holder == null ? null : holder.getAsString();
    }

    private static JsonObject wallet(JsonObject state) {
        return licence(state).getAsJsonObject("wallet");
    }

    private static List<JsonObject> cards(JsonObject state, String userId, String type) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement holder = wallet(state).getAsJsonObject("holders").get(String.valueOf(userId));
        for (JsonElement e : wallet(state).getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (holder != null && c.get("holderCode").equals(holder) && (type == null || type.equals(c.get("licenceTypeUnid").getAsString()))) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject issueQrCode(StubBackend.Call call, JsonObject state, String licenseIds) {
        if (empty(call.param("jsonData")) || licence(state).getAsJsonArray("randomCodes").size() == 0) {
            return answer("-305", "签名校验失败，请重新认证", null);
        }
        JsonArray services = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (String id : licenseIds.split(",")) {
            JsonObject l = byId(state, id);
            if (l != null) {
                JsonObject s = l.deepCopy();
                s.addProperty("certificateName", l.get("licenseName").getAsString());
                services.add(s);
                names.append(names.length() > 0 ? "," : "").append(l.get("licenseName").getAsString());
            }
        }
        if (!licenseIds.isEmpty() && services.size() == 0) {
            return answer("-1", "证照不存在", null);
        }
        String holder = empty(call.param("licenseHolderCode")) ? holder(state, call) : call.param("licenseHolderCode");
        if (holder == null) {
            return answer("-1", "用户未登录", null);
        }
        JsonObject code = new JsonObject();
        code.addProperty("content", (licenseIds.isEmpty() ? "LWA1" : "LWA2") + java.util.UUID.randomUUID().toString().replace("-", ""));
        code.addProperty("targets", licenseIds.isEmpty() ? call.param("applicationId") : licenseIds);
        code.addProperty("names", licenseIds.isEmpty() ? call.param("applicationName") : names.toString());
        code.addProperty("holderCode", holder);
        code.addProperty("applicationId", String.valueOf(call.param("applicationId")));
        code.addProperty("level", String.valueOf(call.param("serviceSecurityLevel")));
        code.addProperty("used", false);
        code.addProperty("expiresAt", System.currentTimeMillis() + 1000L * licence(state).get("codeLifeSeconds").getAsInt());
        licence(state).getAsJsonArray("qrCodes").add(code);
        JsonObject data = new JsonObject();
        data.addProperty("qrCodeContent", code.get("content").getAsString());
        data.add("serviceList", services);
        return answer("0", "", data);
    }

    private static JsonObject issued(JsonObject state, String content) {
        for (JsonElement e : licence(state).getAsJsonArray("qrCodes")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray tracks(JsonObject state, String targetId, String holderCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : licence(state).getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("targetId").getAsString().equals(targetId) || holderCode != null && t.get("holderCode").getAsString().equals(holderCode) && t.get("applicationId").getAsString().equals(targetId)) {
                out.add(t);
            }
        }
        return out;
    }

    private static JsonArray page(JsonArray all, StubBackend.Call call) {
        int size = Integer.parseInt(call.param("size"));
        int from = (Math.max(1, Integer.parseInt(call.param("page"))) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonObject licence(JsonObject state) {
        return state.getAsJsonObject("licence");
    }

    static List<JsonObject> licences(JsonObject state, String holderCode) {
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

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** {@code size} entries of {@code all} from {@code from}, with the total: the licence lists' page. */
    static JsonObject page(JsonArray all, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("list", page);
        return data;
    }

    static JsonObject answer(String status, String message, Object data) {
        JsonObject head = new JsonObject();
        head.addProperty("status", status);
        head.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("head", head);
        out.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : new com.google.gson.JsonPrimitive((Boolean) data));
        return out;
    }
}
