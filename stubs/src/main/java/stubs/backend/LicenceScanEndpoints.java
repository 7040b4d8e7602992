package stubs.backend;

import static stubs.backend.LicenceEndpoints.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Licence gateway routes for licence pictures, scanned codes and window authorisation, state under
 * licence.scanning: "images" maps a licence id to its picture file ids; "windowLogins" are the login codes the
 * service windows show (a scan signs in once); "deviceCodes" the random codes handed to devices;
 * "windowAuths" the windows' authorisation codes with the licence names they collect (a {materialName, sourceType "1"} entry asks for the user's own material, see WindowEndpoints), "holders" user id to holder code. Licence
 * and identity codes scanned by another user must be ones the gateway issued (licence.qrCodes), unused
 * and unexpired; a scan uses them up.
 */
final class LicenceScanEndpoints {
    private LicenceScanEndpoints() {
    }

    static void register(StubBackend b) {
        b.route("/license/certificate/list", (call, state) -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : LicenceEndpoints.licence(state).getAsJsonArray("licences")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("holderCode").getAsString().equals(call.param("holderCode")) && "licenseList".equals(l.get("kind").getAsString()) && call.param("stateType").equals(l.get("stateType").getAsString())) {
                    all.add(l);
                }
            }
            int size = Integer.parseInt(call.param("pageSize"));
            JsonArray page = new JsonArray();
            for (int i = (Integer.parseInt(call.param("page")) - 1) * size; i >= 0 && i < Math.min(all.size(), Integer.parseInt(call.param("page")) * size); i++) {
                page.add(all.get(i));
            }
            return answer("0", "", page);
        });
        b.route("/license/getLicenseDetail", (call, state) -> pictures(state, call.param("licenseId")));
        b.route("/license/certificate/imageList", (call, state) -> pictures(state, call.param("licenseId")));
        b.route("/license/employLicense", (call, state) -> {
            JsonObject code = use(state, call.param("qrContent"));
            if (code.has("refused")) {
                return code.get("refused");
            }
            JsonObject l = new JsonObject();
            l.add("licenseIds", code.get("targets"));
            l.add("licenseNames", code.get("names"));
            l.addProperty("category", "1");
            return answer("0", "", l);
        });
        b.route("/license/employUser", (call, state) -> {
            JsonObject code = use(state, call.param("qrContent"));
            if (code.has("refused")) {
                return code.get("refused");
            }
            // the code's holder, named as on the holder's licences
            JsonObject user = new JsonObject();
            for (JsonObject l : LicenceEndpoints.licences(state, code.get("holderCode").getAsString())) {
                user.add("userName", l.get("holder"));
            }
            user.add("userIdCard", code.get("holderCode"));
            code.addProperty("shownTo", call.param("operatorName"));
            return answer("0", "", user);
        });
        b.route("/license/qrvalue", (call, state) -> scanned(state, call.param("qrValue"), "licenseId"));
        b.route("/qrCode/getFormUrl", (call, state) -> scanned(state, call.param("qrContent"), "url"));
        b.route("/qrCode/checkMaterialAuthQrCode", (call, state) -> scanned(state, call.param("qrContent"), "materialId"));
        b.route("/material/pt/verifyTempScanQrCode", (call, state) -> scanned(state, call.param("qrContent"), "fileId"));
        b.route("/material/getMaterialUseQrCodeInfo", (call, state) -> {
            if (call.param("signatureValue") == null || scanning(state).getAsJsonArray("deviceCodes").size() == 0) {
                return answer("-305", "签名校验失败，请重新认证", null);
            }
            scanning(state).getAsJsonArray("deviceCodes").remove(0);
            return SignEndpoints.signedCode(state, scanned(state, call.param("qrCodeContent"), "docSignUrl"), call.param("signatureValue"));
        });
        b.route("/user/qr_code/getLicenseLoginQrCodeInfo", (call, state) -> {
            JsonObject w = window(state, call.param("qrContent"));
            return w == null ? answer("-1", "二维码无效", null) : answer("0", "", w);
        });
        b.route("/user/qr_code/validateLicenseLoginQrCode", (call, state) -> {
            JsonObject w = window(state, call.param("qrContent"));
            if (w == null || w.has("userId")) {
                return answer("-1", w == null ? "二维码无效" : "二维码已使用", null);
            }
            if (call.param("signatureValue") == null || scanning(state).getAsJsonArray("deviceCodes").size() == 0) {
                return answer("-305", "签名校验失败，请重新认证", null);
            }
            scanning(state).getAsJsonArray("deviceCodes").remove(0);
            w.addProperty("userId", call.param("userId"));
            return answer("0", "", new JsonPrimitive("登录成功"));
        });
        b.route("/qrCode/getLicenseUseQrCodeInfo", (call, state) -> {
            JsonObject w = windowAuth(state, call.param("qrContent"));
            JsonElement holder = scanning(state).getAsJsonObject("holders").get(String.valueOf(call.param("userId")));
            if (w == null || holder == null) {
                return answer("-1", "二维码无效", null);
            }
            JsonObject info = new JsonObject();
            info.add("applyWindowInfo", w.get("applyWindowInfo"));
            info.add("serviceName", w.get("serviceName"));
            w.addProperty("issued", java.util.UUID.randomUUID().toString());
            info.add("qrcodeEncryptContent", w.get("issued"));
            JsonArray contents = new JsonArray();
            for (JsonElement m : w.getAsJsonArray("materials")) {
                JsonObject c = new JsonObject();
                if (m.isJsonObject()) {
                    // a material the window collects from the user's own materials (sourceType "1")
                    c.add("materialName", m.getAsJsonObject().get("materialName"));
                    c.add("sourceType", m.getAsJsonObject().get("sourceType"));
                    c.add("data", WindowEndpoints.userMaterials(state, call.param("userId"), m.getAsJsonObject().get("materialName").getAsString()));
                    contents.add(c);
                    continue;
                }
                c.add("materialName", m);
                c.addProperty("sourceType", "0");
                JsonArray data = new JsonArray();
                for (JsonElement e : LicenceEndpoints.licence(state).getAsJsonArray("licences")) {
                    JsonObject l = e.getAsJsonObject();
                    if (l.get("holderCode").equals(holder) && l.get("licenseName").equals(m)) {
                        JsonObject d = new JsonObject();
                        d.add("certificateName", l.get("licenseName"));
                        d.add("certificateNumber", l.get("licenseNumber"));
                        d.add("certificateIssuingOrganization", l.get("dept"));
                        d.add("certificateIdentifier", l.get("licenseId"));
                        d.add("certificateType", l.get("licenseName"));
                        d.addProperty("stateKey", "1");
                        data.add(d);
                    }
                }
                c.add("data", data);
                contents.add(c);
            }
            info.add("qrContents", contents);
            return answer("0", "", info);
        });
        b.route("/qrCode/validateLicenseUseQrCode", (call, state) -> {
            JsonObject w = null;
            for (JsonElement e : scanning(state).getAsJsonArray("windowAuths")) {
                if (e.getAsJsonObject().has("issued") && e.getAsJsonObject().get("issued").getAsString().equals(call.param("qrContent"))) {
                    w = e.getAsJsonObject();
                }
            }
            JsonElement holder = scanning(state).getAsJsonObject("holders").get(String.valueOf(call.param("userId")));
            if (w == null || holder == null) {
                return answer("-1", "二维码无效", null);
            }
            if (call.param("signatureValue") == null || scanning(state).getAsJsonArray("deviceCodes").size() == 0) {
                return answer("-305", "签名校验失败，请重新认证", null);
            }
            scanning(state).getAsJsonArray("deviceCodes").remove(0);
            w.remove("issued");
            JsonArray given = new JsonArray();
            for (JsonElement c : new com.google.gson.JsonParser().parse(call.param("qrAuthContent")).getAsJsonArray()) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("data")) {
                    given.add(d.getAsJsonObject().get("certificateIdentifier"));
                    // a footprint for each licence given to the window
                    LicenceEndpoints.track(state, d.getAsJsonObject().get("certificateIdentifier").getAsString(), holder.getAsString(),
                            "", w.get("applyWindowInfo").getAsString(), d.getAsJsonObject().get("certificateName").getAsString(), String.valueOf(call.param("serviceSecurityLevel")));
                }
            }
            w.add("authorised", given);
            w.addProperty("userId", call.param("userId"));
            return answer("0", "", new JsonPrimitive("已向" + w.get("applyWindowInfo").getAsString() + "提交" + given.size() + "份证照"));
        });
        b.route("/common/makeLicenseUseRadomCode", LicenceScanEndpoints::randomCode);
        b.route("/common/makeDeviceRandomCode", LicenceScanEndpoints::randomCode);
    }

    /** A code a window or form system printed (licence.scanning.scanCodes), answered only on the endpoint its kind serves. */
    private static JsonObject scanned(JsonObject state, String content, String kind) {
        JsonElement c = scanning(state).getAsJsonObject("scanCodes").get(String.valueOf(content));
        return c == null || !c.getAsJsonObject().has(kind) ? answer("-1", "二维码无效", null) : answer("0", "", c);
    }

    private static JsonObject randomCode(StubBackend.Call call, JsonObject state) {
        if (call.param("userPhone") == null || call.param("deviceSerialNo") == null) {
            return answer("-1", "设备信息不能为空", null);
        }
        JsonObject code = new JsonObject();
        code.addProperty("value", java.util.UUID.randomUUID().toString().replace("-", ""));
        scanning(state).getAsJsonArray("deviceCodes").add(code.get("value"));
        return answer("0", "", code);
    }

    private static JsonObject pictures(JsonObject state, String licenseId) {
        JsonObject l = null;
        for (JsonElement e : state.getAsJsonObject("licence").getAsJsonArray("licences")) {
            if (e.getAsJsonObject().get("licenseId").getAsString().equals(licenseId)) {
                l = e.getAsJsonObject().deepCopy();
            }
        }
        if (l == null) {
            return answer("-1", "证照不存在", null);
        }
        JsonElement files = scanning(state).getAsJsonObject("images").get(licenseId);
        l.add("fileIdList", files == null ? new JsonArray() : files);
        l.addProperty("route", l.get("souceSystem").getAsString());
        return answer("0", "", l);
    }

    private static JsonObject use(JsonObject state, String content) {
        for (JsonElement e : state.getAsJsonObject("licence").getAsJsonArray("qrCodes")) {
            JsonObject code = e.getAsJsonObject();
            if (code.get("content").getAsString().equals(content)) {
                JsonObject refused = code.get("used").getAsBoolean() ? answer("-2", "二维码已使用", null)
                        : System.currentTimeMillis() > code.get("expiresAt").getAsLong() ? answer("-3", "二维码已过期", null) : null;
                if (refused != null) {
                    JsonObject out = new JsonObject();
                    out.add("refused", refused);
                    return out;
                }
                code.addProperty("used", true);
                return code;
            }
        }
        JsonObject out = new JsonObject();
        out.add("refused", answer("-1", "二维码无效", null));
        return out;
    }

    private static JsonObject window(JsonObject state, String content) {
        for (JsonElement e : scanning(state).getAsJsonArray("windowLogins")) {
            if (e.getAsJsonObject().get("qrContent").getAsString().equals(content)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject windowAuth(JsonObject state, String content) {
        for (JsonElement e : scanning(state).getAsJsonArray("windowAuths")) {
            if (e.getAsJsonObject().get("qrContent").getAsString().equals(content)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject scanning(JsonObject state) {
        return state.getAsJsonObject("licence").getAsJsonObject("scanning");
    }
}
