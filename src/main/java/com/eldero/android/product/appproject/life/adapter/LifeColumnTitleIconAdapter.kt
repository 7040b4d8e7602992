/*
 * Shows a one-row vlayout section with a resource's name, its category icon and a count of its
 * apps; the count text also acts as the "more" button. The ResourceBean comes from the
 * constructor, and the adapter has no method to replace it. Each bind calls the holder's setData
 * with the bean and then attaches a debounced click handler. That handler passes the bean's
 * resourceid and resourcename to the listener, if one is set.
 */
package com.eldero.android.product.appproject.life.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.eldero.android.complat.loader.LoaderUtils
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.product.R
import com.eldero.android.product.component.column.ResourceBean
import kotlinx.android.extensions.LayoutContainer

@Suppress("DEPRECATED_IDENTITY_EQUALS") class LifeColumnTitleIconAdapter(private val resourceBean: ResourceBean) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private var listener: ((String, String) -> Unit)?=null
    fun setListener(listener: ((String, String) -> Unit)?) {
        this.listener = listener
    }
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.life_column_app_title_item, parent, false))
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val titleHolder = holder as TitleHolder
        titleHolder.setData(resourceBean)
        // The listener is attached after setData so it sits on the same more_tv whose count text
        // was just written; a missing more_tv leaves the row without a tap target.
        titleHolder.itemView.findViewById<TextView>(R.id.more_tv)?.setOnClickListener { v ->
            val currentTime = System.currentTimeMillis()
            v?.also { moreTv ->
                // ignore repeated clicks within 500 ms
                if (currentTime - DoubleClickUtils.getLastClickTime(moreTv) > 500L || moreTv is Checkable) {
                    DoubleClickUtils.setLastClickTime(moreTv, currentTime)
                    // Nothing happens if setListener was never called or was given null; the tap
                    // time is still recorded.
                    listener?.invoke(resourceBean.resourceid, resourceBean.resourcename)
                }
            }
        }
    }
    override fun getItemCount(): Int {
        return 1
    }
    override fun getItemViewType(position: Int): Int {
        // This differs from the 16 and 22 used by the sibling adapters.
        return 20
    }
    /**
     * containerView!! throws on a null view, and setData then uses safe calls, so a missing child
     * view is skipped.
     */
    class TitleHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        @SuppressLint("SetTextI18n") fun setData(resourceBean: ResourceBean) {
            containerView?.findViewById<TextView>(R.id.column_title_tv)?.apply {
                text = resourceBean.resourcename
            }
            // The same placeholder icon shows while loading and stays if the load fails;
            // cross-fade is turned off.
            LoaderUtils.Builder().load(resourceBean.cateimgurl).into(containerView?.findViewById(R.id.column_icon_iv)).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show()
            containerView?.findViewById<TextView>(R.id.more_tv)?.apply {
                // The count comes from apps.size, so a bean with 3 apps shows "共3项服务" and an empty
                // list shows 0.
                text = "共" + resourceBean.apps.size + "项服务"
            }
        }
    }
}
