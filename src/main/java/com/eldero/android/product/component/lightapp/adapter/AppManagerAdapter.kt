/*
 * Shows light apps in a RecyclerView list where each row has a title, an icon and a status button.
 * The button is visible only in edit mode, and its icon depends on isSubscribe. Rows can be
 * inserted, removed and reordered by drag through onItemMove. Every change to the shared mInfos
 * list is followed by the matching notify call, so that the RecyclerView's positions stay in step
 * with the data.
 */
package com.eldero.android.product.component.lightapp.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.eldero.android.complat.base.BaseHolder
import com.eldero.android.complat.base.BaseRecyclerViewAdapter
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.ItemDragHelperCallback
import com.eldero.android.product.component.lightapp.LightAppBean

import java.util.Collections

import kotlinx.android.extensions.LayoutContainer

class AppManagerAdapter(private val isSubscribe: Boolean, private var isEdit: Boolean) : BaseRecyclerViewAdapter<LightAppBean>() ,
    ItemDragHelperCallback.OnItemMoveListener{
    override fun getHolder(v: View?, viewType: Int): BaseHolder<LightAppBean> {
        return AppManagerAdapter.ManagerHolder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.app_manager_item
    }

    /**
     * 插入一条数据
     */
    fun notifyAddItem(addBean : LightAppBean) {
        mInfos.add(addBean)
        // The new bean goes at the end, so its position is the last index; with 3 items before the
        // add, row 3 is inserted.
        notifyItemInserted(mInfos.size - 1)
    }

    /**
     * 删除一条数据
     */
    fun notifyDeleteItem(position : Int){
        // position must be a valid index; removeAt throws for any value outside 0 until size.
        mInfos.removeAt(position)
        notifyItemRemoved(position)
    }

    fun notifyEditStatus(isEdit : Boolean) {
        this.isEdit = isEdit
        // Every row's button visibility depends on isEdit, so the whole list is rebound rather
        // than single rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseHolder<LightAppBean>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The button is set here rather than in ManagerHolder.setData because it depends on the
        // adapter's isEdit and isSubscribe; the cast holds because getHolder only creates
        // ManagerHolder.
        val button = (holder as ManagerHolder).containerView!!.findViewById<ImageView>(R.id.app_subscribe_status_iv)
        button.visibility = if(isEdit) View.VISIBLE else View.GONE
        if(isSubscribe){
            button.setImageResource(R.drawable.app_delete_icon)
        }else{
            button.setImageResource(R.drawable.app_add_icon)
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Adjacent swaps move one item without disturbing the order of the others; from 1 to 3
        // swaps (1,2) then (2,3), so item 1 ends at 3 and items 2 and 3 shift up by one, matching
        // notifyItemMoved.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mInfos, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mInfos, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // The move is always reported as done.
        return true
    }

    class ManagerHolder(override val containerView: View?) : BaseHolder<LightAppBean>(containerView),LayoutContainer {
        override fun setData(data: LightAppBean?, position: Int) {
            containerView!!.findViewById<TextView>(R.id.lightapp_item_title).text = data?.appname
            // When the icon fails to load, the placeholder is shown instead; a null bean passes
            // null for both the title and the icon path.
            LoaderUtils.Builder().load(data?.iconpath).into(containerView!!.findViewById(R.id.lightapp_item_image)).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(true).show()
        }

    }
}
