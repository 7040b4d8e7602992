/*
 * Checks that the getAppUserInfo bridge call, made from an H5 page while the saved access token
 * has expired, renews the token with the saved refresh token and then answers with the user. The
 * shared helper seeds the stub backend and the preferences, opens the page, sends the call and
 * polls for the answer. Each test then checks one outcome of the refresh.
 */
package com.eldero.android.product.jsapiplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.AppFlow;
import com.mpaas.nebula.adapter.api.H5PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expired access token (details answer invalid_token) is refreshed with the refresh token, and the request runs again. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest extends H5PageFlow.Case {
    private JSONObject userInfoWithExpiredToken(String refreshToken) throws Exception {
        // Registers rt-1 as an exchangeable refresh token for user 10001 in the stub backend; any
        // other refresh token is unknown there, so its refresh fails.
        AppFlow.backend().state().getAsJsonObject("portal").getAsJsonObject("accounts").getAsJsonObject("refresh").addProperty("rt-1", "10001");
        SPUtils.getInstance().put("accessToken", "at-expired");
        SPUtils.getInstance().put("refreshToken", refreshToken);
        SPUtils.getInstance().put("userId", "10001");
        flow = H5PageFlow.open("https://portal.example/user.html");
        H5PageActivity.Bridge answer = flow.send("getAppUserInfo");
        // Runs the app's loop in 100 ms steps for up to ten seconds; if no answer arrives by then,
        // get(0) below throws on the empty list.
        for (long end = System.currentTimeMillis() + 10000; answer.results.isEmpty() && System.currentTimeMillis() < end; ) {
            AppFlow.run(100);
        }
        return answer.results.get(0);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheUserRead() throws Exception {
        JSONObject info = userInfoWithExpiredToken("rt-1");
        assertEquals("true", info.get("success"));
        String token = info.getJSONObject("userInfo").getString("accessToken");
        assertNotEquals("at-expired", token);
        // The renewed token must also have been saved back to preferences, not only returned to
        // the page.
        assertEquals(SPUtils.getInstance().getString("accessToken"), token);
        assertEquals("张三", info.getJSONObject("userInfo").get("realName"));
    }

    @Test
    public void unknownRefreshTokenAnswersTheServerMessage() throws Exception {
        JSONObject info = userInfoWithExpiredToken("rt-unknown");
        // A refused refresh answers with success "false" and the server's message instead of a new
        // token.
        assertEquals("false", info.get("success"));
        assertEquals("登录已过期，请重新登录", info.get("message"));
    }
}
