/*
 * Static helpers: one reads a text asset into a string, and the other tells whether the current
 * local hour counts as night.
 */
package com.eldero.android.product.component.zhh;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;

public class ZUtils {
    public static String getJson(Context mContext,String assetName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = mContext.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(assetName)));
            String line;
            // Lines are joined with no separators, so a multi-line asset becomes one line. Any
            // IOException returns an empty string.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isNight() {
        long time=System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Returns true from 18:00 to 05:59 in the default time zone. For example, hour 18 or 5
        // gives true, and hour 6 or 17 gives false.
        if ((18 <= hour && hour <= 24) || (0 <= hour && hour < 6)) {
            return true;
        }else {
            return false;
        }
    }
}
