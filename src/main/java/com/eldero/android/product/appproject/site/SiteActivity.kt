/*
 * Lets the user pick the current site, either the city or one of its districts, and saves the
 * choice. initData reads the saved areaCode and asks the presenter for sites. The answer arrives
 * through showSiteList, showLocalCity or showLocalDistrict, which mark the entry whose areaCode
 * matches and record its grid index. A tap on a new entry writes areaCode, areaName and siteid to
 * SPUtils, posts "changeSite" on RxBus and finishes, while a tap on the entry already selected
 * just goes back.
 */
package com.eldero.android.product.appproject.site

import android.support.v7.widget.GridLayoutManager
import android.widget.Checkable
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.ScreenUtils
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.RxBus
import kotlinx.android.synthetic.main.site_activity.*

class SiteActivity : BaseActivity<SitePresenter>(), SiteContract.View {

    // Set by SiteActivity_ViewBinding.
    lateinit var jmTopBar: com.eldero.android.complat.widget.JmTopBar
    lateinit var cityNameTv: android.widget.TextView
    lateinit var districtRv: android.support.v7.widget.RecyclerView

    internal lateinit var adapter: SiteDistrictAdapter //地区适配器
    // Grid index of the selected district; -1 means no district is selected, so either the city
    // label holds the selection or nothing matched.
    internal var districtSelectedPoi = -1 //记录区县
    internal var cityBean: SiteBean? = null //城市
    // Saved area code of the current site, read once in initData and compared with each bean's
    // areaCode to decide which entry starts out selected.
    private var areaCode = ""

    override fun getContentViewId(): Int {
        return R.layout.site_activity
    }

    override fun initData() {
        areaCode = SPUtils.getInstance().getString("areaCode", "410100000000")
        presenter.requestSite("")
    }

    override fun initView() {
        top_toolbar.setOnLeftClickListener { onBackPressed() }
        district_rv.layoutManager = GridLayoutManager(this, 4)
        adapter = SiteDistrictAdapter()
        district_rv.adapter = adapter
        // Quarter of the screen width minus 60dp: on a 1080px screen at density 3 that is (1080 -
        // 180) / 4 = 225px, one cell of the four-column grid.
        city_name_tv.layoutParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60f)) / 4
        // 防重复点击：500ms 内的再次点击被忽略
        city_name_tv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(city_name_tv) > 500L
                    || city_name_tv is Checkable) {
                DoubleClickUtils.setLastClickTime(city_name_tv, currentTimeMillis)
                // The city is stored only when switching away from a selected district; with no
                // district selected, the tap leaves without saving anything.
                if (districtSelectedPoi != -1) {
                    val oldPoi = districtSelectedPoi
                    city_name_tv.isSelected = true
                    adapter.refreshSelected(oldPoi, false)
                    districtSelectedPoi = -1

                    // cityBean must already have been set by showSiteList or showLocalCity, or the
                    // !! throws here.
                    SPUtils.getInstance().put("areaCode", cityBean!!.areaCode)
                    SPUtils.getInstance().put("areaName", cityBean!!.areaName)
                    SPUtils.getInstance().put("siteid", cityBean!!.id)
                    RxBus.getInstace().post("changeSite", null)
                    finish()
                } else {
                    onBackPressed()
                }
            }
        }
        adapter.setOnItemClickListener { itemData, poi ->
            if (districtSelectedPoi == poi) {
                onBackPressed()
                return@setOnItemClickListener
            }
            val site = itemData as SiteBean
            // Mark the new cell, then clear either the old cell or the city label; e.g. moving
            // from index 2 to 5 marks 5, clears 2 and stores 5.
            adapter.refreshSelected(poi, true)
            if (districtSelectedPoi != -1) {
                adapter.refreshSelected(districtSelectedPoi, false)
            } else {
                city_name_tv!!.isSelected = false
            }
            districtSelectedPoi = poi
            SPUtils.getInstance().put("areaCode", site.areaCode)
            SPUtils.getInstance().put("areaName", site.areaName)
            SPUtils.getInstance().put("siteid", site.id)
            RxBus.getInstace().post("changeSite", null)
            finish()
        }
    }

    override fun setPresenter() {
        presenter = SitePresenter()
    }

    override fun showSiteList(list: List<SiteBean>) {
        val siteList = ArrayList<SiteBean>()
        for (bean in list) {
            bean.isSelected = (areaCode == bean.areaCode)
            // Type 0 entries go to the city label instead of the grid; if there are several, the
            // last one wins.
            if (bean.type == 0) {
                cityBean = bean
                city_name_tv.text = bean.areaName
                city_name_tv.isSelected = bean.isSelected
            } else {
                siteList.add(bean)
            }
        }
        adapter.notifyRefresh(siteList)
        // Indices are searched in siteList, not list, because the grid holds only non-city
        // entries; the first match wins, and no match leaves the previous value.
        for (i in siteList.indices) {
            if (areaCode == siteList[i].areaCode) {
                districtSelectedPoi = i
                break
            }
        }
    }

    override fun showLocalCity(bean: SiteBean) {
        cityBean = bean
        bean.isSelected = (areaCode == bean.areaCode)
        city_name_tv.text = bean.areaName
        city_name_tv.isSelected = bean.isSelected
    }

    override fun showLocalDistrict(list: List<SiteBean>) {
        for (i in list.indices) {
            if (areaCode == list[i].areaCode) {
                districtSelectedPoi = i
                list[i].isSelected = true
            } else {
                list[i].isSelected = false
            }
        }
        adapter.notifyRefresh(list)
    }

    override fun showEmptyView() {
    }

}
