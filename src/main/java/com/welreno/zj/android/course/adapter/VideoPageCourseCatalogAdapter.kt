/*
 * Binds a list of course catalog entries for a video page, highlighting the entry that matches the
 * selected position and showing a lock icon on other entries that are not both purchased and
 * unlocked. The selected index lives in mSelectPosition; setChanged replaces it and rebinds every
 * row, and convert reads it for each row.
 */
package com.welreno.zj.android.course.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.course.widget.VoicePlayingIcon

class VideoPageCourseCatalogAdapter(data: MutableList<CourseCatalogBean>, selectPosition : Int) : BaseQuickAdapter<CourseCatalogBean, BaseViewHolder>(R.layout.item_video_course_list, data){

    var mSelectPosition = selectPosition

    @SuppressLint("NotifyDataSetChanged")
    fun setChanged(mSelectPosition: Int){
        this.mSelectPosition = mSelectPosition
        // A full refresh is used so that both the previously selected row and the newly selected
        // row rebind against the new index.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CourseCatalogBean) {
        // The flag passed to setGone is true when a chapter heading text exists and false when it
        // is null or empty.
        if (!TextUtils.isEmpty(item.chapterTitle)){
            holder.setGone(R.id.tv_sequence,true)
            holder.setText(R.id.tv_sequence,item.chapterTitle)
        }else{
            holder.setGone(R.id.tv_sequence,false)
        }
        holder.setText(R.id.tv_course_title,item.title)
        val lockIcon = holder.getView<ImageView>(R.id.iv_course_status)
        val playingIcon = holder.getView<VoicePlayingIcon>(R.id.iv_video_play)
        // The rows are matched by chapterId, not by position, so every row sharing the selected
        // entry's chapterId is highlighted; for example, with mSelectPosition 2 and
        // data[2].chapterId 17, each row with chapterId 17 shows the playing icon. mSelectPosition
        // must be a valid index into data.
        if (data[mSelectPosition].chapterId == item.chapterId){
            holder.setTextColor(R.id.tv_course_title,ContextCompat.getColor(mContext, R.color.white))
            playingIcon.start()
            playingIcon.visibility = View.VISIBLE
            lockIcon.visibility = View.GONE
        }else{
            // Each branch sets the state of both icons, so a reused row does not keep the previous
            // row's state.
            playingIcon.stop()
            playingIcon.visibility = View.GONE
            holder.setTextColor(R.id.tv_course_title,ContextCompat.getColor(mContext, R.color.color_808080))
            // The lock is hidden only when both flags are true; purchased true with unlock false
            // still shows the lock.
            if (item.purchased && item.unlock){
                holder.setGone(R.id.iv_course_status,false)
            }else{
                holder.setGone(R.id.iv_course_status,true)
                holder.setImageResource(R.id.iv_course_status, R.drawable.ic_course_video_page_lock)
            }
        }
    }
}
