/*
 * Binds NotificationItem values to rows that show the title, the time, the visitor's gender and
 * age, and the question text. Taps are reported by position to a registered
 * OnViewItemClickListener. setContentData swaps in a whole list, and getContentData returns that
 * list by reference, so a caller that changes it changes the rows.
 */
package com.welreno.zj.android.activity.msgdetail.graborder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.welreno.zj.android.R
import com.obtenia.trtc.R.id as TrtcResIds

import app.model.NotificationItem

import unnamed.getColorById

class GrabOrderListAdapter : RecyclerView.Adapter<GrabOrderListAdapter.ViewHolder>() {

    private var contentData: ArrayList<NotificationItem> = ArrayList()
    private var onViewItemClickListener: OnViewItemClickListener? = null

    fun setContentData(contentData: ArrayList<NotificationItem>) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        this.contentData = contentData
        this.notifyDataSetChanged()
    }

    fun updataAll(){
        for (notificationItem in this.contentData) {
            // Sets is_read to 2 on every held item, then redraws all rows.
            notificationItem.is_read = 2;
        }
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_grab_ordeer_activity_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is captured when the row is bound and is passed unchanged to the listener.
        holder.itemView.setOnClickListener { onViewItemClickListener?.onClickListener(position) }
        holder.tv_visitor_content.text=contentData[position].gender + "|" + contentData[position].age
        // Builds one styled text: a gray label followed by the content in dark text.
        SpanUtils.with(holder.tv_question_content)
                .append("问题:  ").setForegroundColor(getColorById(R.color.gray7))
                .append(contentData[position].content).setForegroundColor(getColorById(R.color.color_black_333333))
                .create()
        holder.tv_time.text=contentData[position].create_time
        holder.tv_title.text=contentData[position].type_title
    }


    override fun getItemCount(): Int = contentData.size


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_question_content: TextView = itemView.findViewById(R.id.tv_question_content)
        val tv_visitor_content: TextView = itemView.findViewById(R.id.tv_visitor_content)
        /**
         * These two ids come from the TrtcResIds resource class rather than this app's R.
         */
        val tv_time: TextView = itemView.findViewById(TrtcResIds.tv_time)
        val tv_title: TextView = itemView.findViewById(TrtcResIds.tv_title)
    }

    fun getContentData(): ArrayList<NotificationItem> = this.contentData

    fun setOnViewItemClickListener(onViewItemClickListener: OnViewItemClickListener?) {
        this.onViewItemClickListener = onViewItemClickListener
    }

    interface OnViewItemClickListener {

        fun onClickListener(position: Int)
    }
}
