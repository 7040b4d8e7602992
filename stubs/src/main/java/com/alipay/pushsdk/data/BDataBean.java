// Stand-in for the mPaaS push message body: a JSON object with title, content, url and params (kept as JSON text).
package com.alipay.pushsdk.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class BDataBean {
    private String title, content, url, params;

    public static BDataBean create(String data) {
        JSONObject json;
        try {
            json = JSON.parseObject(data);
        } catch (Exception e) {
            return null;
        }
        if (json == null) {
            return null;
        }
        BDataBean bean = new BDataBean();
        bean.title = json.getString("title");
        bean.content = json.getString("content");
        bean.url = json.getString("url");
        bean.params = json.getString("params");
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }
}
