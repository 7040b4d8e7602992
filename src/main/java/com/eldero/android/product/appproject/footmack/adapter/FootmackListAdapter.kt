/*
 * Shows a vertical list of FootmackBean entries, each with a type label, a title, an item-click
 * callback and a delete icon, as one section of a vlayout DelegateAdapter. notifyRefresh replaces
 * the backing list. Tapping delete opens a confirmation dialog, and confirming calls
 * requestDelete, which sends the request through FootmackBlf. When the JSON reply carries a
 * success flag, it removes the matching entry through notifyDelete. With isAllList set, at most
 * the first three entries are shown. userId and siteId are fixed at construction and sent with
 * every delete request.
 */
package com.eldero.android.product.appproject.footmack.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.utils.setSingleClick
import com.eldero.android.complat.widget.dialog.JmDialog
import com.eldero.android.product.R
import com.eldero.android.product.appproject.footmack.FootmackBean
import com.eldero.android.product.appproject.footmack.FootmackBlf

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.footmack_list_item.*

/**
 * 足迹列表适配器
 *
 */
class FootmackListAdapter(private val userId: String, private val siteId: String, private val isAllList: Boolean = false) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    // Backing entries, changed only by notifyRefresh and notifyDelete.
    private val list: MutableList<FootmackBean> = ArrayList()
    private val footmackBlf = FootmackBlf()
    // Null means row taps do nothing; it is read at tap time, so it can be set before or after
    // binding.
    private var mOnItemClickListener:((FootmackBean)->Unit)? = null

    // LinearLayoutHelper stacks the rows one under another within this section.
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.footmack_list_item,parent,false)
        return ListHolder(itemView)
    }

    // Constant 1 differs from the 0 and 2 returned by the time and more adapters.
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        // Example: isAllList true with 5 entries gives 3, with 2 entries gives 2; isAllList false
        // with 5 entries gives 5.
        return if (isAllList&&list.size>3){ 3 }else{ list.size }
    }

    // pos must be a valid index, or removeAt throws IndexOutOfBoundsException. A full rebind
    // refreshes the positions captured by every row's click handlers.
    fun notifyDelete(pos:Int){
        list.removeAt(pos)
        notifyDataSetChanged()
    }

    // The entries are copied into this adapter's own list, so later changes to refreshList itself
    // are not seen here.
    fun notifyRefresh(refreshList: List<FootmackBean>) {
        list.clear()
        list.addAll(refreshList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ListHolder instances.
        holder as ListHolder
        holder.initData(list[position])

        holder.itemView.setSingleClick(500) {
            mOnItemClickListener?.invoke(list[position])
        }

        holder.footmack_delete_iv.setSingleClick(500) {
            // The entry is captured when the icon is tapped, before the dialog is shown.
            val bean = list[position]
            JmDialog.Builder(holder.itemView.context)
                .setCustomViewId(R.layout.jm_dialog_zz)
                .setTitle("提示信息")
                .setMessage("确认删除！")
                .setPositiveButton("确定",object : JmDialog.Builder.OnPositiveListener{
                    override fun onClick(which: Int, data1: String?, data2: String?) {
                        // The item is the one shown when the delete icon was tapped; on success it is
                        // looked up again, since earlier deletes may have shifted its index.
                        requestDelete(userId,siteId,bean.collectId,bean.type.toString(),position)
                    }
                })
                .setNegativeButton("取消",null)
                .create().show()
        }


    }

    /**
     * 请求网络删除
     */
    private fun requestDelete(userid:String,siteid:String,zujiid:String,type:String,pos:Int){
        // The reply body is expected to be JSON with a boolean success and an optional message.
        footmackBlf.deleteFootmack(userid,siteid,zujiid,type).execute(object :RequestCallBack<String>() {
            override fun onSuccess(data: String) {
                // A body that fails to parse becomes null, so success is false and no message is
                // read.
                val json = try {
                    JSON.parseObject(data)
                 }catch (e:JSONException){ null }
                // getBooleanValue yields false when success is absent.
                val success = json?.getBooleanValue("success") ?:false
                if (success){
                    // Matches on both collectId and type text; for example, collectId "a" with
                    // type "2" removes only the entry of type 2. If no entry matches, index is -1
                    // and nothing changes.
                    val index = list.indexOfFirst { it.collectId == zujiid && it.type.toString() == type }
                    if (index >= 0) notifyDelete(index)
                }else{
                    // A toast is shown only when the reply carries a non-empty message.
                    val msg = json?.getString("message")
                    if (!StringUtils.isEmpty(msg)){
                        ToastUtils.showShort(msg)
                    }
                }
            }

            // Request-level failures show errMsg directly.
            override fun onFail(errCode: Int, errMsg: String) {
                ToastUtils.showShort(errMsg)
            }

        })
    }


    /**
     * 点击事件
     */
    fun setOnItemClickListener(listener: ((FootmackBean)->Unit)?){
        mOnItemClickListener = listener
    }



    // containerView is declared nullable but forced non-null with !!. LayoutContainer lets the
    // synthetic view properties, such as footmack_type_tv, resolve against it.
    class ListHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {

        fun initData(bean: FootmackBean) {
            // Type 1 shows infotitle, 2 appname and 3 itemname; any other type leaves both text
            // views as they were.
            when {
                bean.type == 1 -> {//资讯
                   footmack_type_tv.text = "资讯"
                   footmack_title_tv.text = bean.infotitle

               }
               bean.type ==2 -> {//服务
                   footmack_type_tv.text = "服务"
                   footmack_title_tv.text = bean.appname
               }
                bean.type == 3 -> { //事项
                    footmack_type_tv.text = "事项"
                    footmack_title_tv.text = bean.itemname
                }
            }

        }

    }



}
