/*
 * Static helpers that open mPaaS apps and H5 pages. startApp launches an app by id through the
 * launcher's micro application context and passes a single "query" string, which the startWorkApp
 * overloads build from unid and service code before logging the launch. startLightApp can append
 * the stored access token to the URL, opens it through startUrl with app id and name as extra
 * bundle values, and logs the URL without the token. The startUrl overloads fill the Nebula start
 * bundle with loading, cache, title, back-button and collect-button options.
 */
package com.eldero.android.product.mpaas;

import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.HashMap;
import java.util.Map;

public class StartUtils {
    //办事详情应用ID
    public static final String WORK_DETAIL_ID = "20191107" + "20191107";

    public static void startApp(String type, String unid) {
        Bundle bundle = new Bundle();
        // The whole parameter string travels under the one key "query".
        bundle.putString("query", unid);
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, type, bundle);
    }

    /**
     * @param url
     * @param id        appid
     * @param name      应用名称
     * @param needToken 是否拼接 accessToken
     */
    public static void startLightApp(String url, String id, String name, String needToken) {
        // The URL is copied before the token is appended, so the logged URL never carries the
        // token.
        String logUrl = url;
        if ("1".equals(needToken)) {
            String tempToken = SPUtils.init().getString("accessToken");

            // "a.html" becomes "a.html?token=T&usertype=1" and "a.html?x=1" becomes
            // "a.html?x=1&token=T&usertype=1"; a URL with "&" but no "?" also gets "&".
            if (url.contains("?") || url.contains("&")) {
                url += "&token=" + tempToken + "&usertype=1";
            } else {
                url += "?token=" + tempToken + "&usertype=1";
            }

        }
        Map<String, String> bundle = new HashMap<>();
        bundle.put("appid", id);
        bundle.put("appname", name);
        startUrl(url, name, bundle);
        //日志上传
        MPLoggerUtils.uploadApp(name, logUrl, SPUtils.init().getString("userId"));
    }

    public static void startUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("pd", "NO");
        bundle.putBoolean("sp", true);     // sp 是控制启动H5界面的数据是否走缓存
        bundle.putBoolean("hasCollect", false);
        MPNebula.startUrl(url, bundle);
    }

    public static void startUrl(String url, String name, Map<String, String> extra) {
        Bundle bundle = new Bundle();
        bundle.putString("pd", "NO"); //该值表示H5界面加载momentLoading, NO表示不显示
        bundle.putBoolean("sp", true);     // sp 是控制启动H5界面的数据是否走缓存
        bundle.putString("dt", name);     //主要是支持设置app名字
        bundle.putString("rt", "NO");     //返回键是否变成 叉
        // Extra entries go in after the fixed keys, so an extra named "dt", "pd", "sp" or "rt"
        // replaces the fixed value.
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        MPNebula.startUrl(url, bundle);
    }

    public static void startUrl(String url, String name, boolean hasCollect) {
        Bundle bundle = new Bundle();
        bundle.putString("pd", "NO"); //该值表示H5界面加载momentLoading, NO表示不显示
        bundle.putBoolean("sp", true);     // sp 是控制启动H5界面的数据是否走缓存
        bundle.putString("dt", name);     //主要是支持设置app名字
        bundle.putString("rt", "NO");     //返回键是否变成 叉
        bundle.putBoolean("hasCollect", hasCollect);     //右上角收藏按钮
        MPNebula.startUrl(url, bundle);
    }
    public static void startWorkApp(String unid, String type,String name) {
        String param = "unid=" + unid + "&serviceCode=" + type;
        startApp(WORK_DETAIL_ID, param);
        //日志上传
        MPLoggerUtils.uploadWork(unid,name,SPUtils.init().getString("userId"));
    }

    public static void startWorkApp(String unid, String type,String guideId,String name) {
        String param = "unid=" + unid + "&serviceCode=" + type;
        // An empty guideId leaves the string unchanged; unid "U1", type "S" and guideId "G" give
        // "unid=U1&serviceCode=S&serviceType=G".
        if(!StringUtils.isEmpty(guideId)){
            param+="&serviceType=" + guideId;
        }
        startApp(WORK_DETAIL_ID, param);
        //日志上传
        MPLoggerUtils.uploadWork(unid,name,SPUtils.init().getString("userId"));
    }

}
