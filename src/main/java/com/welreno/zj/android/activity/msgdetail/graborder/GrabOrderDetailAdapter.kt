/*
 * Binds the question list to rows, each showing questionName, name and a 1-based "Q" number.
 * setContentData swaps in the caller's list and redraws every row.
 */
package com.welreno.zj.android.activity.msgdetail.graborder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R
import app.model.DisputeQuestionBean

class GrabOrderDetailAdapter: RecyclerView.Adapter<GrabOrderDetailAdapter.ViewHolder>(){
    /**
     * Starts empty, so the list shows no rows until setContentData is called.
     */
    private var contentData=ArrayList<DisputeQuestionBean>()
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val qs_name=itemView.findViewById<TextView>(R.id.qs_name)
        val qs_content=itemView.findViewById<TextView>(R.id.qs_content)
        val qs_count=itemView.findViewById<TextView>(R.id.qs_count)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.qs_name.text=contentData[position].questionName
        holder.qs_content.text=contentData[position].name
        // The label comes from the position, so position 0 shows "Q1" and position 4 shows "Q5".
        holder.qs_count.text= "Q"+(position+1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate=LayoutInflater.from(parent.context).inflate(R.layout.activity_grab_order_detail_item,parent,false)
       return ViewHolder(inflate)
    }

    fun setContentData(data: ArrayList<DisputeQuestionBean>) {
        // The caller's list is kept without a copy, so later changes to it appear only after
        // another notify call.
        this.contentData=data
        notifyDataSetChanged()

    }

    /**
     * Returns the same list object the adapter binds from.
     */
    fun getContentData(): ArrayList<DisputeQuestionBean> {
        return contentData
    }

    override fun getItemCount(): Int {
        return contentData.size
    }

}
