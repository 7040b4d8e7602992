package stubs.backend;

import static stubs.backend.LicenceEndpoints.answer;
import static stubs.backend.LicenceEndpoints.empty;
import static stubs.backend.LicenceEndpoints.holder;
import static stubs.backend.LicenceEndpoints.licence;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Licence gateway routes of the SDK's data calls for the host (Dzzz facade): the requesting user's frequent
 * licences, the area's activities (licence.banners), licence lists behind a list authorisation
 * (licence.listAuths), authorisations to collect a licence file (licence.usedAuths), the auth code that updates
 * a registration (licence.authCodes), and the licences or materials of one type for the host's pick. The
 * requesting user is the session of the request's token.
 */
final class LicenceHostEndpoints {
    private LicenceHostEndpoints() {
    }

    static void register(StubBackend b) {
        // the holder's valid licences, most authorised first
        b.route("/user/frequentLicenseList", (call, state) -> {
            List<JsonObject> held = new ArrayList<>();
            for (JsonObject l : LicenceEndpoints.licences(state, String.valueOf(holder(state, call)))) {
                if ("licenseList".equals(l.get("kind").getAsString()) && "1".equals(l.get("stateType").getAsString())) {
                    held.add(l);
                }
            }
            held.sort((x, y) -> uses(state, y) - uses(state, x));
            JsonArray list = new JsonArray();
            held.forEach(list::add);
            return answer("0", "", list);
        });
        b.route("/activity/getActivityServiceList", (call, state) -> {
            JsonElement banners = licence(state).getAsJsonObject("banners").get(String.valueOf(call.param("areaCode")));
            return answer("0", "", banners == null ? new JsonArray() : banners);
        });
        // a list authorisation for the requesting holder: kind (userInfo, "2" proofs) and page (systemInfo) of the list
        b.route("/V1/common/getLicenseListAuth", (call, state) -> {
            if (holder(state, call) == null) {
                return answer("-1", "用户未登录", null);
            }
            JsonObject auth = new JsonObject();
            auth.addProperty("listAuthId", UUID.randomUUID().toString().replace("-", ""));
            auth.addProperty("holderCode", holder(state, call));
            list(state, "listAuths").add(auth);
            return answer("0", "", auth);
        });
        b.route("/V1/common/getLicenseList", (call, state) -> {
            JsonObject auth = null;
            for (JsonElement e : list(state, "listAuths")) {
                if (e.getAsJsonObject().get("listAuthId").getAsString().equals(call.param("listAuthId"))) {
                    auth = e.getAsJsonObject();
                }
            }
            if (auth == null) {
                return answer("-1", "授权无效", null);
            }
            list(state, "listAuths").remove(auth);
            JsonArray all = new JsonArray();
            for (JsonObject l : LicenceEndpoints.licences(state, auth.get("holderCode").getAsString())) {
                if (("2".equals(call.param("userInfo")) ? "proveList" : "licenseList").equals(l.get("kind").getAsString())) {
                    all.add(l);
                }
            }
            int from = (Math.max(1, empty(call.param("systemInfo")) ? 1 : Integer.parseInt(call.param("systemInfo"))) - 1) * 10;
            return answer("0", "", LicenceEndpoints.page(all, from, 10));
        });
        // the holder lets an agent (certificate number userInfo, type systemInfo) collect a licence file by its download code
        b.route("/V1/common/getLicenseUsedAuth", (call, state) -> {
            if (holder(state, call) == null) {
                return answer("-1", "用户未登录", null);
            }
            if (empty(call.param("userInfo")) || empty(call.param("systemInfo")) || empty(call.param("content"))) {
                return answer("-1", "必填参数不能为空", null);
            }
            JsonObject auth = new JsonObject();
            auth.addProperty("usedAuthId", UUID.randomUUID().toString().replace("-", ""));
            auth.addProperty("holderCode", holder(state, call));
            auth.addProperty("agentCertNo", call.param("userInfo"));
            auth.addProperty("agentCertType", call.param("systemInfo"));
            auth.addProperty("downloadCode", call.param("content"));
            list(state, "usedAuths").add(auth);
            return answer("0", "", auth);
        });
        b.route("/sdk/register/authcode", (call, state) -> {
            if (empty(call.param("idCard"))) {
                return answer("-1", "必填参数不能为空", null);
            }
            JsonObject code = new JsonObject();
            code.addProperty("authCode", UUID.randomUUID().toString().replace("-", ""));
            code.addProperty("idCard", call.param("idCard"));
            list(state, "authCodes").add(code);
            return answer("0", "", code);
        });
        // an issued auth code (used up) lets the registration be updated as /sdk/register does
        b.route("/sdk/register/update", (call, state) -> {
            for (JsonElement e : list(state, "authCodes")) {
                if (e.getAsJsonObject().get("authCode").getAsString().equals(call.param("authCode"))) {
                    list(state, "authCodes").remove(e);
                    return LicenceEndpoints.register(call, state);
                }
            }
            return answer("-1", "授权码无效", null);
        });
        // type "1" licences, "2" proofs of the name typeId; otherwise materials of the type value typeId
        b.route("/zhengzhou/V1/getLicenseOrmaterialByTypeList", (call, state) -> {
            String holder = String.valueOf(holder(state, call));
            JsonArray found = new JsonArray();
            if ("1".equals(call.param("type")) || "2".equals(call.param("type"))) {
                for (JsonObject l : LicenceEndpoints.licences(state, holder)) {
                    if (("1".equals(call.param("type")) ? "licenseList" : "proveList").equals(l.get("kind").getAsString()) && l.get("licenseName").getAsString().equals(call.param("typeId"))) {
                        found.add(item(l.get("licenseId"), l.get("licenseName"), l.get("dept"), l.get("validTimeBegin")));
                    }
                }
            } else {
                for (java.util.Map.Entry<String, JsonElement> user : licence(state).getAsJsonObject("scanning").getAsJsonObject("holders").entrySet()) {
                    for (JsonObject m : user.getValue().getAsString().equals(holder) ? LicenceMaterialEndpoints.userMaterials(state, user.getKey(), call.param("typeId")) : new ArrayList<JsonObject>()) {
                        found.add(item(m.get("materialId"), m.get("materialName"), null, m.get("updateTime")));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("resultList", found);
            return answer("0", "", data);
        });
    }

    private static JsonObject item(JsonElement id, JsonElement name, JsonElement authority, JsonElement time) {
        JsonObject o = new JsonObject();
        o.add("id", id);
        o.add("name", name);
        o.add("issuingAuthorityName", authority);
        o.add("time", time);
        return o;
    }

    /** How often the licence was authorised (licence.tracks). */
    private static int uses(JsonObject state, JsonObject licence) {
        int n = 0;
        for (JsonElement t : licence(state).getAsJsonArray("tracks")) {
            n += t.getAsJsonObject().get("targetId").equals(licence.get("licenseId")) ? 1 : 0;
        }
        return n;
    }

    /** A list under licence, made on first use. */
    private static JsonArray list(JsonObject state, String name) {
        if (!licence(state).has(name)) {
            licence(state).add(name, new JsonArray());
        }
        return licence(state).getAsJsonArray(name);
    }
}
