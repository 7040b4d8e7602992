package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;

/**
 * The stand-in backend's endpoints for real-name auth, the profile, account cancel/re-enable and PC login by QR
 * (see StubBackend). The signed-in account is found by its token (AccountEndpoints.byToken); writes go to that
 * account, so details.do answers with them. Own state under portal.profile: the resident registry the names are
 * checked against, face certifications and the PC sessions waiting for a phone.
 */
final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    static void register(StubBackend b) {
        // L1: the name must match the ID number in the resident registry.
        b.route("/Csb/registerVerify.do", (call, state) -> signedIn(call, state, u -> {
            if (!String.valueOf(call.param("realName")).equals(resident(state, call.param("idNumber")))) {
                return fail("姓名与身份证号码不一致");
            }
            u.addProperty("name", call.param("realName"));
            u.addProperty("idCard", call.param("idNumber"));
            u.addProperty("gender", call.param("gender"));
            u.addProperty("nation", call.param("nation"));
            u.addProperty("authLevel", Math.max(1, level(u)));
            return ok(null);
        }));
        // Face check: a certification per request; the face service marks it passed (certifications.<id>.passed).
        b.route("/Csb/initAuthentication.do", (call, state) -> signedIn(call, state, u -> {
            if (level(u) < 1) {
                return fail("请先通过L1实名认证");
            }
            JsonObject certs = profile(state).getAsJsonObject("certifications"), c = new JsonObject(), d = new JsonObject();
            String id = "CERT" + (certs.size() + 1);
            c.add("userId", u.get("userId"));
            c.addProperty("bizCode", call.param("bizCode"));
            c.addProperty("passed", false);
            certs.add(id, c);
            d.addProperty("certifyId", id);
            d.addProperty("certifyUrl", "https://certify.example/face?certifyId=" + id);
            return ok(d);
        }));
        b.route("/Csb/authentication_result.do", ProfileEndpoints::certification);
        b.route("/Csb/authenticationLevel.do", ProfileEndpoints::certification);
        // Legal person: the representative must match the ID number; the credit code has 18 characters.
        b.route("/Csb/legalLevel.do", (call, state) -> signedIn(call, state, u -> {
            if (String.valueOf(call.param("creditCode")).length() != 18) {
                return fail("统一社会信用代码不正确");
            }
            if (!String.valueOf(call.param("legalRepresentative")).equals(resident(state, call.param("idCode")))) {
                return fail("法定代表人姓名与身份证号码不一致");
            }
            for (String k : new String[]{"legalType", "companyName", "creditCode", "gender", "nation"}) {
                u.addProperty(k, call.param(k));
            }
            u.addProperty("name", call.param("legalRepresentative"));
            u.addProperty("legalIdCode", call.param("idCode"));
            return ok(null);
        }));
        b.route("/Csb/modifyNickName.do", (call, state) -> signedIn(call, state, u -> {
            u.addProperty("displayName", call.param("displayName"));
            return ok(null);
        }));
        // The image comes as Base64 with "src" written as "izzjmportal"; anything else is refused.
        b.route("/Csb/avatarUpload.do", (call, state) -> signedIn(call, state, u -> {
            byte[] png;
            try {
                png = Base64.getDecoder().decode(String.valueOf(call.param("base64Image")).replace("izzjmportal", "src"));
            } catch (IllegalArgumentException e) {
                png = new byte[0];
            }
            if (png.length == 0) {
                return fail("头像格式不正确");
            }
            int n = profile(state).get("avatars").getAsInt() + 1;
            profile(state).addProperty("avatars", n);
            u.addProperty("avatarUuid", "AV" + n);
            u.addProperty("avatarUrl", "/avatar/" + u.get("userId").getAsString() + "/" + n + ".png");
            return ok(null);
        }));
        // Cancel: the password must match; the account is closed and its tokens withdrawn.
        b.route("/Csb/disableUser.do", (call, state) -> signedIn(call, state, u -> {
            if (!String.valueOf(call.param("password")).equals(u.get("password").getAsString())) {
                return fail("密码错误");
            }
            u.addProperty("disabled", true);
            H5Endpoints.h5(state).getAsJsonArray("tokens").remove(new JsonPrimitive(call.param("token")));
            AccountEndpoints.accounts(state).getAsJsonObject("tokens").remove(call.param("token"));
            return ok(null);
        }));
        // Re-enable: name, ID number and phone must be those of a closed account.
        b.route("/Csb/enaleUser.do", (call, state) -> {
            JsonObject u = AccountEndpoints.find(state, "idCard", call.param("idCard"), null);
            if (u == null || !u.get("name").getAsString().equals(call.param("realName")) || !u.get("phone").getAsString().equals(call.param("mobile"))) {
                return fail("身份信息与账号不符");
            }
            if (!u.has("disabled") || !u.get("disabled").getAsBoolean()) {
                return fail("该账号未注销");
            }
            u.addProperty("disabled", false);
            return ok(null);
        });
        // PC login by QR: the phone's user confirms a session the PC page opened.
        b.route("/loginCallback.do", (call, state) -> signedIn(call, state, u -> {
            JsonObject s = pcSession(state, call.param("randomToken"));
            if (s == null || !"waiting".equals(s.get("status").getAsString())) {
                return fail("二维码已失效，请刷新后重试");
            }
            s.addProperty("status", "authorized");
            s.add("userId", u.get("userId"));
            s.addProperty("category", call.param("category"));
            return ok(null);
        }));
        b.route("/faceIdCallback.do", (call, state) -> {
            JsonObject s = pcSession(state, call.param("randomToken"));
            if (s == null || !"waiting".equals(s.get("status").getAsString())) {
                return fail("二维码已失效，请刷新后重试");
            }
            boolean passed = Boolean.parseBoolean(call.param("faceStatus"));
            s.addProperty("status", passed ? "faceVerified" : "faceFailed");
            s.addProperty("userId", call.param("userId"));
            return ok(null);
        });
    }

    interface UserAction {
        Object apply(JsonObject user);
    }

    /** Runs {@code action} for the user the token names; an unknown or withdrawn token is refused as invalid_token. */
    private static Object signedIn(StubBackend.Call call, JsonObject state, UserAction action) {
        String token = call.param("token") != null ? call.param("token") : call.param("access_token");
        JsonObject u = AccountEndpoints.byToken(state, token);
        if (u == null) {
            JsonObject o = fail("登录已过期");
            o.addProperty("error", "invalid_token");
            return o;
        }
        return action.apply(u);
    }

    private static Object certification(StubBackend.Call call, JsonObject state) {
        return signedIn(call, state, u -> {
            JsonElement c = profile(state).getAsJsonObject("certifications").get(String.valueOf(call.param("certifyId")));
            if (c == null || !c.getAsJsonObject().get("userId").equals(u.get("userId"))) {
                return fail("认证记录不存在");
            }
            boolean passed = c.getAsJsonObject().get("passed").getAsBoolean();
            if (passed) {
                u.addProperty("authLevel", 2);
            }
            JsonObject d = new JsonObject();
            d.addProperty("passed", passed);
            return ok(d);
        });
    }

    private static int level(JsonObject u) {
        return u.has("authLevel") ? u.get("authLevel").getAsInt() : 0;
    }

    static JsonObject profile(JsonObject state) {
        return state.getAsJsonObject("portal").getAsJsonObject("profile");
    }

    private static String resident(JsonObject state, String idCode) {
        JsonElement name = profile(state).getAsJsonObject("residents").get(String.valueOf(idCode));
        return name == null ? null : name.getAsString();
    }

    private static JsonObject pcSession(JsonObject state, String randomToken) {
        JsonElement s = profile(state).getAsJsonObject("pcSessions").get(String.valueOf(randomToken));
        return s == null ? null : s.getAsJsonObject();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = HomeTabsEndpoints.envelope("data", data);
        o.addProperty("code", "200");
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", "500");
        o.addProperty("message", message);
        return o;
    }
}
