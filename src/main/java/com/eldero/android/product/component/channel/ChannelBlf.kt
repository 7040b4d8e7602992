/*
 * Builds the GET request for a site's first-screen data and adds client identification and a
 * request token.
 */
package com.eldero.android.product.component.channel

import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.request.GetRequest
import com.eldero.android.complat.utils.EncryptUtils
import com.eldero.android.product.config.BaseConfig
import java.util.Date

class ChannelBlf {

    fun requestFirst(siteid: Int): GetRequest{

        // One timestamp feeds both uniquecode and the MD5 token, which is built from that
        // timestamp, a fixed string and the device UUID, so the two values stay consistent.
        val date = Date()
        val uuid = BaseConfig.getUUID()

        return HttpUtils.get("jmportalzs/interfaces/first.do")
                .addParam("siteid", "" + siteid)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.time)
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.time.toString() + "318qwe" + uuid))
    }
}
