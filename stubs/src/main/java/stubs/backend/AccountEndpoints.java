package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Random;
import java.util.UUID;

/**
 * The stand-in backend's Csb account endpoints (see StubBackend). Accounts state, under portal.accounts:
 * - users: every account, {userId, userType ("NATURAL_PERSON" when absent, or "LEGAL_PERSON"), loginName, phone, password,
 *   name, idCard, authLevel, and for legal persons companyName, legalIdCode; "disabled": true once cancelled}. The top-level
 *   "user" (the demo user) is the same object as the first entry (added at start), so changes show through both.
 * - tokens: {accessToken: userId}. Every valid access token is also in portal.h5.tokens, where details.do checks it; a token
 *   there with no entry here belongs to the demo user. Use {@link #byToken} to find a token's account.
 * - refresh: {refreshToken: userId}; codes: {phone: the last SMS code sent}; alipay: {auth code: userId it signs in}.
 */
final class AccountEndpoints {
    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static JsonObject accounts(JsonObject state) {
        return state.getAsJsonObject("portal").getAsJsonObject("accounts");
    }

    /** The account an access token was issued to, or null when the token is not valid. */
    static JsonObject byToken(JsonObject state, String token) {
        if (!H5Endpoints.h5(state).getAsJsonArray("tokens").contains(new JsonPrimitive(String.valueOf(token)))) {
            return null;
        }
        JsonElement id = accounts(state).getAsJsonObject("tokens").get(token);
        return id == null ? state.getAsJsonObject("user") : find(state, "userId", id.getAsString(), null);
    }

    /** The account whose {@code key} is {@code value}, of the given userType (any when null). */
    static JsonObject find(JsonObject state, String key, String value, String type) {
        for (JsonElement e : accounts(state).getAsJsonArray("users")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has(key) && a.get(key).getAsString().equals(value) && (type == null || type.equals(typeOf(a)))) {
                return a;
            }
        }
        return null;
    }

    static void register(StubBackend backend) {
        JsonObject demo = backend.state().getAsJsonObject("user");
        if (!accounts(backend.state()).getAsJsonArray("users").contains(demo)) {
            accounts(backend.state()).getAsJsonArray("users").add(demo);
        }
        backend.route("/Csb/logon.do", (call, state) -> logon(state, call.param("loginName"), call.param("password"), NATURAL));
        backend.route("/Csb/legalLogin.do", (call, state) -> logon(state, call.param("loginName"), call.param("password"), LEGAL));
        backend.route("/Csb/sms.do", (call, state) -> sendCode(state, call.param("mobile"), NATURAL, true));
        backend.route("/Csb/smsOfLegal.do", (call, state) -> sendCode(state, call.param("mobile"), LEGAL, true));
        backend.route("/Csb/loginWithSms.do", (call, state) -> smsLogin(state, call, NATURAL));
        backend.route("/Csb/loginWithSmsOfLegal.do", (call, state) -> smsLogin(state, call, LEGAL));
        backend.route("/Csb/applogin.do", (call, state) -> {
            JsonElement id = accounts(state).getAsJsonObject("alipay").remove(String.valueOf(call.param("code")));
            return id == null ? fail("400", "支付宝授权码无效") : signIn(state, find(state, "userId", id.getAsString(), null));
        });
        backend.route("/Csb/legalDetails.do", (call, state) -> {
            JsonObject a = byToken(state, call.param("accessToken"));
            if (a == null) {
                JsonObject out = fail("401", "token无效");
                out.addProperty("error", "invalid_token");
                return out;
            }
            JsonObject data = new JsonObject();
            for (String k : new String[]{"userId", "phone", "companyName", "legalIdCode", "authLevel"}) {
                data.add(k, a.get(k));
            }
            data.add("username", a.get("loginName"));
            data.add("legalRepresentative", a.get("name"));
            return ok(data);
        });
        backend.route("/Csb/refreshToken.do", (call, state) -> {
            JsonElement id = accounts(state).getAsJsonObject("refresh").get(String.valueOf(call.param("refreshToken")));
            if (id == null || !id.getAsString().equals(call.param("userId"))) {
                return fail("invalid_grant", "登录已过期，请重新登录");
            }
            accounts(state).getAsJsonObject("refresh").remove(call.param("refreshToken"));
            return ok(issue(state, id.getAsString()));
        });
        // Registration: the code goes to a phone not yet registered, step one checks it, step two creates the account.
        backend.route("/Csb/register.do", (call, state) -> sendCode(state, call.param("username"), call.param("userType"), false));
        backend.route("/Csb/registerVerify1.do", (call, state) -> code(state, call.param("username"), call.param("code"), false)
                ? ok(null) : fail("400", "验证码错误"));
        backend.route("/Csb/registerVerify2.do", (call, state) -> {
            if (!code(state, call.param("phone"), call.param("captcha"), true)) {
                return fail("400", "验证码错误");
            }
            if (!String.valueOf(call.param("password")).equals(call.param("passwordConfirm"))) {
                return fail("400", "两次密码不一致");
            }
            if (find(state, "loginName", call.param("username"), null) != null) {
                return fail("400", "用户名已存在");
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", String.valueOf(30000 + accounts(state).getAsJsonArray("users").size()));
            a.addProperty("userType", call.param("userType"));
            a.addProperty("loginName", call.param("username"));
            a.addProperty("phone", call.param("phone"));
            a.addProperty("password", call.param("password"));
            a.addProperty(LEGAL.equals(call.param("userType")) ? "legalIdCode" : "idCard", call.param("idCode"));
            a.addProperty("authLevel", 0);
            accounts(state).getAsJsonArray("users").add(a);
            JsonObject data = new JsonObject();
            data.add("userId", a.get("userId"));
            return ok(data);
        });
        // Forgotten password: the code goes to the account's phone, then the new password is set with it.
        backend.route("/Csb/forgetPassword.do", (call, state) -> sendCode(state, call.param("username"), call.param("userType"), true));
        backend.route("/Csb/passwordSubmit.do", (call, state) -> {
            JsonObject a = find(state, "phone", call.param("mobile"), call.param("userType"));
            if (a == null || !code(state, call.param("mobile"), call.param("code"), true)) {
                return fail("400", "验证码错误");
            }
            if (!String.valueOf(call.param("newPassword")).equals(call.param("reNewPassword"))) {
                return fail("400", "两次密码不一致");
            }
            a.addProperty("password", call.param("newPassword"));
            return ok(null);
        });
    }

    static final String NATURAL = "NATURAL_PERSON", LEGAL = "LEGAL_PERSON";

    private static String typeOf(JsonObject account) {
        return account.has("userType") ? account.get("userType").getAsString() : NATURAL;
    }

    private static Object logon(JsonObject state, String name, String password, String type) {
        JsonObject a = find(state, "loginName", name, type);
        a = a == null ? find(state, "phone", name, type) : a;
        if (a == null || !a.get("password").getAsString().equals(password)) {
            return fail("400", "用户名或密码错误");
        }
        return signIn(state, a);
    }

    private static Object smsLogin(JsonObject state, StubBackend.Call call, String type) {
        JsonObject a = find(state, "phone", call.param("mobile"), type);
        return a != null && code(state, call.param("mobile"), call.param("captcha"), true) ? signIn(state, a) : fail("400", "验证码错误");
    }

    private static Object signIn(JsonObject state, JsonObject a) {
        if (a.has("disabled") && a.get("disabled").getAsBoolean()) {
            return fail("AccounNeedEnable", "该账号已被注销，是否重新激活？");
        }
        JsonObject data = new JsonObject();
        data.add("userId", a.get("userId"));
        data.add("username", a.has("loginName") ? a.get("loginName") : a.get("phone"));
        data.add("accessTokenDto", issue(state, a.get("userId").getAsString()));
        return ok(data);
    }

    private static JsonObject issue(JsonObject state, String userId) {
        JsonObject t = new JsonObject();
        t.addProperty("accessToken", "at-" + UUID.randomUUID());
        t.addProperty("refreshToken", "rt-" + UUID.randomUUID());
        H5Endpoints.h5(state).getAsJsonArray("tokens").add(t.get("accessToken"));
        accounts(state).getAsJsonObject("tokens").addProperty(t.get("accessToken").getAsString(), userId);
        accounts(state).getAsJsonObject("refresh").addProperty(t.get("refreshToken").getAsString(), userId);
        return t;
    }

    /** Sends a code to {@code phone}: only to a registered one when {@code registered}, else only to a new one. */
    private static Object sendCode(JsonObject state, String phone, String type, boolean registered) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("400", "手机号格式不正确");
        }
        JsonObject a = find(state, "phone", phone, type);
        if (registered && a == null) {
            return fail("400", "该手机号未注册");
        }
        if (!registered && a != null) {
            return fail("400", "该手机号已注册");
        }
        if (a != null && a.has("disabled") && a.get("disabled").getAsBoolean()) {
            return fail("AccounNeedEnable", "该账号已被注销，是否重新激活？");
        }
        accounts(state).getAsJsonObject("codes").addProperty(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok(null);
    }

    private static boolean code(JsonObject state, String phone, String code, boolean use) {
        JsonObject codes = accounts(state).getAsJsonObject("codes");
        boolean right = codes.has(String.valueOf(phone)) && codes.get(phone).getAsString().equals(code);
        if (right && use) {
            codes.remove(phone);
        }
        return right;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", "200");
        o.addProperty("message", "成功");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
