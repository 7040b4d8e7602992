/*
 * Shows the current user's messages in a paged, pull-to-refresh list and opens each one either as
 * a link or in a detail screen. initData reads userId from SPUtils and asks MessagePresenter for
 * the first page; pull-to-refresh repeats that request, and load-more asks for the page that
 * follows the createTime of the last item shown. The presenter answers through the
 * MessageContract.View callbacks. The two list callbacks and the two error callbacks all call
 * layoutFinish, and load-more stays enabled only after a page holding at least 10 items.
 */
package com.eldero.android.product.component.message

import android.support.v7.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity
import com.eldero.android.product.utils.StartUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.general_list_activity.*

class MessageActivity : BaseActivity<MessagePresenter>(), MessageContract.View {


    // Assigned in initView; its item list also supplies the last message whose createTime drives
    // paging.
    private var mListAdapter: MessageAdapter? = null

    // Read once in initData and reused for every refresh and load-more request.
    private var userId: String? = null

    // Hides the status view and stops both the refresh and the load-more indicators, whichever one
    // was running.
    private fun layoutFinish() {
        general_status_view.hideView()
        general_refresh_layout?.finishRefresh()
        general_refresh_layout?.finishLoadMore()
    }

    override fun getContentViewId(): Int {
        return R.layout.general_list_activity
    }

    override fun initData() {
        // The loading state shown here is cleared by layoutFinish when a list or error callback
        // arrives.
        general_status_view.showLoading()
        userId = SPUtils.getInstance().getString("userId")
        presenter?.requestRefresh(userId)
    }

    override fun initView() {
        // topbar配置
        top_toolbar?.setTitle(R.string.message_top_title)
        top_toolbar?.setOnLeftClickListener(object : JmTopBar.OnLeftClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })

        // list配置
        general_recycler_view?.apply {
            layoutManager = LinearLayoutManager(this@MessageActivity, LinearLayoutManager.VERTICAL, false)
            mListAdapter = MessageAdapter()
            adapter = mListAdapter
        }

        // 刷新加载
        general_refresh_layout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                presenter?.requestRefresh(userId)
            }

        })

        general_refresh_layout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Paging is keyed by time: the createTime of the last adapter item is sent as the
                // cursor for the next page.
                val messageBean = mListAdapter!!.infos[mListAdapter!!.itemCount - 1]
                val createTime = messageBean.createTime
                presenter?.requestMore(userId, createTime)
            }

        })

        mListAdapter!!.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<Any> {
            override fun onItemClick(any: Any?, position: Int) {
                val messageBean = any as MessageBean
                val extendedParams = messageBean.extendedParams
                // extendedParams is treated as optional JSON: an exception, a null result or a
                // missing url field all reduce to an empty string, which sends the click to the
                // detail screen.
                val url = try {
                    JSON.parseObject(extendedParams)?.getString("url")
                } catch (e: Exception) {
                    null
                } ?: ""
                if (StringUtils.isEmpty(url)){
                    MessageDetailActivity.start(this@MessageActivity,messageBean)
                }else{
                    StartUtils.startUrl(url)
                }
            }
        })
    }

    override fun toastMessage(message: String?) {

    }

    /**
     * 加载mvp对象
     */
    override fun setPresenter() {
        presenter = MessagePresenter()
    }


    override fun showRefreshList(list: List<MessageBean>?) {
        layoutFinish()
        // A full page is taken to mean more may follow; e.g. 10 items enables load-more, 9
        // disables it.
        general_refresh_layout?.setEnableLoadMore(list!!.size >= 10)
        mListAdapter?.notifyRefresh(list)
    }

    override fun showRefreshError() {
        layoutFinish()
        // A failed refresh keeps any messages already shown; only an adapter list that exists and
        // is empty disables load-more and shows the empty layout.
        if (mListAdapter?.infos != null&& mListAdapter?.infos!!.isEmpty()) {
            general_refresh_layout?.setEnableLoadMore(false)
            showEmptyView()
        }
    }

    override fun showMoreInfoList(list: List<MessageBean>?) {
        layoutFinish()
        general_refresh_layout?.setEnableLoadMore(list!!.size >= 10)
        mListAdapter?.notifyMore(list)
    }

    // A failed load-more turns off further loading until a refresh returns a page of at least 10
    // items.
    override fun showMoreError() {
        general_refresh_layout?.setEnableLoadMore(false)
        layoutFinish()
    }

    override fun showEmptyView() {
        // Shows the message_nodata_view layout through the status view.
        general_status_view?.showEmpty(R.layout.message_nodata_view)
    }


}
