/*
 * Renders light apps as one vlayout DelegateAdapter section, laid out by the LayoutHelper passed
 * in. The type string sets both the row layout and the maximum number of items shown. Data is
 * replaced through notifyRefresh or appended through notifyMore, and both rebind everything.
 * Binding fills the holder and installs a click handler that ignores repeat clicks and passes the
 * clicked bean to the registered callback.
 */
package com.eldero.android.product.component.lightapp.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean

class LightAppAdapter(private val mLayoutHelper : LayoutHelper, private val type: String) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(){

    private var mOnItemClickListener : ((LightAppBean) -> Unit)? = null
    /**
     * These are view type codes; any value other than fourType falls back to the two-item holder
     * and layout.
     */
    private val twoType : Int = 17
    private val fourType : Int = 18
    private var mInfos: MutableList<LightAppBean> = mutableListOf()
    fun getHolder(v: View, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == fourType) FourGridHolder(v) else TwoGridHolder(v)
    }

    override fun getItemCount(): Int {
        // Type "1" shows at most 4 items, "2" at most 8 and "3" at most 10, and any other type
        // shows all of them. For example, 12 items with type "2" show 8, while the other 4 stay in
        // mInfos.
        if("1".equals(type) && mInfos.size > 4){
            return 4
        }else if("2".equals(type) && mInfos.size > 8){
            return 8
        }else if("3".equals(type) && mInfos.size > 10){
            return 10
        }else {
            return mInfos.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on type and not on position, so every row in a section uses
        // the same layout.
        return if("2".equals(type) || "3".equals(type)) fourType else twoType
    }
    fun getLayoutId(viewType: Int): Int {
        return if(viewType == fourType) R.layout.lightapp_four_item else R.layout.lightapp_two_item
    }

    /**
     * 加入更多应用的数据
     */
    fun notifyMore(list : List<LightAppBean>) {
        mInfos.addAll(list)
        notifyDataSetChanged()
    }

    fun notifyRefresh(list : MutableList<LightAppBean>) {
        // The caller's list is held by reference, so any later changes the caller makes to it show
        // up here at the next bind.
        mInfos = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is TwoGridHolder){
            holder.setData(mInfos[position])
        } else if(holder is FourGridHolder){
            holder.setData(mInfos[position])
        }

        // The listener is set again on every bind so that it captures the current position.
        holder.itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click within 500 ms of the last recorded click on this view is dropped unless the
            // view is Checkable. With the last click at 1000, a click at 1300 is dropped and a
            // click at 1600 goes through.
            if (currentTimeMillis - DoubleClickUtils.getLastClickTime(it) > 500 || it is Checkable) {
                DoubleClickUtils.setLastClickTime(it, currentTimeMillis)
                if(mOnItemClickListener != null && mInfos.size > 0){
                    // The bind-time position stays valid because both data methods call
                    // notifyDataSetChanged, which rebinds every row.
                    mOnItemClickListener?.invoke(mInfos[position])
                }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return mLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return getHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false), viewType)
    }

    fun setOnItemClickListener(listener: ((LightAppBean) -> Unit)?){
        mOnItemClickListener = listener
    }

    inner class TwoGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var titleTv: TextView = itemView.findViewById(com.eldero.izhengzhou.android.R.id.lightapp_item_title)
        fun setData(data:LightAppBean ) {
            titleTv.text = data.appname
        }

    }

    inner class FourGridHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private var titleTv: TextView = itemView.findViewById(com.eldero.izhengzhou.android.R.id.lightapp_item_title)
        private var mImageView: ImageView = itemView.findViewById(com.eldero.izhengzhou.android.R.id.lightapp_item_image)
        fun setData(data:LightAppBean ) {
            titleTv.text = data.appname
            // An entry named "更多" with an empty appid shows the bundled app_more_icon instead of
            // loading iconpath.
            if("更多"== data.appname && StringUtils.isEmpty(data.appid)){
                LoaderUtils.Builder().load(R.drawable.app_more_icon).into(mImageView).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(true).show()
            } else {
                LoaderUtils.Builder().load(data.iconpath).into(mImageView).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(true).show()
            }
        }
    }
}
