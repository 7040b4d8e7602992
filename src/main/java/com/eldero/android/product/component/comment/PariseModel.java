/*
 * Builds GET requests for item counts (infocount) and for adding a like (goodadd), with the same
 * authentication fields as CommentModel. Both methods send their third argument as "type".
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class PariseModel {

    public GetRequest requestNums(String titleid,String resourceid,String ctype){

        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // One Date feeds both uniquecode and tokenuuid so the two times match.
        String encryptStr = EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid);
        GetRequest getRequest = HttpUtils.get("jmportal/interfaces/infocount.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "1.0.1")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", encryptStr)
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("type", ctype);
        return  getRequest;
    }

    public GetRequest requestParise(String titleid,String resourceid,String ctype){

        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // Same shared timestamp for uniquecode and tokenuuid as in requestNums.
        String encryptStr = EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid);
        GetRequest getRequest = HttpUtils.get("jmportal/interfaces/goodadd.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "1.0.1")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", encryptStr)
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("type", ctype);
        return  getRequest;
    }
}
