package com.eldero.android.product.component.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.model.UserBlf;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.utils.DbUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.eldero.android.product.utils.RxBus;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: a user signed in with the portal's token, as a login leaves them; the backend's copy of that user. */
public final class UserFlow {
    public static final String TOKEN = "tok-profile";

    private UserFlow() {
    }

    /** The demo user as the backend holds it, reset to the seed's values with {@code fields} on top, signed in with TOKEN. */
    public static JsonObject serverUser(String fields) {
        JsonObject user = AppFlow.backend().state().getAsJsonObject("user");
        for (String k : user.keySet().toArray(new String[0])) {
            user.remove(k);
        }
        put(user, "{userId:'10001',phone:'13800000000',name:'张三',password:'Passw0rd',idCard:'410101199001011234',authLevel:1}");
        return signIn("10001", fields);
    }

    /** The backend's account {@code userId} with {@code fields} set, TOKEN issued to it. */
    public static JsonObject signIn(String userId, String fields) {
        JsonObject state = AppFlow.backend().state(), accounts = state.getAsJsonObject("portal").getAsJsonObject("accounts");
        JsonArray tokens = state.getAsJsonObject("portal").getAsJsonObject("h5").getAsJsonArray("tokens");
        if (!tokens.contains(new JsonPrimitive(TOKEN))) {
            tokens.add(TOKEN);
        }
        accounts.getAsJsonObject("tokens").addProperty(TOKEN, userId);
        for (JsonElement a : accounts.getAsJsonArray("users")) {
            if (a.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return put(a.getAsJsonObject(), fields);
            }
        }
        throw new IllegalArgumentException(userId);
    }

    private static JsonObject put(JsonObject into, String fields) {
        new JsonParser().parse(fields).getAsJsonObject().entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    /** The app's start with this user signed in (stored row and SP tokens), on the Mine tab. */
    public static Activity mine(String fields) {
        store(fields);
        // A fresh process: no screens of an earlier start still listening on the bus.
        ReflectionHelpers.setStaticField(RxBus.class, "mDefaultInstance", null);
        Activity main = MainFlow.main();
        AppFlow.until(() -> ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildCount() >= 5, 5000);
        ((ViewGroup) main.findViewById(R.id.main_tab_ll)).getChildAt(4).performClick();
        AppFlow.run(500);
        return main;
    }

    /** Stores the row a login leaves: the server's details of TOKEN's account (legal ones for usertype '2'), with {@code fields} on top. */
    public static void store(String fields) {
        boolean natural = !"2".equals(JSON.parseObject(fields).getString("usertype"));
        String[] answer = new String[1];
        UserBlf blf = new UserBlf();
        (natural ? blf.requestGetNaturalUserInfo(TOKEN) : blf.requestGetLegalUserInfo(TOKEN)).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                answer[0] = "{}";
            }
        });
        AppFlow.until(() -> answer[0] != null, 5000);
        JSONObject bean = JSON.parseObject(answer[0]).getJSONObject("data");
        bean.put("accessToken", TOKEN);
        bean.put("refreshToken", "r1");
        bean.put("usertype", natural ? "1" : "2");
        bean.putAll(JSON.parseObject(fields));
        DbUtils.getInstance().user().deleteAll();
        DbUtils.getInstance().user().insert(bean.toJavaObject(UserInfoBean.class));
        SPUtils.getInstance().put("userId", bean.getString("userId"));
        SPUtils.getInstance().put("accessToken", TOKEN);
        SPUtils.getInstance().put("refreshToken", "r1");
        SPUtils.getInstance().put("isNatural", "1".equals(bean.getString("usertype")));
    }

    /** Taps the button labelled {@code label} in the dialog showing last. */
    public static void tapDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = MainFlow.find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && label.contentEquals(((TextView) v).getText()));
        button.performClick();
        AppFlow.run(1000);
    }

    /** Taps {@code view} again after the screens' half-second double-tap guard, and lets the answer arrive. */
    public static void tapAgain(View view) {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        AppFlow.run(1500);
    }

    public static UserInfoBean stored() {
        return DbUtils.getInstance().user().queryBuilder().unique();
    }
}
