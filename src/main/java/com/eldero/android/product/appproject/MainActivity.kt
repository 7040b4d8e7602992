/*
 * Turns each channel list from ChannelPresenter into a row of equal-width bottom tabs and swaps
 * tab fragments inside one content frame. initData asks for both lists, and each arrival comes
 * through showChannelsList, which clears old tab fragments, rebuilds the bar and calls selectTab.
 * selectTab hides the shown fragment and adds or shows the chosen one, creating it on first use
 * and keeping it by index. A choosePoi extra is checked after each rebuild and on every new intent
 * to jump to a given tab.
 */
package com.eldero.android.product.appproject

import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.android.phone.scancode.export.ScanCallback
import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.BarUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.product.R
import com.eldero.android.product.appproject.pclogin.PcLoginAndFace
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.FragmentFactory
import com.eldero.android.product.component.channel.ChannelBean
import com.eldero.android.product.component.channel.ChannelContract
import com.eldero.android.product.component.channel.ChannelPresenter
import com.eldero.android.product.config.BaseConfig
import com.eldero.android.product.mpaas.uploadScan
import com.eldero.android.product.mpaas.uploadSmart
import com.eldero.android.product.utils.ShareUtils
import com.eldero.android.product.utils.StartUtils
import com.eldero.android.product.widget.AttachSideButton
import com.eldero.android.product.widget.ShareDialog
import com.pelnetro.licence.Dzzz
import com.pelnetro.licence.callback.DzzzCallback
import com.pelnetro.licence.callback.DzzzException

/**
 * Home: one bottom tab per server channel (first.do, cached per site), each tab's content from
 * FragmentFactory. Hosts the floating robot button and the scan and share actions of the tabs.
 */
class MainActivity : BaseActivity<ChannelPresenter>(), ChannelContract.View {

    /**
     * Exposed as a field for Java callers; null until initView finds it in the layout.
     */
    @JvmField
    var attachSideBtn: AttachSideButton? = null

    /**
     * Channels of the tabs now shown, in tab order; an index here is also a tab view's position
     * and a key in fragments.
     */
    private var channels: List<ChannelBean> = ArrayList()
    /**
     * Tab fragments made so far, keyed by tab index; emptied on each rebuild.
     */
    private val fragments = HashMap<Int, Fragment>()
    /**
     * Index of the shown tab; -1 means none, which no valid index equals.
     */
    private var current = -1

    fun getAttachSideBtn(): AttachSideButton = attachSideBtn!!

    override fun getContentViewId(): Int = R.layout.main_activity

    override fun setPresenter() {
        presenter = ChannelPresenter()
    }

    override fun initView() {
        BarUtils.hideStatusBar(this, false)
        attachSideBtn = findViewById(R.id.attach_side_btn)
        // A tap on a tucked-in button only brings it back; a tap on a fully shown one reports the
        // user and device and opens BaseConfig.BEE_BOT_URL.
        attachSideBtn!!.setOnClickListener {
            if (!attachSideBtn!!.isShow) {
                floatingAnimateIn()
            } else {
                uploadSmart(SPUtils.getInstance().getString("userId"), BaseConfig.getUUID())
                StartUtils.startUrl(BaseConfig.BEE_BOT_URL)
            }
        }
    }

    override fun initData() {
        val siteid = BaseConfig.SITEID.toInt()
        // Both requests end in showChannelsList; the serverShown flag there decides which list
        // stays on screen.
        presenter.getChannelsList(siteid)
        presenter.requestChannelsList(siteid)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes the new extras visible to choosePoi, which reads getIntent().
        setIntent(intent)
        choosePoi()
    }

    /**
     * Becomes true with the first server list and is never reset, so later cache lists are
     * dropped.
     */
    private var serverShown = false

    /**
     * Rebuilds the tab bar when the list is new: cached channels first, then fresh ones from the
     * server. The tab shown before is kept when it still exists; tab fragments restored after a
     * recreation are dropped and made anew.
     */
    override fun showChannelsList(list: List<ChannelBean>, isRefresh: Boolean) {
        // The cached channels are read while the server is asked: once the server's list is shown, a late cache read is stale.
        if (!isRefresh && serverShown) return
        serverShown = serverShown || isRefresh
        val transaction = supportFragmentManager.beginTransaction()
        // Removing by tag also catches fragments added by an earlier rebuild in this activity,
        // which the map no longer tracks once cleared.
        supportFragmentManager.fragments.filter { it.tag?.startsWith("main_tab_") == true }.forEach { transaction.remove(it) }
        // Run at once, so the removals are done before selectTab adds new fragments under the same
        // tags.
        transaction.commitNowAllowingStateLoss()
        fragments.clear()
        channels = list
        val tabBar = findViewById<LinearLayout>(R.id.main_tab_ll)
        tabBar.removeAllViews()
        list.forEachIndexed { index, channel ->
            val tab = LayoutInflater.from(this).inflate(R.layout.main_tab_item, tabBar, false)
            tab.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            tab.findViewById<TextView>(R.id.tab_title_tv).text = channel.name
            LoaderUtils.Builder().load(channel.cateimgurl).into(tab.findViewById<ImageView>(R.id.tab_icon_iv)).show()
            tab.setOnClickListener { selectTab(index) }
            tabBar.addView(tab)
        }
        val last = current
        // Reset so selectTab does not skip the index as already shown; a previous tab 3 is kept
        // with five channels and becomes tab 0 with two.
        current = -1
        selectTab(if (last in list.indices) last else 0)
        // Run after the tabs exist so a pending choosePoi can select its tab.
        choosePoi()
    }

    override fun showEmptyView() {
    }

    /**
     * "choosePoi" 1 opens the work tab (convenience services), 2 the news tab (a column or info
     * list channel). The extra is used once.
     */
    private fun choosePoi() {
        val poi = intent.getIntExtra("choosePoi", 0)
        // With no channels yet the extra stays in the intent, so the next showChannelsList can
        // still use it.
        if (poi == 0 || channels.isEmpty()) return
        intent.removeExtra("choosePoi")
        // Any value other than 1 takes the second condition; the first matching channel wins, and
        // with no match the current tab stays.
        val index = channels.indexOfFirst {
            if (poi == 1) "1" == it.type && "1" == it.coltype && "1002" == it.inventtype
            else "0" == it.type || ("1" == it.type && "2" == it.coltype)
        }
        if (index >= 0) selectTab(index)
    }

    private fun selectTab(index: Int) {
        // Re-selecting the shown tab, or an index outside the list, does nothing.
        if (index == current || index !in channels.indices) return
        val transaction = supportFragmentManager.beginTransaction()
        fragments[current]?.let { transaction.hide(it) }
        val fragment = fragments[index]
        if (fragment == null) {
            val created = FragmentFactory.getFromIndexFrame(channels[index])
            fragments[index] = created
            // Tagged main_tab_<index> so showChannelsList can find and remove it, even after the
            // activity is recreated.
            transaction.add(R.id.main_content_fl, created, "main_tab_$index")
        } else {
            transaction.show(fragment)
        }
        // State loss is allowed, so a switch after the state is saved still goes through but may
        // not survive recreation.
        transaction.commitAllowingStateLoss()
        current = index
        val tabBar = findViewById<LinearLayout>(R.id.main_tab_ll)
        for (i in 0 until tabBar.childCount) {
            val tab = tabBar.getChildAt(i)
            // Every tab is updated, so only the chosen one shows as selected and in the theme
            // colour.
            tab.isSelected = i == index
            tab.findViewById<TextView>(R.id.tab_title_tv).setTextColor(
                if (i == index) resources.getColor(R.color.app_theme_color) else Color.parseColor("#666666"))
        }
    }

    /**
     * 选中公共事业(生活)页
     */
    fun selectedLifeTab() {
        // The type field is not checked here; the first channel with coltype 1 and inventtype 1004
        // is chosen, and with none the tab stays.
        val index = channels.indexOfFirst { "1" == it.coltype && "1004" == it.inventtype }
        if (index >= 0) selectTab(index)
    }

    /**
     * Slides the floating button half off its edge while a list scrolls.
     */
    fun floatingAnimateOut() {
        val btn = attachSideBtn ?: return
        // isShow makes repeated calls harmless, so the button moves out only once per hide.
        if (!btn.isShow) return
        btn.isShow = false
        // xBy moves relative to the present position, so each hide must pair with one show: a 120
        // px button on the right edge moves 60 px right, and later 60 px back left.
        btn.animate().xBy(if (btn.onRight) btn.width / 2f else -btn.width / 2f).alpha(0.5f).setDuration(300).start()
    }

    fun floatingAnimateIn() {
        val btn = attachSideBtn ?: return
        if (btn.isShow) return
        btn.isShow = true
        btn.animate().xBy(if (btn.onRight) -btn.width / 2f else btn.width / 2f).alpha(1f).setDuration(300).start()
    }

    /**
     * 扫一扫: a PC login or face check code goes to PcLoginAndFace, a web address opens in the H5
     * container, anything else is handed to the e-licence SDK's code check.
     */
    fun scan() {
        MPScan.startMPaasScanActivity(this, ScanRequest(), object : ScanCallback {
            override fun onScanResult(isProcessed: Boolean, result: Intent?) {
                val content = result?.data?.toString()
                // An unprocessed scan or one without text is ignored.
                if (!isProcessed || StringUtils.isEmpty(content)) return
                // Hands the text to the main thread whichever thread the callback arrives on;
                // content is non-null here after the empty check.
                runOnUiThread { dealScanResult(content!!) }
            }
        })
    }

    private fun dealScanResult(content: String) {
        val isUrl = content.startsWith("http://") || content.startsWith("https://")
        // Every handled scan is reported; the address argument is the content for a web address
        // and empty otherwise.
        uploadScan(SPUtils.getInstance().getString("userId"), content, if (isUrl) content else "")
        // Any parse failure leaves json null, so plain text or a web address falls to the later
        // branches.
        val json = try {
            JSON.parseObject(content)
        } catch (e: Exception) {
            null
        }
        when {
            // A JSON object with a randomToken key is passed on as the whole original text.
            json != null && json.containsKey("randomToken") -> PcLoginAndFace(this).verifyToken(content)
            isUrl -> StartUtils.startUrl(content)
            else -> Dzzz.validateQrContent(this, content, object : DzzzCallback<Any> {
                // Success needs no action here; only a failure shows the SDK's message as a toast.
                override fun onSuccess(result: Any?) {}

                override fun onFail(e: DzzzException) = ToastUtils.showShort(e.msg)
            })
        }
    }

    /**
     * 分享本应用
     */
    fun doShare() {
        val dialog = ShareDialog(this, BaseConfig.OPEN_SHARE)
        // Copy link copies the default share address; any other choice shares the app name,
        // default subtext and address through that channel.
        dialog.listener = {
            if (ShareDialog.CopyLink == it) {
                ShareUtils.copyLink(this, BaseConfig.SHREW_DEFAULT_URL)
            } else {
                ShareUtils.share(this, it, getString(R.string.app_name), BaseConfig.SHREW_DEFAULT_SUBTEXT, BaseConfig.SHREW_DEFAULT_URL, "")
            }
        }
        dialog.show()
    }
}
