/*
 * Runs the search screen. Before a search it shows hot keywords and saved history, and after a
 * search it shows a result panel with app, info and work sections. A search can start from the
 * edit box, a hot or history tap, or press-and-hold voice input, and every route ends in doSearch.
 * doSearch asks the presenter for results, and the presenter answers through the show* View
 * callbacks. initData attaches listeners to adapters that initView creates, so initView must run
 * first. Visibility of rootLl/recordRl versus resultFl is switched by doSearch, the delete
 * listener and onBackPressed.
 */
package com.eldero.android.product.component.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.util.NlsClient
import com.alibaba.idst.util.SpeechRecognizerWithRecorder
import com.alibaba.idst.util.SpeechRecognizerWithRecorderCallback
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.utils.InputMethodUtils
import com.eldero.android.complat.utils.JLog
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.JmEditText
import com.eldero.android.complat.widget.JmStatusView
import com.eldero.android.complat.widget.roundwidget.JmRoundButton
import com.eldero.android.product.R
import com.eldero.android.product.appproject.work.model.WorkListBean
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.search.adapter.SeachAppAdapter
import com.eldero.android.product.component.search.adapter.SeachInfoAdapter
import com.eldero.android.product.component.search.adapter.SeachWorkAdapter
import com.eldero.android.product.component.search.adapter.SearchHistoryAdapter
import com.eldero.android.product.component.search.adapter.SearchHotAdapter
import com.eldero.android.product.mpaas.uploadSearch
import com.eldero.android.product.utils.intentByInfoType
import com.eldero.android.product.utils.openByAppType
import com.eldero.android.complat.utils.setSingleClick
import com.eldero.android.product.utils.StartUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ut.device.UTDevice

import java.lang.ref.WeakReference

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 搜索主页面
 */
class SearchActivity : BaseActivity<SearchPresenter>(), SearchContract.View {

    /**
     * Column scope for requestRefresh. It is empty when the launcher passes none or null, because
     * initData maps a missing extra to "".
     */
    private var resourceid: String = ""//根据首页栏目id或热词进入搜索
    /**
     * Serves two purposes: it is the edit box hint, and doSearch uses it as the search term when
     * the box is left blank.
     */
    private var intentKeyword: String = ""//首页搜索框输入关键字进入搜索
    /**
     * Holds the last trimmed term sent to the presenter. The "more" click handlers read it when
     * tapped, so they always open with the latest search.
     */
    var keyword: String = ""

    private lateinit var cancelTv: TextView
    private lateinit var searchIv: ImageView
    private lateinit var keywordEdit: JmEditText
    private lateinit var resultFl: FrameLayout
    private lateinit var mJmStatusView: JmStatusView
    private lateinit var appResultLl: LinearLayout
    private lateinit var appResultRv: RecyclerView
    private lateinit var appMoreTv: TextView
    private lateinit var infoResultLl: LinearLayout
    private lateinit var infoResultRv: RecyclerView
    private lateinit var infoMoreTv: TextView
    private lateinit var workResultLl: LinearLayout
    private lateinit var workResultRv: RecyclerView
    private lateinit var workMoreTv: TextView

    private lateinit var rootLl: LinearLayout
    private lateinit var hotLl: LinearLayout
    private lateinit var hotRv: RecyclerView
    private lateinit var clearIv: ImageView
    private lateinit var historyLl: LinearLayout
    private lateinit var historyRv: RecyclerView

    //语音识别需要
    private lateinit var recordRl: ConstraintLayout
    private lateinit var startTv: TextView
    private lateinit var stopBtn: JmRoundButton
    /**
     * Created in initView and released in onDestroy. startRecognizer dereferences it with !!, so
     * it must exist before any voice press.
     */
    private var client: NlsClient? = null
    /**
     * Replaced on every voice press. Only the most recent recognizer is reachable for stop().
     */
    private var speechRecognizer: SpeechRecognizerWithRecorder? = null

    //用户id
    private lateinit var userId: String

    private lateinit var hotAdapter: SearchHotAdapter
    /**
     * Public, unlike the other adapters, so code outside this class can reach the history list.
     */
    lateinit var mHistoryAdapter: SearchHistoryAdapter
    private lateinit var mAppAdapter: SeachAppAdapter
    private lateinit var mInfoAdapter: SeachInfoAdapter
    private lateinit var mWorkAdapter: SeachWorkAdapter

    override fun getContentViewId(): Int {
        return R.layout.search_infolist
    }

    override fun initData() {
        // Read once here and later passed to uploadSearch with every search.
        userId = SPUtils.getInstance().getString("userId")
        resourceid = intent?.getStringExtra("resourceid") ?: ""
        intentKeyword = intent?.getStringExtra("keyword") ?: ""
        // With no incoming keyword the default hint string is shown. Otherwise the incoming
        // keyword becomes the hint and doubles as the fallback term.
        keywordEdit.hint = if (StringUtils.isEmpty(intentKeyword)) getString(R.string.search_edittext_hint) else intentKeyword
        //请求热词
        presenter!!.requestHot()
        //请求历史搜索记录
        presenter!!.queryHistory()

        // Clearing the box returns to the pre-search state: hot/history and voice panels shown,
        // results hidden.
        keywordEdit.setOnDeleteListener(object : JmEditText.OnDeleteListener {
            override fun delete() {
                rootLl.visibility = View.VISIBLE
                recordRl.visibility = View.VISIBLE
                resultFl.visibility = View.GONE
            }
        })

        //热词点击
        hotAdapter.setOnItemClickListener { data, pos ->
            keywordEdit.setText(data as String)
            // doSearch reads the edit box, so the tapped word must be set into it first.
            doSearch()
        }

        //历史搜索点击
        mHistoryAdapter.setOnItemClickListener { data, pos ->
            keywordEdit.setText((data as SearchHistoryBean).keyword)
            // Same pattern as hot words: fill the box from the bean's keyword, then search.
            doSearch()
        }

        //清除搜索记录点击
        clearIv.setSingleClick {
            // The presenter deletes the stored history and the adapter is cleared at once, without
            // waiting for a callback.
            presenter!!.deleteAllHistory()
            mHistoryAdapter.deleteAll()
        }
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    override fun initView() {
        // All lateinit views must be bound before the listeners and adapters below touch them.
        findView()

        //初始化sdk
        client=NlsClient()

        //右上角取消
        cancelTv.setSingleClick {
            onBackPressed()
        }

        //搜索框右侧搜索确定按钮
        searchIv.setSingleClick {
            doSearch()
        }

        //键盘监听，回车搜索
        keywordEdit.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            var consume = false
            // Only the keyboard's search action triggers a search and is consumed. Other actions
            // return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
                consume = true
            }
            consume
        }

        //初始化热词
        hotRv.layoutManager = GridLayoutManager(this@SearchActivity, 3)
        // Created here, so initData can only attach its click listener after this method has run.
        hotAdapter = SearchHotAdapter()
        hotRv.adapter = hotAdapter

        //初始化历史
        historyRv.layoutManager = GridLayoutManager(this@SearchActivity, 3)
        // Gives visible add and remove animations, used when addHistory inserts an entry or the
        // list is cleared.
        historyRv.itemAnimator = DefaultItemAnimator()
        mHistoryAdapter = SearchHistoryAdapter()
        historyRv.adapter = mHistoryAdapter

        //初始化结果
        appResultRv.layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
        infoResultRv.layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
        workResultRv.layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.VERTICAL, false)
        // Stops the three result lists from scrolling on their own inside the result container.
        appResultRv.isNestedScrollingEnabled = false
        infoResultRv.isNestedScrollingEnabled = false
        workResultRv.isNestedScrollingEnabled = false

        mAppAdapter = SeachAppAdapter()
        appResultRv.adapter = mAppAdapter
        mInfoAdapter = SeachInfoAdapter()
        infoResultRv.adapter = mInfoAdapter
        mWorkAdapter = SeachWorkAdapter()
        workResultRv.adapter = mWorkAdapter

        // Each app result opens through openByAppType on the tapped bean.
        mAppAdapter.setOnItemClickListener { data:LightAppBean?,pos: Int ->
            data!!.openByAppType()
        }
        // Info results are cast to InfoBean and opened through intentByInfoType with this activity
        // as context.
        mInfoAdapter.setOnItemClickListener(object :BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any>{
            override fun onItemClick(o: Any?, position: Int) {
                (o as InfoBean).intentByInfoType(this@SearchActivity)
            }
        })
        // Work results start the work app from the bean's unid, service code and name.
        mWorkAdapter.setOnItemClickListener { data: WorkListBean?, pos: Int ->
            StartUtils.startWorkApp(data!!.unid, data.serviceCode, data.serviceName)
        }

        //语音识别 按住说话
        startTv.setOnTouchListener { v, event ->
            when (event.action) {
                // Recording starts only if the microphone permission is already granted. Otherwise
                // permission is requested and nothing records, so the user has to press again
                // after granting.
                MotionEvent.ACTION_DOWN -> {
                    if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED) {
                        stopBtn.visibility = View.VISIBLE
                        startTv.text = ""
                        startRecognizer()
                    } else {
                        getRecordPermissions();
                    }
                }
                // Release or cancel always restores the idle label and stops. stopRecognizer is a
                // no-op when no recognizer exists.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopBtn.visibility = View.GONE
                    startTv.text = "语音搜索，按住说话"
                    stopRecognizer()
                }
            }
            // Consuming every event, including DOWN, is what makes the later UP and CANCEL events
            // reach this listener.
            true
        }
    }

    /**
     * 调取录音权限
     */
    @SuppressLint("CheckResult")
    private fun getRecordPermissions() {
        // Only a refusal gives feedback. A grant shows nothing, and the next press starts
        // recording.
        RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe { granted ->
                    if (!granted!!) {
                        toastMessage("您拒绝了示例应用使用麦克风权限，将无法使用语音搜索功能")
                    }
                }
    }

    /**
     * 开启语音识别
     */
    private fun startRecognizer() {
        // A Handler built with no arguments binds to the current thread's looper. Creating it
        // here, from the touch callback, delivers recognizer results on the main thread.
        val handler = MyHandler(this)
        val callback = MyCallback(handler)
        // Each start builds a new recognizer whose callback forwards results to the new handler.
        speechRecognizer = client!!.createRecognizerWithRecorder(callback)
        speechRecognizer?.setUrl("ws://203.0.113.10:8101/ws/v1")
        speechRecognizer?.setToken("default")
        speechRecognizer?.setAppkey("default")
        // Enables inverse text normalization of the recognized text, per the SDK option name.
        speechRecognizer?.enableInverseTextNormalization(true)//识别结果进行逆文本正则化
        speechRecognizer?.enablePunctuationPrediction(false) //是否需要标点符号识别
        // Intermediate results are off. MyCallback forwards only onRecognizedCompleted anyway, so
        // only the final sentence starts a search.
        speechRecognizer?.enableIntermediateResult(false)
        speechRecognizer?.start()
    }

    /**
     * 关闭语音识别
     */
    private fun stopRecognizer() {
        // Safe-call, so a release with no recognizer, or after a denied permission, does nothing.
        speechRecognizer?.stop()
    }

    /**
     * 点击搜索时开始搜索
     */
    fun doSearch() {
        // The loop trims leading and trailing characters up to ' ', which covers tabs and
        // newlines. Example: "  bus " gives st=2, index=4, so the result is "bus". For all-blank
        // input such as "   ", st reaches 3, past index 2, and the result is empty.
        keyword = keywordEdit.text.toString()
        //防止输入框输入为空格，进行一次全项trim
        var st = 0
        var index = keyword.length - 1
        var start = true
        while (st <= index) {
            val blank = (if (start) keyword[st] else keyword[index]) <= ' '
            if (start) {
                if (!blank) start = false else st++
            } else {
                if (!blank) {
                    break
                } else {
                    index--
                }
            }
        }
        keyword = keyword.subSequence(st, index + 1).toString()
        // An empty box falls back to the incoming keyword, so a hint-only launch can still search.
        if (StringUtils.isEmpty(keyword)) {
            keyword = intentKeyword
        }
        // A search needs a non-empty term after the fallback. Otherwise the else branch only shows
        // a toast.
        if (!StringUtils.isEmpty(keyword)) {
            InputMethodUtils.hideSoftInput(keywordEdit)
            // Switches to the result panel and hides the voice panel during results.
            rootLl.visibility = View.GONE
            recordRl.visibility=View.GONE
            resultFl.visibility = View.VISIBLE
            //重置所有搜索结果
            infoResultLl.visibility = View.GONE
            // Every section is hidden first. Each showXRefreshList call then reveals only the
            // section that received data.
            appResultLl.visibility = View.GONE
            workResultLl.visibility = View.GONE

            // The loading view stays until a show*RefreshList call hides it or showEmptyView
            // replaces it.
            mJmStatusView.showLoading()
            // History is saved before the query. The presenter reports the new entry back through
            // addHistory.
            presenter!!.saveHistory(keyword)
            presenter!!.requestRefresh(keyword, resourceid, "4")
            //上报搜索关键字
            val utdid = UTDevice.getUtdid(this)
            // Reports each search with the stored user id and the device id.
            uploadSearch(userId, utdid, keyword!!)
        } else {
            // Shown only when both the typed text and the incoming keyword are empty.
            ToastUtils.showShort(R.string.search_toast_one)
        }
    }

    /**
     * 关联控件
     */
    private fun findView() {
        cancelTv = findViewById(R.id.cancel_tv)
        searchIv = findViewById(com.eldero.izhengzhou.android.R.id.search_iv)
        keywordEdit = findViewById(R.id.search_keyword_edittext)
        resultFl = findViewById(R.id.result_content_fl)
        mJmStatusView = findViewById(com.eldero.izhengzhou.android.R.id.general_status_view)
        appResultLl = findViewById(R.id.app_result_ll)
        appResultRv = findViewById(R.id.app_result_rv)
        appMoreTv = findViewById(R.id.app_more_tv)
        infoResultLl = findViewById(R.id.info_result_ll)
        infoResultRv = findViewById(R.id.info_result_rv)
        infoMoreTv = findViewById(R.id.info_more_tv)
        workResultLl = findViewById(R.id.work_result_ll)
        workResultRv = findViewById(R.id.work_result_rv)
        workMoreTv = findViewById(R.id.work_more_tv)

        rootLl = findViewById(R.id.hot_history_root_ll)
        hotLl = findViewById(R.id.hot_ll)
        hotRv = findViewById(R.id.search_hot_rv)
        clearIv = findViewById(R.id.clear_history_iv)
        historyLl = findViewById(R.id.history_ll)
        historyRv = findViewById(R.id.search_history_rv)
        recordRl = findViewById(R.id.record_rl)
        startTv = findViewById(R.id.start_tv)
        stopBtn = findViewById(R.id.stop_btn)
    }


    override fun showMoreError() {

    }

    /**
     * Replaces the status view content with the no-data layout.
     */
    override fun showEmptyView() {
        mJmStatusView.showEmpty(R.layout.search_nodata_view, JmStatusView.DEFAULT_LAYOUT_PARAMS)
    }

    /**
     * The hot section becomes visible only once data arrives.
     */
    override fun showHot(list: MutableList<String>) {
        hotAdapter.notifyRefresh(list)
        hotLl.visibility = View.VISIBLE
    }

    /**
     * Hides the whole history section when the presenter reports no entries.
     */
    override fun showEmptyHistory() {
        historyLl.visibility = View.GONE
    }

    /**
     * Fills the adapter and makes the section visible.
     */
    override fun showHistory(list: MutableList<SearchHistoryBean>) {
        mHistoryAdapter.notifyRefresh(list)
        historyLl.visibility = View.VISIBLE
    }

    /**
     * Makes the section visible first, in case it was hidden as empty, then adds the entry.
     */
    override fun addHistory(bean: SearchHistoryBean) {
        historyLl.visibility = View.VISIBLE
        mHistoryAdapter.addItem(bean)
    }

    /**
     * Any section's data hides the loading view. The "more" link appears only above three items,
     * so 4 items show it and 3 do not. The click lambda is attached again on each refresh.
     */
    override fun showAppRefreshList(list: MutableList<LightAppBean>) {
        mJmStatusView.hideView()
        appResultLl.visibility = View.VISIBLE
        mAppAdapter.notifyRefresh(list)
        appMoreTv.visibility = View.GONE
        if (list.size > 3) {
            appMoreTv.visibility = View.VISIBLE
            appMoreTv.setSingleClick {
                SearchMoreActivity.intentActivity(this, keyword, SearchMoreActivity.APP_TYPE)
            }
        }
    }

    /**
     * Same flow as the app section, opening the more screen with the info type.
     */
    override fun showInfoRefreshList(list: MutableList<InfoBean>) {
        mJmStatusView.hideView()
        infoResultLl.visibility = View.VISIBLE
        mInfoAdapter.notifyRefresh(list)
        infoMoreTv.visibility = View.GONE
        if (list.size > 3) {
            infoMoreTv.visibility = View.VISIBLE
            infoMoreTv.setSingleClick {
                SearchMoreActivity.intentActivity(this, keyword, SearchMoreActivity.INFO_TYPE)
            }
        }
    }

    /**
     * Same flow as the app section, opening the more screen with the work type.
     */
    override fun showWorkRefreshList(list: MutableList<WorkListBean>) {
        mJmStatusView.hideView()
        workResultLl.visibility = View.VISIBLE
        mWorkAdapter.notifyRefresh(list)
        workMoreTv.visibility = View.GONE
        if (list.size > 3) {
            workMoreTv.visibility = View.VISIBLE
            workMoreTv.setSingleClick {
                SearchMoreActivity.intentActivity(this, keyword, SearchMoreActivity.WORK_TYPE)
            }
        }
    }

    override fun showMoreAppList(list: MutableList<LightAppBean>) {

    }

    override fun showMoreInfoList(list: MutableList<InfoBean>) {

    }

    override fun showMoreWorkList(list: MutableList<WorkListBean>) {

    }

    /**
     * Creates the presenter that the base class stores in presenter, which initData and doSearch
     * dereference with !!.
     */
    override fun setPresenter() {
        presenter = SearchPresenter()
    }

    /**
     * The first back press, or a tap on Cancel, leaves the results for the hot/history view. Only
     * a back press with no results showing closes the screen.
     */
    override fun onBackPressed() {
        if (resultFl.visibility == View.VISIBLE) {
            resultFl.visibility = View.GONE
            rootLl.visibility = View.VISIBLE
            recordRl.visibility=View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stops any active recognizer before releasing the shared client it came from.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (speechRecognizer != null) {
            speechRecognizer?.stop()
        }
        client!!.release()
    }

    /**
     * Of all the SDK callbacks, only completion and failure reach the handler. The rest just log
     * or do nothing.
     */
    private class MyCallback(private val handler: Handler) : SpeechRecognizerWithRecorderCallback {

        override fun onRecognizedStarted(msg: String, code: Int) {
            JLog.d("OnRecognizedStarted $msg: $code")
        }

        override fun onChannelClosed(msg: String, code: Int) {
            JLog.d("OnChannelClosed $msg: $code")
        }

        override fun onRecognizedCompleted(msg: String, code: Int) {
            JLog.d("OnRecognizedCompleted $msg: $code")
            // The raw result string travels as obj. handleMessage later parses it as JSON.
            val message = Message()
            message.obj = msg
            handler.sendMessage(message)
        }

        override fun onRecognizedResultChanged(msg: String, code: Int) {
            JLog.d("OnRecognizedResultChanged $msg: $code")
        }

        override fun onVoiceVolume(volume: Int) {

        }

        override fun onVoiceData(bytes: ByteArray, length: Int) {

        }

        override fun onTaskFailed(msg: String, code: Int) {
            JLog.d("OnTaskFailed $msg: $code")
            // An empty message has a null obj, which handleMessage only logs, so a failure never
            // starts a search.
            handler.sendEmptyMessage(0)
        }
    }

    /**
     * A weak reference keeps queued messages from holding a finished activity. If the activity is
     * gone, the result is dropped.
     */
    private class MyHandler internal constructor(activity: SearchActivity) : Handler() {

        private val activity: WeakReference<SearchActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            if (msg.obj == null) {
                JLog.i("Empty message received.")
            } else {
                val content = msg.obj as String
                // Only a non-empty JSON message with a "payload" object is used. Its "result"
                // string becomes the new keyword.
                if (content != "") {
                    val jo = JSONObject.parseObject(content)
                    if (jo.containsKey("payload")) {
                        val sentence: String = jo.getJSONObject("payload").getString("result")
                        // Reached only after parsing succeeds, so a collected activity still costs
                        // the parse but changes nothing.
                        val act = activity.get() ?: return
                        act.keywordEdit.setText(sentence)
                        act.doSearch()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * @param context   作为跳转SearchActivity的Context
         * @param resourceid    栏目搜索 为空初始为全站搜索
         * @param keyword   搜索框内的hint 为空则hint值为全站搜索
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, resourceid: String? = "", keyword: String? = "") {
            // Extras are put even when null. initData turns a null extra into "", which means a
            // search across the whole site with the default hint.
            val searchInfoListActivity = Intent(context, SearchActivity::class.java)
            searchInfoListActivity.putExtra("resourceid", resourceid)
            searchInfoListActivity.putExtra("keyword", keyword)
            context.startActivity(searchInfoListActivity)
        }

    }

}
