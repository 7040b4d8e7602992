/*
 * Builds the POST requests for the feedback list and feedback upload endpoints, and turns a list
 * reply into OpinionEntity objects. The constructor reads the login name once from UserBlf, and
 * both request builders send that same value. Requests are returned without being run;
 * OpinionPresenter executes them and passes list replies back through parserList.
 */
package com.eldero.android.product.appproject.opinion;

import com.google.gson.Gson;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.user.model.UserBlf;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OpinionModel {

    private String loginname = "";

    /**
     * 获取储存的用户信息
     */
    OpinionModel() {
        UserBlf userBlf = new UserBlf();
        UserInfoBean userInfoBean = userBlf.getUserInfo();
        // Uses the real name, or the username if the real name is empty; with no stored user the
        // field stays an empty string.
        if (userInfoBean != null) {
            loginname = userInfoBean.getRealName();
            if (StringUtils.isEmpty(loginname)) {
                loginname = userInfoBean.getUsername();
            }
        }
    }

    /**
     * 解析意见信息列表
     *
     * @param data 返回数据
     * @return 意见列表
     */
    ArrayList<OpinionEntity> parserList(String data) {
        ArrayList<OpinionEntity> mList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(data);
            // optJSONArray returns null for a missing or non-array "infolist", and the loop guard
            // then yields an empty list instead of throwing.
            JSONArray infoArray = jsonObject.optJSONArray("infolist");
            for (int i = 0; infoArray != null && i < infoArray.length(); i++) {
                JSONObject opinionJson = infoArray.optJSONObject(i);
                OpinionEntity entity = gson.fromJson(opinionJson.toString(), OpinionEntity.class);
                mList.add(entity);
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object is only logged, and the caller gets an empty list.
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * 意见列表请求
     *
     * @param sendTime 上一个的时间戳
     * @param mType    请求类型  1刷新 2加载更多
     */
    PostRequest requestList(String sendTime, int mType) {
        // One Date feeds both uniquecode and tokenuuid, so the milliseconds sent match the ones
        // hashed: time 1000 and uuid u give the MD5 of "1000", the fixed infix and "u".
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // The presenter sends an empty sendTime with type 1 to refresh, and a timestamp with type
        // 2 to load more.
        return HttpUtils.post("jmportal/interfaces/feedback/list.do")
                .upForms("siteid", "1")
                .upForms("version", "1.0.1")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "318qwe" + uuid))
                .upForms("sendtime", sendTime)
                .upForms("type", mType + "")
                .upForms("page", BaseConfig.LIST_COUNT + "")
                .upForms("loginname", loginname);
    }


    /**
     * 意见建议上传
     *
     * @param content    内容
     * @param phone_mail 联系方式
     */
    PostRequest requestUploadfeed(String content, String phone_mail) {
        // Uses the same signed fields as requestList, taken from a new Date and UUID on each call.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.post("jmportal/interfaces/feedback/uploadfeed.do")
                .upForms("siteid", "1")
                .upForms("version", "1.0.1")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "318qwe" + uuid))
                .upForms("content", content)
                .upForms("contact", phone_mail)
                .upForms("loginname", loginname);
    }

}
