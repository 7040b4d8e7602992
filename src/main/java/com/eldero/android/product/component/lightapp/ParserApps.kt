/*
 * Turns a fastjson array of app records into a list of LightAppBean, copying string fields onto
 * each bean by their JSON keys and tagging every bean with the caller's sortPosition. A null or
 * empty array returns an empty list, not null.
 */
package com.eldero.android.product.component.lightapp

import com.alibaba.fastjson.JSONArray

class ParserApps {

    companion object {

        /**
         * sortPosition defaults to -1. AppManagerActivity uses a bean's sortPosition as an index
         * into its category lists, so beans meant for that lookup need a real category index
         * instead of the default.
         */
        fun parser(jsonArray: JSONArray?,sortPosition : Int = -1): ArrayList<LightAppBean> {
            var list = ArrayList<LightAppBean>()

            if (jsonArray == null || jsonArray.size <=0)
                return list

            var length = jsonArray.size
            for (i in 0 until length) {
                val appJson = jsonArray.getJSONObject(i)

                var myService = LightAppBean()
                myService.appid = appJson.getString("iid")

                myService.appname = appJson.getString("name")
                myService.url = appJson.getString("url")
                myService.iconpath = appJson.getString("iconNewName")
                myService.lightapptype = appJson.getString("lightTypeName")
                myService.isshowtopview = appJson.getString("isShowTopView")
                myService.isopen = appJson.getString("isOpen")

                // appType overwrites the value read from lightTypeName
                myService.lightapptype = appJson.getString("appType")

                myService.matterid = appJson.getString("matterId")
                myService.code = appJson.getString("code")
                myService.serviceintroduction = appJson.getString("serviceIntroduction")

                myService.key = appJson.getString("app_key")
                myService.secret = appJson.getString("app_secret")

                myService.sortPosition = sortPosition

                list.add(myService)
            }


            return list

        }

    }
}
