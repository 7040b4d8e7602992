/*
 * Shows one message in full: start packs a MessageBean into the launch intent under the
 * messageBean key, and initView reads it back to fill in the title, the formatted time and the
 * content, with no presenter involved.
 */
package com.eldero.android.product.component.message

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.utils.TimeUtils
import com.eldero.android.complat.widget.JmTopBar
import com.eldero.android.product.R
import com.eldero.android.product.base.BaseActivity

import kotlinx.android.synthetic.main.message_detail_activity.*

class MessageDetailActivity : BaseActivity<BasePresenter<IView>>() {
    override fun getContentViewId(): Int {
        return R.layout.message_detail_activity
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        top_toolbar.setOnLeftClickListener(object :JmTopBar.OnLeftClickListener{
            override fun onClick() {
                onBackPressed()
            }
        })
        top_toolbar.setTitle("我的消息")
        // A missing extra yields a null bean; the time then falls back to 0 before formatting.
        val messageBean = intent?.getParcelableExtra<MessageBean>("messageBean")
        detail_title_tv.text = messageBean?.title
        detail_time_tv.text = TimeUtils.formatDate2(messageBean?.createTime?:0L)
        // Two U+3000 characters are placed before the content text.
        detail_content_tv.text = "\u3000\u3000${messageBean?.content}"
    }

    override fun setPresenter() {

    }

    override fun showEmptyView() {

    }
    companion object {
        fun start(context: Context, messageBean: MessageBean) {
            // The key must match the one read in initView, and MessageBean must be Parcelable for
            // both this putExtra overload and getParcelableExtra.
            context.startActivity(Intent(context,MessageDetailActivity::class.java).putExtra("messageBean",messageBean))
        }
    }
}
