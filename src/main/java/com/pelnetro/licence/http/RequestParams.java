/*
 * Gathers request parameters in a map and, on build, adds session and app identifiers taken from
 * the application's data manager.
 */
package com.pelnetro.licence.http;

import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.User;

import java.util.HashMap;

public class RequestParams {

    HashMap<String, Object> params = new HashMap();


    /**
     * 表单基本参数
     *
     */
    public RequestParams add(String key, Object value) {

        // Null values are dropped; a repeated key replaces the earlier value.
        if (value != null) {
            params.put(key, value);
        }

        return this;
    }


    /**
     * Returns the same map each time, not a copy, and puts these entries in after the caller's, so
     * they replace any caller value for token, functionCode, osType or packageName.
     */
    public HashMap build() {
        //用户token
        User user = DzzzApplication.getSdkComponent().getAppDataManager().getUser();
        // Without a user, or with an empty token, no token key is added.
        if(user != null){
            String token = user.token;
            if(!TextUtils.isEmpty(token)){
                params.put("token", token);
            }
        }

      //功能标识码
        String functionCode = DzzzApplication.getSdkComponent().getAppDataManager().getFunctionCode();
        if(!TextUtils.isEmpty(functionCode)){
            params.put("functionCode", functionCode);
        }

        //操作系统类型
        params.put("osType", "0");

        //包名
        params.put("packageName", DzzzApplication.getContext().getPackageName());

        return params;
    }


}
