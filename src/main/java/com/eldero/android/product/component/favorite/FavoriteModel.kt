/*
 * Builds, without sending, the GET requests for the favorites endpoints: checking whether an item
 * is collected, collecting, cancelling, listing collections and querying work-service collections.
 * Each method returns its GetRequest, so the caller decides how to execute it and handle the
 * reply. The first four add the same client block of siteid, version, clienttype, uuid, uniquecode
 * and tokenuuid. In that block the token is the MD5 of the request's timestamp, a fixed constant
 * and the uuid. The last method sends only userUnid.
 */
package com.eldero.android.product.component.favorite

import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.request.GetRequest
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.config.BaseConfig

import java.util.Date

class FavoriteModel {

    /**
     * Asks whether userId has already collected collectId of the given type on the site.
     */
    fun requestIsCollect(userId: String?, collectId: String?, type: String?, siteid: String?): GetRequest {
        // The parameter is shadowed by a var so an empty site can be replaced. When
        // StringUtils.isEmpty reports it empty, BaseConfig.SITEID is used instead.
        var siteid = siteid
        if (StringUtils.isEmpty(siteid)) {
            siteid = BaseConfig.SITEID
        }
        // A single Date keeps uniquecode and the timestamp inside tokenuuid identical.
        val date = Date()
        val uuid = BaseConfig.getUUID()
        // The chosen site goes out twice, once as siteid and again as siteId.
        return HttpUtils.get("jmportalzs/interfaces/realCollect.do")
                .addParam("siteid", siteid)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.time.toString() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("siteId", siteid)
                .addParam("userId", userId)
                .addParam("collectId", collectId)
                .addParam("type", type)
    }

    /**
     * Adds a favorite. userName and infoName are sent along with the ids, and the same site
     * fallback applies.
     */
    fun requestCollect(userId: String?, userName: String?, collectId: String?, infoName: String?, type: String?, siteid: String?): GetRequest {
        var siteid = siteid
        if (StringUtils.isEmpty(siteid)) {
            siteid = BaseConfig.SITEID
        }
        val date = Date()
        val uuid = BaseConfig.getUUID()
        return HttpUtils.get("jmportalzs/interfaces/collect.do")
                .addParam("siteid", siteid)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.time.toString() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("siteId", siteid)
                .addParam("userId", userId)
                .addParam("userName", userName)
                .addParam("type", type)
                .addParam("collectId", collectId)
                .addParam("infoName", infoName)
    }

    /**
     * Removes a favorite, using the same parameters and site fallback as requestIsCollect.
     */
    fun requestCancelCollect(userId: String?, collectId: String?, type: String?, siteid: String?): GetRequest {
        var siteid = siteid
        if (StringUtils.isEmpty(siteid)) {
            siteid = BaseConfig.SITEID
        }
        val date = Date()
        val uuid = BaseConfig.getUUID()
        return HttpUtils.get("jmportalzs/interfaces/cancelCollect.do")
                .addParam("siteid", siteid)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.time.toString() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("siteId", siteid)
                .addParam("userId", userId)
                .addParam("collectId", collectId)
                .addParam("type", type)
    }

    /**
     * Lists a user's favorites of one type. The site is always BaseConfig.SITEID, and no siteId
     * parameter is added.
     */
    fun requestCollectionList(userId: String?, type: String?): GetRequest {
        val date = Date()
        val uuid = BaseConfig.getUUID()
        return HttpUtils.get("jmportalzs/interfaces/inquireCollect.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.time.toString() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("userId", userId)
                .addParam("type", type)
    }

    /**
     * Uses a different path and carries only userUnid, with none of the version, uuid or token
     * parameters.
     */
    fun requestWorkCollectionList(userUnid: String?): GetRequest {
        return HttpUtils.get("jmportalzs/interfaces/Bszn/serviceCollectQuery.do")
                .addParam("userUnid", userUnid)
    }
}
