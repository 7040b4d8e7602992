/*
 * Drives the user's profile screens end to end under Robolectric against a fake backend user. The
 * first test opens the info screen from the main screen's avatar, checks the masked details,
 * renames the user and picks a new avatar, then checks both the screen and the server record. The
 * second test signs in with a token the backend rejects and checks that the rename is refused.
 * Each screen is reached by a click and fetched with AppFlow.next, so the steps follow the app's
 * own navigation order.
 */
package com.eldero.android.product.component.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.eldero.android.product.AppFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserFlow;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ProfileTest {
    @Test
    public void profileMaskedThenNicknameAndAvatarChanged() {
        JsonObject server = UserFlow.serverUser("{}");
        Activity main = UserFlow.mine("{}");
        main.findViewById(R.id.item_avatar_iv).performClick();
        Activity info = AppFlow.next(main);
        // The info screen shows the phone and ID numbers with their middle digits starred, and the
        // name cut to its first character plus a star.
        assertTrue(AppFlow.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("张三", "138****0000", "张*", "410***********1234", "L1实名认证")));

        info.findViewById(R.id.nickname_rl).performClick();
        Activity nick = AppFlow.next(info);
        EditText name = nick.findViewById(R.id.nickname_et);
        assertEquals("张三", name.getText().toString());
        // A space is not among the allowed characters, so "小 张" is rejected with the rule toast
        // and the screen stays open; "张三_01" uses only characters, digits and an underscore and is
        // accepted.
        name.setText("小 张");
        nick.findViewById(R.id.modify_confrim_btn).performClick();
        assertEquals("昵称可由汉字、字母、数字、下划线组成", ShadowToast.getTextOfLatestToast());
        name.setText("张三_01");
        UserFlow.tapAgain(nick.findViewById(R.id.modify_confrim_btn));
        assertTrue(nick.isFinishing());
        assertEquals("张三_01", server.get("displayName").getAsString());
        // The info screen refreshes only after the save, so the test waits for the new name before
        // asserting it.
        AppFlow.until(() -> AppFlow.texts(info.getWindow().getDecorView()).contains("张三_01"), 5000);
        assertTrue(AppFlow.texts(info.getWindow().getDecorView()).contains("张三_01"));

        UserFlow.tapAgain(info.findViewById(R.id.user_avatar_rl));
        Activity choose = AppFlow.next(info);
        RecyclerView avatars = choose.findViewById(R.id.avatar_rv);
        // Position 3 only has a view holder once it is laid out, which the tall w400dp-h3000dp
        // screen set on the class allows.
        avatars.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.avatar_iv).performClick();
        AppFlow.run(300);
        choose.findViewById(R.id.choose_confirm_btn).performClick();
        AppFlow.run(1500);
        assertTrue(choose.isFinishing());
        // The saved avatar is a path under 10001 with a numeric file name, such as
        // /avatar/10001/123.png.
        assertTrue(server.get("avatarUrl").getAsString().matches("/avatar/10001/\\d+\\.png"));
    }

    @Test
    public void expiredTokenRefusesTheChange() {
        UserFlow.serverUser("{}");
        // The stored token "gone" is one the backend refuses, so the save ends in the
        // expired-login toast and the rename screen stays open.
        Activity main = UserFlow.mine("{accessToken:'gone'}");
        main.findViewById(R.id.item_avatar_iv).performClick();
        Activity info = AppFlow.next(main);
        info.findViewById(R.id.nickname_rl).performClick();
        Activity nick = AppFlow.next(info);
        ((EditText) nick.findViewById(R.id.nickname_et)).setText("新名字");
        nick.findViewById(R.id.modify_confrim_btn).performClick();
        AppFlow.run(1500);
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(!nick.isFinishing());
    }
}
