package stubs.backend;

import static stubs.backend.LicenceEndpoints.answer;
import static stubs.backend.LicenceEndpoints.empty;
import static stubs.backend.LicenceEndpoints.licence;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Licence gateway: proof applications, missing-licence registrations, corrections, collecting
 * licences by type, evidence records. Envelope {head:{status,message}, data}. An application's progress
 * moves one stage each time it is looked at: submitted (0) → in process (1) → passed (2) or refused (3).
 */
final class ProofEndpoints {
    private static final String[] STAGES = {"已提交", "处理中", "审核通过", "审核未通过"};

    private ProofEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/proof/areaList", (call, state) -> ok(licence(state).get("proofAreas")));
        b.route("/supplement/areaList", (call, state) -> ok(licence(state).get("proofAreas")));
        b.route("/proof/catalogList", (call, state) -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : licence(state).getAsJsonArray("proofCatalogues")) {
                if (c.getAsJsonObject().get("areaCode").getAsString().equals(call.param("regionCode"))) {
                    out.add(c);
                }
            }
            return ok(out);
        });
        b.route("/proof/catalogInfo", (call, state) -> {
            JsonObject c = find(licence(state).getAsJsonArray("proofCatalogues"), "catalogId", call.param("catalogId"));
            return c == null ? fail("事项不存在") : ok(c);
        });
        b.route("/proof/submitApply", (call, state) -> {
            JsonObject c = find(licence(state).getAsJsonArray("proofCatalogues"), "catalogId", call.param("catalogId"));
            if (c == null || empty(call.param("holderCode"))) {
                return fail("事项不存在");
            }
            JsonObject form = new JsonParser().parse(call.param("materialJson")).getAsJsonObject();
            for (int i = 0; i < form.getAsJsonArray("chName").size(); i++) {
                if ("1".equals(str(form.getAsJsonArray("require").get(i))) && empty(str(form.getAsJsonArray("value").get(i)))) {
                    return fail("请填写" + str(form.getAsJsonArray("chName").get(i)));
                }
            }
            JsonObject a = apply(state, "proofApplications", "PA", call);
            a.add("proveName", c.get("licenseName"));
            a.add("Dept", c.get("issueUnitname"));
            a.add("rejectMsg", c.get("rejectMsg"));
            return ok(a.get("id"));
        });
        b.route("/proof/applyList", (call, state) -> ok(holderRecords(state, "proofApplications", call)));
        b.route("/proof/applyProcessInfo", (call, state) -> progress(state, "proofApplications", call));

        b.route("/supplement/catalogList", (call, state) -> {
            JsonArray out = new JsonArray();
            boolean names = "1".equals(call.param("licenseNameIsRex"));
            for (JsonElement e : licence(state).getAsJsonArray("repairCatalogues")) {
                JsonObject c = e.getAsJsonObject();
                String name = c.get("licenseName").getAsString();
                if (c.get("areaCode").getAsString().equals(call.param("areaCode"))
                        && (names ? name.contains(String.valueOf(call.param("licenseName"))) && !contains(out, name)
                        : name.equals(call.param("licenseName")) && c.get("deptName").getAsString().contains(String.valueOf(call.param("deptNameRex"))))) {
                    out.add(c);
                }
            }
            return ok(out);
        });
        b.route("/supplement/submitApply", (call, state) -> {
            for (String key : new String[]{"areaCode", "licenseName", "holderCode", "imgBase64"}) {
                if (empty(call.param(key))) {
                    return fail("请确认必填信息是否填写");
                }
            }
            for (JsonElement e : holderRecords(state, "repairs", call)) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("certificateName").getAsString().equals(call.param("licenseName")) && !"2".equals(r.get("applyStatus").getAsString())) {
                    return ok(r.get("id"));
                }
            }
            JsonObject r = apply(state, "repairs", "BZ", call);
            r.addProperty("certificateName", call.param("licenseName"));
            r.addProperty("certificateNumber", call.param("licenseNumber"));
            r.addProperty("handleUnitName", call.param("handleUnitName"));
            if (empty(call.param("licenseNumber"))) {
                r.addProperty("rejectMsg", "未提供纸质证照编号");
            }
            return ok(null);
        });
        b.route("/supplement/applyList", (call, state) -> ok(holderRecords(state, "repairs", call)));
        b.route("/supplement/applyProcessInfo", (call, state) -> progress(state, "repairs", call));

        b.route("/correct/submitApply", (call, state) -> {
            if (empty(call.param("licenseId")) || empty(call.param("remark").trim()) || empty(call.param("imgBase64"))) {
                return fail("请填写纠错说明并上传照片");
            }
            JsonObject r = apply(state, "corrections", "JC", call);
            r.addProperty("certificateName", call.param("licenseName"));
            r.addProperty("certificateNumber", call.param("licenseNumber"));
            r.addProperty("updateInfo", call.param("remark").trim());
            r.addProperty("handleUnitName", "郑州市大数据局");
            return ok(r.get("id"));
        });
        b.route("/correct/applyProcessInfo", (call, state) -> progress(state, "corrections", call));

        b.route("/zhengzhou/V1/getCatalogList", (call, state) -> ok(licence(state).get("collectTypes")));
        b.route("/zhengzhou/V1/getLicenseList", (call, state) -> {
            JsonObject type = find(licence(state).getAsJsonArray("collectTypes"), "tycertcatCode", call.param("typeCode"));
            JsonElement holder = licence(state).getAsJsonObject("sessions").get(String.valueOf(call.param("token")));
            JsonArray list = new JsonArray();
            for (JsonElement e : licence(state).getAsJsonArray("licences")) {
                JsonObject l = e.getAsJsonObject();
                if (type != null && l.get("holderCode").equals(holder) && type.getAsJsonArray("licenseNames").contains(l.get("licenseName"))) {
                    list.add(l);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("list", list);
            return ok(data);
        });

        b.route("/evidence/list", (call, state) -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : licence(state).getAsJsonArray("evidence")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userCode").getAsString().equals(call.param("userCode")) && r.get("type").getAsString().equals(call.param("type"))) {
                    all.add(r);
                }
            }
            int size = Integer.parseInt(call.param("size"));
            JsonArray page = new JsonArray();
            for (int i = (Integer.parseInt(call.param("page")) - 1) * size; i >= 0 && i < Math.min(all.size(), Integer.parseInt(call.param("page")) * size); i++) {
                page.add(all.get(i));
            }
            return page.size() == 0 ? answer("1", "暂无记录", null) : ok(page);
        });
        b.route("/evidence/get", (call, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : licence(state).getAsJsonArray("evidence")) {
                if (e.getAsJsonObject().get("blockchainId").getAsString().equals(call.param("blockRecordId"))) {
                    list.addAll(e.getAsJsonObject().getAsJsonArray("entries"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return list.size() == 0 ? fail("存证记录不存在") : ok(data);
        });
    }

    private static JsonObject apply(JsonObject state, String kind, String prefix, StubBackend.Call call) {
        JsonArray all = licence(state).getAsJsonArray(kind);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JsonObject a = new JsonObject();
        a.addProperty("id", prefix + (all.size() + 1));
        a.addProperty("proveApplyId", prefix + (all.size() + 1));
        a.addProperty("holderCode", call.param("holderCode"));
        a.addProperty("applyTime", now);
        a.addProperty("licenseFile", "");
        stage(a, 0);
        all.add(a);
        return a;
    }

    private static void stage(JsonObject a, int stage) {
        a.addProperty("applyStatus", String.valueOf(stage));
        a.addProperty("applyStatusCn", STAGES[stage]);
        JsonObject audit = new JsonObject();
        audit.addProperty("applyStatus", String.valueOf(stage));
        audit.addProperty("applyStatusCn", STAGES[stage]);
        audit.addProperty("applyTime", a.get("applyTime").getAsString());
        audit.addProperty("auditTime", stage < 2 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        audit.addProperty("auditMsg", stage == 3 ? a.get("rejectMsg").getAsString() : stage == 2 ? "审核通过" : "");
        a.add("auditRecord", audit);
    }

    private static Object progress(JsonObject state, String kind, StubBackend.Call call) {
        JsonObject a = find(licence(state).getAsJsonArray(kind), "id", call.param("recordId"));
        if (a == null) {
            return fail("申请记录不存在");
        }
        JsonObject shown = a.deepCopy();
        int stage = a.get("applyStatus").getAsInt();
        if (stage < 2) {
            stage(a, stage == 0 ? 1 : a.has("rejectMsg") && !a.get("rejectMsg").isJsonNull() ? 3 : 2);
        }
        return ok(shown);
    }

    private static JsonArray holderRecords(JsonObject state, String kind, StubBackend.Call call) {
        JsonArray out = new JsonArray();
        for (JsonElement e : licence(state).getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("holderCode").getAsString().equals(call.param("holderCode"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static boolean contains(JsonArray list, String name) {
        return find(list, "licenseName", name) != null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        return answer("0", "", data);
    }

    private static JsonObject fail(String message) {
        return answer("-1", message, null);
    }
}
