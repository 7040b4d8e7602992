package com.eldero.android.product.component.lightapp

import com.alibaba.fastjson.JSONArray

class ParserApps {

    companion object {

        /**
         * Returns an empty list for a null or empty array. Every bean from one call gets the same
         * sortPosition, which defaults to -1.
         */
        fun parser(jsonArray: JSONArray?,sortPosition : Int = -1): ArrayList<LightAppBean> {
            var list = ArrayList<LightAppBean>()

            if (jsonArray == null || jsonArray.size <=0)
                return list

            var length = jsonArray.size
            for (i in 0 until length) {
                val obj = jsonArray.getJSONObject(i)

                var myService = LightAppBean()
                myService.appid = obj.getString("iid")

                myService.appname = obj.getString("name")
                myService.url = obj.getString("url")
                myService.iconpath = obj.getString("iconNewName")
                myService.lightapptype = obj.getString("lightTypeName")
                myService.isshowtopview = obj.getString("isShowTopView")
                myService.isopen = obj.getString("isOpen")

                // appType overwrites the value read from lightTypeName
                myService.lightapptype = obj.getString("appType")

                myService.matterid = obj.getString("matterId")
                myService.code = obj.getString("code")
                myService.serviceintroduction = obj.getString("serviceIntroduction")

                myService.key = obj.getString("app_key")
                myService.secret = obj.getString("app_secret")

                // AppManagerActivity uses this value as an index into its per-category adapter and
                // title lists.
                myService.sortPosition = sortPosition

                list.add(myService)
            }


            return list

        }

    }
}
