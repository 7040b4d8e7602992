/*
 * Builds HTTP requests for the comment service without sending them: a form POST that adds a
 * comment and a GET for one page of the comment list. Both carry the same authentication fields:
 * site id, client version and type, device uuid, the current time in milliseconds as uniquecode,
 * and tokenuuid, an MD5 of that time, a fixed string and the uuid. Callers execute the returned
 * request.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class CommentModel {

    /**
     * address and lgname are sent as form fields; the presenter passes empty strings for both.
     */
    public PostRequest requestComment(String titleid, String resourceid, String context, String address, String lgname, String type) {

        // One Date is used for both uniquecode and the time inside tokenuuid, so the two always
        // match; calling new Date twice could differ by a millisecond.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String encryptStr = EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid);
        PostRequest postRequest = HttpUtils.post("jmportal/interfaces/commentadd.do")
                .upForms("siteid", BaseConfig.SITEID)
                .upForms("version", "1.0.1")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", date.getTime() + "")
                .upForms("tokenuuid", encryptStr)
                .upForms("titleid", titleid)
                .upForms("resourceid", resourceid)
                .upForms("context", context)
                .upForms("address", address)
                .upForms("lgname", lgname)
                .upForms("ctype",type);
        return postRequest;
    }

    /**
     * commentid is empty for the first page and holds the last shown comment id for the next one;
     * type is "0" for refresh and "1" for load-more. BaseConfig.LIST_COUNT is sent under the name
     * page.
     */
    public GetRequest requestCommentList(String titleid, String resourceid, String commentid, String ctype, String type) {

        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String encryptStr = EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid);
        GetRequest getRequest = HttpUtils.get("jmportal/interfaces/commentlist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "1.0.1")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", encryptStr)
                .addParam("titleid", titleid)
                .addParam("resourceid", resourceid)
                .addParam("commentid", commentid)
                .addParam("page", BaseConfig.LIST_COUNT+"")
                .addParam("ctype", ctype)
                .addParam("type", type);
        return  getRequest;
     }
}
