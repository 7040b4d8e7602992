package com.eldero.android.product.appproject;

import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.eldero.android.product.AppFlow;
import com.eldero.android.product.MainFlow;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Test helper: the main screen with one server channel as its tab, as MainActivity builds it. */
public final class HomeTabs {
    private HomeTabs() {
    }

    /** The app's start on its first tab (the home channel the server lists first), once its sections are in. */
    public static MainActivity home() {
        MainActivity main = (MainActivity) MainFlow.main();
        AppFlow.until(() -> main.findViewById(R.id.general_recycler_view) != null
                && ((ViewGroup) main.findViewById(R.id.general_recycler_view)).getChildCount() > 1, 5000);
        AppFlow.run(1000);
        return main;
    }

    public static MainActivity main(String channel) {
        AppFlow.backend();
        // A device has an id; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        MainActivity main = (MainActivity) AppFlow.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.showChannelsList(Collections.singletonList(JSON.parseObject(channel, ChannelBean.class)), true);
        AppFlow.run(1500);
        return main;
    }
}
