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

    /** Ids of comments this reader praised here. */
    private val praisedIds = HashSet<String?>()

    /** Id of the comment last tapped in each row. */
    private val tappedIds = HashMap<Int, String?>()

    interface OnPariseListener {
        fun onParise(commentId: String?, position: Int, isGood: Boolean)
    }

    /** A tapped comment: its id, its row and whether it was already praised. */
    fun setListener(listener: OnPariseListener) {
        setOnItemClickListener(BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<CommentBean> { data, position ->
            tappedIds[position] = data.commentId
            listener.onParise(data.commentId, position, praisedIds.contains(data.commentId))
        })
    }

    /** The comment in [position] was praised. */
    fun updataView(position: Int) {
        tappedIds[position]?.let { praisedIds.add(it) }
        notifyItemChanged(position)
    }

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
