/*
 * Sends the business tab's four GET requests and turns each JSON reply into a list of beans for a
 * MyCallBack. Every request hands its reply to a ListCallBack, which knows the JSON key holding
 * the array and the bean class to build. Only requestData adds signing parameters: a millisecond
 * timestamp, the device UUID from BaseConfig, and an MD5 token over both plus a fixed salt.
 */
package com.eldero.android.product.appproject.business;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.appproject.business.entity.WeatherEntity;
import com.eldero.android.product.appproject.menu.MenuBean;
import com.eldero.android.product.appproject.work.model.WorkThemeBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.zhh.MyCallBack;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

/**
 * Requests of the business tab that are not tied to its presenter. Each answers the callback with
 * true and the parsed list, or false and the error message.
 */
public class BusinessModel {

    /**
     * 主题服务: the sub-columns (with their apps) of a theme column.
     */
    public void requestData(String resourceid, MyCallBack callBack) {
        // One Date feeds both uniquecode and tokenuuid, so the timestamp sent is the same one
        // hashed into the token; two separate clock reads could differ by a millisecond.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        HttpUtils.get("jmportalzs/interfaces/nextlevelcates.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("cateid", resourceid)
                .execute(new ListCallBack("resource", ResourceBean.class, callBack));
    }

    /**
     * 法人主题分类
     */
    public void requestFrThemeList(MyCallBack callBack) {
        HttpUtils.get("jmportalzs/interfaces/Bszn/listEnterprisezt.do").execute(new ListCallBack("data", WorkThemeBean.class, callBack));
    }

    /**
     * 更多菜单
     */
    public void requestMenu(MyCallBack callBack) {
        HttpUtils.get("jmportalzs/interfaces/findAllByType.do").addParam("type", "2").execute(new ListCallBack("data", MenuBean.class, callBack));
    }

    /**
     * 天气预报
     */
    public void requestWeatherInfoList(MyCallBack callBack) {
        HttpUtils.get(BaseConfig.WEATHER_INTERFACE_URL).execute(new ListCallBack("data", WeatherEntity.class, callBack));
    }

    /**
     * Parses the array under key into beans of type.
     */
    private static class ListCallBack extends RequestCallBack<String> {
        private final String key;
        private final Class<?> type;
        private final MyCallBack callBack;

        ListCallBack(String key, Class<?> type, MyCallBack callBack) {
            this.key = key;
            this.type = type;
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(String data) {
            // A body that is not a JSON object leaves json null. The parse exception is swallowed,
            // so it is reported as a failure below rather than thrown.
            JSONObject json = null;
            try {
                json = JSON.parseObject(data);
            } catch (Exception ignore) {
            }
            // For example, {"data":[{...},{...}]} read with key data yields a two-element array; a
            // missing key or an unreadable body gives null.
            JSONArray array = json == null ? null : json.getJSONArray(key);
            if (array != null) {
                // The array is written back to text and parsed again so fastjson builds instances
                // of the class chosen by the request.
                callBack.onGetData(true, JSON.parseArray(array.toJSONString(), type));
            } else {
                // On failure the message is the fixed parse-error text when the body was
                // unreadable, otherwise the server's message field, which may be null.
                callBack.onGetData(false, json == null ? "数据解析失败" : json.getString("message"));
            }
        }

        @Override
        public void onFail(int code, String message) {
            // Request failures take the same false path with the message passed to onFail.
            callBack.onGetData(false, message);
        }
    }
}
