package com.eldero.android.product.component.comment

import android.view.View
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.TimeUtils
import com.eldero.android.product.R

import kotlinx.android.extensions.LayoutContainer

class CommentListAdapter : BaseRecyclerViewAdapter<CommentBean>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.comment_list_item
    }

    override fun getHolder(v: View?, viewType: Int): BaseHolder<CommentBean> {
        return CommentHolder(v)
    }

    class CommentHolder(override val containerView: View?) : BaseHolder<CommentBean>(containerView), LayoutContainer {
        override fun setData(data: CommentBean?, position: Int) {
            // Hide the first character of the login name
            val name = if (!StringUtils.isEmpty(data?.loginName)) "*" + data?.loginName?.substring(1) else ""
            containerView!!.findViewById<TextView>(R.id.comment_item_name).text = name
            containerView.findViewById<TextView>(R.id.comment_item_time).text = TimeUtils.formatDate1(data?.createTime ?: 0L)
            containerView.findViewById<TextView>(R.id.comment_item_content).text = data?.comments
        }
    }
}
