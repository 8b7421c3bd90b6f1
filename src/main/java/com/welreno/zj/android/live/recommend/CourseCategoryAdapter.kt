/*
 * Renders each string of a category array as one text row in a RecyclerView; the fromChat flag,
 * fixed at construction, chooses the layout that every row inflates.
 */
package com.welreno.zj.android.live.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welreno.zj.android.R

class CourseCategoryAdapter(private val categories: Array<String>,
                            private val fromChat: Boolean = false) :
        RecyclerView.Adapter<CourseCategoryAdapter.CourseCategoryVH>() {
    override fun onBindViewHolder(holder: CourseCategoryVH, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvCourseCategory).text = categories[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseCategoryVH {
        // Both layouts must contain a TextView with id tvCourseCategory, since binding looks it up
        // and sets its text; false keeps the view detached because RecyclerView attaches it
        // itself.
        return CourseCategoryVH(LayoutInflater.from(parent.context).inflate(
                if (fromChat) R.layout.item_live_chat_course_tag else R.layout.live_recommend_course_item_category
                , parent, false))
    }

    override fun getItemCount() = categories.size

    class CourseCategoryVH(rootView: View) : RecyclerView.ViewHolder(rootView)
}
