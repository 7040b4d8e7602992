/*
 * Builds the Fragment to show for a home channel or a classified resource by matching string type
 * codes, and falls back to an empty plain Fragment when no code matches. Both public entry points
 * pass resource-type decisions to getByResourceType. They differ only in where the fields come
 * from and in showToolbar, which is false for resources and true for channels. Service resources
 * pick a screen by inventtype, and info-list resources pick the banner or plain list variant by
 * commonType.
 */
package com.eldero.android.product.component

import android.support.v4.app.Fragment
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.appproject.business.BusinessFragment
import com.eldero.android.product.appproject.cityhome.CityFragment
import com.eldero.android.product.appproject.life.LifeFragment
import com.eldero.android.product.appproject.riding.RidingCodeFragment
import com.eldero.android.product.component.channel.ChannelBean
import com.eldero.android.product.component.column.ResourceBean
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment
import com.eldero.android.product.component.infolist.fragment.InfoListBannerFragment
import com.eldero.android.product.component.infolist.fragment.InfoListFragment
import com.eldero.android.product.component.mine.MineFragment

/**
 *  main页面下多数Fragment的工厂类
 *  给当前Fragment创建 下一个即将显示的Fragment
 */

object FragmentFactory {

    @JvmStatic
    fun getfromClassify(entity: ResourceBean): Fragment{
        // Resources opened from a classification page always get showToolbar false.
        return getByResourceType(entity.resourceid,entity.resourcename,entity.resourcetype,entity.commontype,entity.issearch,entity.bannerid,entity.inventtype,false)
    }

    fun getFromIndexFrame(channelsBean: ChannelBean): Fragment{
        var fragment: Fragment = Fragment()

        //点击首页频道的逻辑
        val types = channelsBean.type
        // A missing or empty search flag is passed on as an empty string.
        val isSearch =  if(!StringUtils.isEmpty(channelsBean.issearch)) channelsBean.issearch else ""
        // Type 0 gives a column scroll page only when channeltype is 1, type 2 gives the mine
        // page, and any other value keeps the empty Fragment.
        when(types){
            "0"->{
                if("1" == channelsBean.channeltype){
                    fragment = ColumnScrollFragment.newInstance(channelsBean.id,channelsBean.name,false,true)
                }
            }
            "1"->{ //1栏目点击
                fragment = getByResourceType(channelsBean.id,channelsBean.name,channelsBean.coltype,channelsBean.commontype,isSearch,channelsBean.bannerid,channelsBean.inventtype,true)
            }
            "2"->{
                fragment = MineFragment()
            }
        }
        return fragment
    }


    /**
     * 服务页面二级页面跳转逻辑
     * 1： 服务类，按 inventtype 区分（1001 城市服务，1002 便民服务，1004 公共事业，1005 我的，1006 乘车码）
     * 2： 信息列表
     */
    private fun getByResourceType(id: String?,title: String?,resourceType: String?,commonType: String,isSearh: String?,bannerId: String?,inventtype:String? ,showToolbar: Boolean): Fragment{
        // Returned unchanged for any resource type or inventtype not listed below.
        var fragment: Fragment = Fragment()
        when(resourceType){
            "1"->{ //1服务类
                // For these service screens id, or title for 1006, must be non-null, or the !!
                // assertion throws.
                when(inventtype){
                    "1001"->{
                        //城市服务
                        fragment = CityFragment.newInstance(id!!)
                    }
                    "1002"->{
                        //便民服务
                        fragment = BusinessFragment.newInstance(id!!)
                    }
                    "1004"->{
                        //公共事业
                        fragment = LifeFragment.newInstance(id!!)
                    }
                    "1005"->{
                        fragment = MineFragment()
                    }
                    "1006"->{// 乘车码
                        fragment = RidingCodeFragment.newInstance(title!!)
                    }
                }
            }
            "2"->{
                // commonType 2 selects the banner list; any other value is passed to the plain
                // list as it is.
                fragment = if("2" == commonType){
                    InfoListBannerFragment.newInstance(id,title,bannerId,isSearh,showToolbar)
                }else{
                    InfoListFragment.newInstance(id,title,commonType,isSearh,showToolbar)
                }
            }
        }
        return fragment
    }
}
