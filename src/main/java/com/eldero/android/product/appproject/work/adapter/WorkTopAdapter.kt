/*
 * Supplies the single header row of the work screen to a vlayout DelegateAdapter. It shows the
 * area name set through notifySite, and a pair of mutually exclusive personal and legal-person
 * tabs plus department and theme buttons. Each click passes a 500 ms per-view debounce kept in
 * DoubleClickUtils, then is forwarded to the registered OnItemClickListener. Tab selection state
 * lives on the holder's views, and a tab callback fires only when that tab was not already
 * selected.
 */
package com.eldero.android.product.appproject.work.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.work_top_layout.*

/**
 * 我的工作头布局
 */

class WorkTopAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    // Starts empty, so the header shows no area name until notifySite is called.
    private var areaName:String=""
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }


    // Because the header is the only item, notifying the whole data set rebinds it, which writes
    // the new name into site_name_tv.
    fun notifySite(areaName:String){
        this.areaName=areaName
        notifyDataSetChanged()
    }

    // Listeners are re-attached on every bind; each closure captures this holder, so it always
    // toggles the views of the row being bound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TopHolder).site_name_tv.text=areaName
        //个人代办按钮点击事件
        holder.work_gr_tv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //双击过滤
                val curClickTime = System.currentTimeMillis()
                // A click passes if over 500 ms have passed since the last accepted click on this
                // same view, or if the view is Checkable. For example, a last accepted click at
                // 1000 ms and a new one at 1400 ms gives 400, which is ignored. The timestamp is
                // updated only for accepted clicks.
                if (curClickTime - DoubleClickUtils.getLastClickTime(holder.work_gr_tv) > 500 || holder.work_gr_tv is Checkable) {
                    DoubleClickUtils.setLastClickTime(holder.work_gr_tv, curClickTime)
                    if (listener != null) {
                        // Tapping the tab that is already selected does nothing, so
                        // chooseGrWorkList fires only on a real switch; with no listener, the
                        // selection does not change either.
                        if (!holder.work_gr_tv.isSelected) {
                            holder.setSelected(true)
                            listener!!.chooseGrWorkList()

                        }

                    }

                }
            }

        })
        //法人代办
        holder.work_fr_tv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //双击过滤
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(holder.work_fr_tv) > 500 || holder.work_fr_tv is Checkable) {
                    DoubleClickUtils.setLastClickTime(holder.work_fr_tv, curClickTime)
                    if (listener != null) {
                        if (!holder.work_fr_tv.isSelected) {
                            // Passing false selects the legal-person tab and deselects the
                            // personal one in a single step.
                            holder.setSelected(false)
                            listener!!.chooseFrWorkList()

                        }

                    }
                }
            }

        })
        //选择部门按钮点击事件
        holder.dept_rl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curClickTime = System.currentTimeMillis()
                // This uses the same 500 ms debounce as the tabs, but it has no selection check,
                // so every accepted click reaches onDeptClick.
                if (curClickTime - DoubleClickUtils.getLastClickTime(holder.dept_rl) > 500 || holder.dept_rl is Checkable) {
                    DoubleClickUtils.setLastClickTime(holder.dept_rl, curClickTime)
                    if (listener != null) {
                        listener!!.onDeptClick()
                    }
                }

            }

        })
        //选择主题按钮点击事件
        holder.theme_rl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val curClickTime = System.currentTimeMillis()
                if (curClickTime - DoubleClickUtils.getLastClickTime(holder.theme_rl) > 500 || holder.theme_rl is Checkable) {
                    DoubleClickUtils.setLastClickTime(holder.theme_rl, curClickTime)
                    if (listener != null) {
                        listener!!.onThemeCkick()
                    }
                }
            }

        })
    }

    // SingleLayoutHelper lays out exactly one item, which matches getItemCount returning 1.
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.work_top_layout, parent, false)
        return TopHolder(view)
    }

    class TopHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView),LayoutContainer{
        init {
            // A newly created holder starts with the personal tab selected; work_fr_tv keeps
            // whatever selected state the layout gives it until setSelected runs.
            work_gr_tv.isSelected=true
        }
        /**
         * Both tabs are always set together, so after this call exactly one of them is selected.
         */
        fun setSelected(grIsSelected: Boolean) {
            work_gr_tv.isSelected = grIsSelected
            work_fr_tv.isSelected = !grIsSelected
        }
    }

    interface OnItemClickListener {
        //选择法人代办列表
        fun chooseFrWorkList()
        //选择个人代办列表
        fun chooseGrWorkList()
        //选择我能办的地区
        fun chooseSite()
        //选择部门代办列表
        fun onDeptClick()
        //选择主题代办列表
        fun onThemeCkick()
    }

    // Null until setOnItemClickListener is called; every click handler checks it, so clicks before
    // then trigger no callback.
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }
}
