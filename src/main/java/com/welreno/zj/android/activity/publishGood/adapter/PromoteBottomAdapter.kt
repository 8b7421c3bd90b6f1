/*
 * Lists promotion types as text rows, with a divider under every row except the last. A tap
 * reports the row's promotionTypeId and position to one optional listener. Assigning contentData
 * replaces the list and redraws everything.
 */
package com.welreno.zj.android.activity.publishGood.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R
import app.model.SublevelTypes
import unnamed.setInvisible
import unnamed.setVisible

/*选择当前活动标签*/
class PromoteBottomAdapter : RecyclerView.Adapter<PromoteBottomAdapter.ViewHolder>() {
    private var onViewItemClickListener: OnViewItemClickListener? = null
    /**
     * Only assigning a new list triggers the refresh; adding to or removing from the current list
     * in place does not.
     */
    var contentData = arrayListOf<SublevelTypes>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_promote_bottom_activityitem, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // The last row's divider is hidden. For example, with 3 items, only index 2 has no line.
        // Other rows set it visible again because holders are recycled.
        if (i == contentData.size - 1) holder.line.setInvisible() else holder.line.setVisible()
        holder.activity_type.text = contentData[i].name
        holder.itemView.setOnClickListener {
            // A null promotionTypeId is reported as 0, and when no listener is set the tap does
            // nothing.
            onViewItemClickListener ?.onClickListener(contentData[i].promotionTypeId?:0, i)
        }
    }

    override fun getItemCount() = contentData.size

    /**
     * Passing null removes the current listener.
     */
    fun setOnViewItemClickListener(onViewItemClickListener: OnViewItemClickListener?) {
        this.onViewItemClickListener = onViewItemClickListener
    }

    interface OnViewItemClickListener {
        fun onClickListener(promotionTypeId: Int, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activity_type = itemView.findViewById<TextView>(R.id.activity_type)
        val line = itemView.findViewById<View>(R.id.line)
    }
}
