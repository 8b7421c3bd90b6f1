/*
 * Binds a fixed list of share factories into a RecyclerView, showing each factory's icon and label
 * in one inflated item row. Each ViewHolder keeps its icon and text views, which are looked up
 * once at creation. getItem maps an adapter position back to its factory.
 */
package com.welreno.zj.android.utils.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R

class ShareListAdapter(
    private val mShareFactories: List<ShareFactory>
) : RecyclerView.Adapter<ShareListAdapter.ShareListVH>() {
    override fun onBindViewHolder(holder: ShareListVH, position: Int) {
        holder.itemView.setOnClickListener {
        }
        val item = getItem(position)
        holder.ivShareIcon.setImageResource(item.iconRes)
        holder.tvShareDesc.setText(item.label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareListVH {
        // attachToRoot is false, so the parent's layout params apply while RecyclerView itself
        // adds the row.
        val rootView = LayoutInflater.from(parent.context).inflate(
            R.layout.share_dialog_multi_item,
            parent,
            false
        )
        return ShareListVH(
            rootView,
            rootView.findViewById(R.id.ivShareIcon),
            rootView.findViewById(R.id.tvShareDesc)
        )
    }

    override fun getItemCount(): Int {
        return mShareFactories.size
    }

    /**
     * Positions outside 0 until size throw IndexOutOfBoundsException from the list.
     */
    fun getItem(position:Int):ShareFactory{
        return mShareFactories[position]
    }

    class ShareListVH(
        val rootView: View,
        val ivShareIcon:ImageView,
        val tvShareDesc:TextView
    ) : RecyclerView.ViewHolder(rootView)
}
