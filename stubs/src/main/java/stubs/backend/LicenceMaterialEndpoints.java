package stubs.backend;

import static stubs.backend.LicenceEndpoints.answer;
import static stubs.backend.LicenceEndpoints.licence;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The licence gateway's material services (state under licence.materials): a user's materials with
 * their type, files and state ("1" signing, "2" signed, "3" failed), deletion and re-signing; the data
 * agent licences and applications for them (licence.agents), reminder settings per user (licence.notices; none saved: no reminders), the licence-life services of an area (licence.life); the calls handing licences by type name and type names by keyword to the host.
 */
final class LicenceMaterialEndpoints {
    private LicenceMaterialEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/V1/material/getTypeList", (call, state) -> answer("0", "", materials(state).get("types")));
        b.route("/material/getList", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : userMaterials(state, call.param("userId"), call.param("materialTypeValue"))) {
                list.add(m);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", String.valueOf(list.size()));
            data.add("list", list);
            return answer("0", "", data);
        });
        b.route("/V1/material/getInfo", (call, state) -> {
            JsonObject m = material(state, call.param("materialId"));
            return m == null ? answer("-1", "材料不存在", null) : answer("0", "", m);
        });
        b.route("/V2/material/get", (call, state) -> {
            JsonObject m = material(state, call.param("materialId"));
            return m == null || !m.get("userId").getAsString().equals(call.param("userId")) ? answer("-1", "材料不存在", null) : answer("0", "", m);
        });
        b.route("/V1/material/delete", (call, state) -> {
            JsonObject m = material(state, call.param("materialId"));
            if (m == null) {
                return answer("-1", "材料不存在", null);
            }
            materials(state).getAsJsonArray("items").remove(m);
            return answer("0", "", new JsonPrimitive(m.get("materialId").getAsString()));
        });
        b.route("/V1/material/reSign", (call, state) -> {
            JsonObject m = material(state, call.param("materialId"));
            if (m == null || !"3".equals(m.get("state").getAsString())) {
                return answer("-1", "材料不可重新签章", null);
            }
            m.addProperty("state", "1");
            return answer("0", "", true);
        });
        b.route("/V1/material/putian/saveSignPerson", (call, state) -> {
            JsonObject result = new JsonObject();
            result.addProperty("result", material(state, call.param("fileId")) != null);
            if (result.get("result").getAsBoolean()) {
                JsonObject signing = new JsonObject();
                signing.addProperty("fileId", call.param("fileId"));
                signing.add("signers", LicenceEndpoints.empty(call.param("signUserListJson")) ? new JsonArray() : new com.google.gson.JsonParser().parse(call.param("signUserListJson")));
                signing.addProperty("signMyself", Boolean.parseBoolean(call.param("signMyself")));
                if (!materials(state).has("signings")) {
                    materials(state).add("signings", new JsonArray());
                }
                materials(state).getAsJsonArray("signings").add(signing);
            }
            return answer("0", "", result);
        });
        b.route("/V1/material/putian/queryPutianMaterialList", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : materials(state).getAsJsonArray("putian")) {
                if (LicenceEndpoints.empty(call.param("materialName")) || e.getAsJsonObject().get("materialName").getAsString().contains(call.param("materialName"))) {
                    list.add(e);
                }
            }
            return answer("0", "", list);
        });
        b.route("/V1/material/putian/queryNotSignMaterialList", (call, state) -> {
            for (JsonElement e : materials(state).getAsJsonArray("putian")) {
                if (e.getAsJsonObject().get("materialId").getAsString().equals(call.param("fileId"))) {
                    JsonObject file = new JsonObject();
                    file.add("fileId", e.getAsJsonObject().get("materialId"));
                    file.add("url", e.getAsJsonObject().get("url"));
                    return answer("0", "", file);
                }
            }
            return answer("-1", "材料不存在", null);
        });
        b.route("/V1/getlicensebytypecode", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : licence(state).getAsJsonArray("licences")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("holderCode").getAsString().equals(call.param("idCard")) && java.util.Arrays.asList(call.param("typeCodeList").split(",")).contains(l.get("licenseName").getAsString())) {
                    list.add(l);
                }
            }
            return answer("0", "", list);
        });
        b.route("/certificate/type", (call, state) -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : licence(state).getAsJsonArray("licences")) {
                String name = e.getAsJsonObject().get("licenseName").getAsString();
                if (name.contains(call.param("licenseTypeName")) && !types.contains(new JsonPrimitive(name))) {
                    types.add(name);
                }
            }
            int size = Integer.parseInt(call.param("size"));
            JsonArray page = new JsonArray();
            for (int i = (Integer.parseInt(call.param("page")) - 1) * size; i >= 0 && i < Math.min(types.size(), Integer.parseInt(call.param("page")) * size); i++) {
                JsonObject t = new JsonObject();
                t.add("licenseTypeName", types.get(i));
                page.add(t);
            }
            return answer("0", "", page);
        });
        b.route("/common/queryNoticeSettingByUserId", (call, state) -> {
            if (LicenceEndpoints.empty(call.param("userId"))) {
                return answer("-1", "用户不存在", null);
            }
            JsonElement setting = licence(state).getAsJsonObject("notices").get(call.param("userId"));
            // a user who saved nothing yet is answered as new: no reminders
            return answer("0", "", setting != null ? setting : new com.google.gson.JsonParser().parse("{\"expiredDay\": 0, \"isInvalidNotice\": \"0\", \"annualInspectionDay\": 0, \"isSmsNotice\": \"0\"}"));
        });
        b.route("/common/addNoticeSetting", (call, state) -> {
            JsonObject notices = licence(state).getAsJsonObject("notices");
            if (LicenceEndpoints.empty(call.param("userId"))) {
                return answer("-1", "用户不存在", null);
            }
            notices.add(call.param("userId"), new com.google.gson.JsonParser().parse(call.param("settingJSON")));
            return answer("0", "", new JsonPrimitive("1"));
        });
        b.route("/ecpservices/V1/agent/selectAgentLicense", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : licence(state).getAsJsonArray("licences")) {
                if (e.getAsJsonObject().has("agentUserId") && e.getAsJsonObject().get("agentUserId").getAsString().equals(call.param("userId"))) {
                    list.add(e);
                }
            }
            return answer("0", "", list);
        });
        b.route("/ecpservices/V1/agent/licenseKeyList", (call, state) -> {
            JsonElement keys = agents(state).getAsJsonObject("keys").get(String.valueOf(call.param("areaCode")));
            return answer("0", "", keys == null ? new JsonArray() : keys);
        });
        b.route("/ecpservices/V1/agent/applyAgentLicense", (call, state) -> {
            JsonElement keys = agents(state).getAsJsonObject("keys").get(String.valueOf(call.param("areaCode")));
            boolean offered = false;
            for (JsonElement k : keys == null ? new JsonArray() : keys.getAsJsonArray()) {
                offered |= k.getAsJsonObject().get("licenseCondition").getAsString().equals(call.param("licenseCondition"));
            }
            if (offered) {
                JsonObject application = new JsonObject();
                for (String key : new String[]{"userName", "idCard", "areaCode", "licenseCondition"}) {
                    application.addProperty(key, call.param(key));
                }
                agents(state).getAsJsonArray("applications").add(application);
            }
            return answer("0", "", offered);
        });
        b.route("/licenseLife/serviceList", (call, state) -> {
            JsonElement services = licence(state).getAsJsonObject("life").get(String.valueOf(call.param("areaCode")));
            if (services == null) {
                return answer("-1", "该地区暂无服务", null);
            }
            JsonObject data = new JsonObject();
            data.add("serviceList", services);
            return answer("0", "", data);
        });
    }

    static JsonObject agents(JsonObject state) {
        return licence(state).getAsJsonObject("agents");
    }

    static JsonObject materials(JsonObject state) {
        return licence(state).getAsJsonObject("materials");
    }

    /** The user's materials, of one type when {@code type} is given. */
    static java.util.List<JsonObject> userMaterials(JsonObject state, String userId, String type) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : materials(state).getAsJsonArray("items")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("userId").getAsString().equals(userId) && (LicenceEndpoints.empty(type) || m.get("materialType").getAsString().equals(type))) {
                out.add(m);
            }
        }
        return out;
    }

    static JsonObject material(JsonObject state, String id) {
        for (JsonElement e : materials(state).getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("materialId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
