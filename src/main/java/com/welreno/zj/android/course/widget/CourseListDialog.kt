/*
 * Shows a bottom-anchored dialog listing a course catalog and lets the user pick the item to play.
 * A caller fills the dialog through setData, which copies items into mCourseList and sets
 * mCurrentPosition. The inner adapter reads that list and position directly and mutates items when
 * a chapter header is toggled. Tapping a row does one of four things: closes the dialog, shows a
 * toast, shows a missing-material toast, or switches the playing item. Switching resets stored
 * progress, updates mCurrentPosition, calls mPositionListener and closes the dialog.
 */
package com.welreno.zj.android.course.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.dialogfragment.BaseXDialogFragment
import course.CourseContract
import app.media.PlayProgressTracker
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull
import app.util3.ToastUtils2

class CourseListDialog : BaseXDialogFragment() {

    override fun getLayoutResourceId(): Int {
        return R.layout.dialog_course_list
    }

    private lateinit var recycler_list: RecyclerView
    /**
     * The dialog owns this list and refills it in place, so the adapter always reads the same
     * instance. Chapter toggling changes its items' flags directly.
     */
    private val mCourseList: MutableList<CourseCatalogBean> = mutableListOf()

    /**
     * This is the adapter index of the row drawn as playing. It is compared against bound
     * positions, and rows are not tracked by identity.
     */
    var mCurrentPosition = 0
    private var mIsBuy = false
    private var mAdapter: CourseListAdapter? = null
    /**
     * This is called only after a row passes the purchase, unlock and material checks. It receives
     * the index and the item, just before the dialog closes.
     */
    var mPositionListener: ((Int, CourseCatalogBean) -> Unit)? = null
    var mView: CourseContract.CourseView? = null
    override fun setGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once super.onStart has run. The dialog becomes full width with
        // content height, and the transparent background lets the layout's own background show.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the fragment has no context, nothing is bound and recycler_list stays uninitialized.
        val context = this@CourseListDialog.context ?: return
        recycler_list = view.findViewById(R.id.recycler_list)

        // The adapter is kept when the view is recreated, so the same instance is reattached to
        // the new RecyclerView.
        if (mAdapter == null) {
            mAdapter = CourseListAdapter(context)
        }

        recycler_list.adapter = mAdapter
    }

    fun setCurrentPosition(position: Int) {
        mCurrentPosition = position
        // This rebinds every row so the playing animation moves to the new row. Before
        // onViewCreated mAdapter is null and only the field changes.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * No notify is issued here. Rows already on screen pick up the new data only at the next
     * notifyDataSetChanged, for example from setCurrentPosition.
     */
    fun setData(buy: Boolean, currentPosition: Int, courseList: List<CourseCatalogBean>) {
        mIsBuy = buy
        mCurrentPosition = currentPosition
        mCourseList.clear()
        mCourseList.addAll(courseList)
    }

    /**
     * The adapter is an inner class so it reads mCourseList, mCurrentPosition and the fragment
     * context without copies.
     */
    inner class CourseListAdapter(context: Context, private val inflater: LayoutInflater = LayoutInflater.from(context)) : RecyclerView.Adapter<CourseListAdapter.CourseListVH>() {

        inner class CourseListVH(view: View) : RecyclerView.ViewHolder(view) {
            var voice_play: VoicePlayingIcon = view.findViewById(R.id.voice_play)
            var iv_play: TextView = view.findViewById(R.id.iv_play)
            var tv_latest_tag: TextView = view.findViewById(R.id.tv_latest_tag)
            var iv_audition: ImageView = view.findViewById(R.id.iv_audition)
            /**
             * The title id is resolved from another package's R class, unlike the other ids.
             */
            var tv_title: TextView = view.findViewById(com.obtenia.trtc.R.id.tv_title)
            var rl_chapter: RelativeLayout = view.findViewById(R.id.rl_chapter)
            var chapter_text: TextView = view.findViewById(R.id.chapter_text)
            var cl_item_view: View = view.findViewById(R.id.cl_item_view)
            var course_list_total_time: TextView = view.findViewById(R.id.course_list_total_time)
            var chapter_up: ImageView = view.findViewById(R.id.chapter_up)
            var line_course_list: View = view.findViewById(R.id.line_course_list)
            var ll_time: LinearLayout = view.findViewById(R.id.ll_time)
        }

        /**
         * This sets the type label and one of three per-type drawables. resourcesType 2 and 1 have
         * their own label and icon, and any other value gets the third. Text color is left
         * unchanged.
         */
        private fun lockedState(vh: CourseListVH, model: CourseCatalogBean) {
            val tvUnPurchasedColor = context?.getColor(R.color.color_FA9331)
            when (model.resourcesType) {
                2 -> {
                    vh.iv_play.text = "音频"
                    vh.iv_play.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.drawable.course_list_audio_locked), null, null, null)
                }
                1 -> {
                    vh.iv_play.text = "图片"
                    vh.iv_play.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.drawable.course_list_imagetext_locked), null, null, null)
                }
                else -> {
                    vh.iv_play.text = "视频"
                    vh.iv_play.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.drawable.course_list_video_locked), null, null, null)
                }
            }
        }

        private fun unLockedState(vh: CourseListVH, model: CourseCatalogBean) {
            // One shared drawable is used for every type, and the text color is set only when a
            // context is available.
            vh.iv_play.setCompoundDrawablesWithIntrinsicBounds(context?.getDrawable(R.drawable.course_list_unlock), null, null, null)
            val color = context?.getColor(R.color.color_cccedc)
            if (color != null) {
                vh.iv_play.setTextColor(color)
            }
            when (model.resourcesType) {
                2 -> vh.iv_play.text = "音频"
                1 -> vh.iv_play.text = "图片"
                else -> vh.iv_play.text = "视频"
            }
        }



        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(vh: CourseListVH, position: Int) {
            // getOrNull skips binding if the position is past the end of the list.
            val model = mCourseList.getOrNull(position) ?: return

            // 最近学
            if (model.lastLearn == true) {
                vh.tv_latest_tag.setVisibleIfNotNull()
            } else {
                vh.tv_latest_tag.setGoneIfNotNull()
            }
            // 播放动画
            if (mCurrentPosition == position) {
                // Only the playing row runs the animated icon, and its type label is hidden. Every
                // other row stops the animation and shows the label.
                vh.voice_play.setVisibleIfNotNull()
                vh.voice_play.start()
                vh.iv_play.setGoneIfNotNull()
            } else {
                vh.voice_play.setGoneIfNotNull()
                vh.voice_play.stop()
                vh.iv_play.setVisibleIfNotNull()
            }
            // 是否有试听标签
            when {
                // contentType 2 rows get the audition tag.
                model.contentType == 2 -> {
                    vh.iv_audition.setVisibleIfNotNull()
                }
                else -> {
                    vh.iv_audition.setGoneIfNotNull()
                }
            }

            // 显示状态
            when {
                // 是否试听课程
                model.contentType == 2 -> {
                    // contentType 2 uses lockedState regardless of purchase. Purchased items use
                    // lockedState only when unlock is true, and everything else uses
                    // unLockedState.
                    lockedState(vh, model)
                }
                // 是否购买
                model.purchased -> when {
                    model.unlock -> {
                        // 已解锁
                        lockedState(vh, model)
                    }
                    else -> {
                        // 未解锁
                        unLockedState(vh, model)
                    }
                }
                else -> {
                    unLockedState(vh, model)
                }
            }
            val resoursecDuration = when {
                // The duration is multiplied by 1000 before formatting, so resourcesDuration is
                // treated as seconds, e.g. 125 becomes 125000 ms. Zero gives an empty string.
                model.resourcesDuration != 0L -> TimeUtils.millis2String((model.resourcesDuration) * 1000, "mm:ss")
                else -> ""
            }
            val totalTimeStr = when {
                // With completeRate 40 and a duration, the text is the duration, the separator and
                // the 40% part. With no duration it is the percentage alone, and with completeRate
                // 0 it is the duration alone, possibly empty.
                model.completeRate != 0 -> when {
                    resoursecDuration.isEmpty() -> "已学${model.completeRate}%"
                    else -> "$resoursecDuration   |   已学${model.completeRate}%"
                }
                else -> resoursecDuration
            }
            // 显示显示隐藏
            if (totalTimeStr.isNotEmpty()) {
                vh.course_list_total_time.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the text's space inside ll_time.
                vh.course_list_total_time.visibility = View.INVISIBLE
            }
            vh.course_list_total_time.text = totalTimeStr
            // 显示显示隐藏
            if (model.contentType == 2 || totalTimeStr.isNotEmpty()) {
                // For contentType 2, ll_time stays visible even with empty time text, so the
                // audition tag inside it can show.
                vh.ll_time.visibility = View.VISIBLE
            } else {
                vh.ll_time.visibility = View.GONE
            }

            // 章节item文本
            if (!model.chapterTitle.isNullOrEmpty() && model.chapterTitle!!.isNotEmpty()) {
                // The chapter header appears only on items with a non-empty chapterTitle.
                vh.rl_chapter.setVisibleIfNotNull()
                vh.chapter_text.text = model.chapterTitle
            } else {
                vh.rl_chapter.setGoneIfNotNull()
            }

            if (model.chapterIsVisibleOrGone) {
                // A collapsed chapter hides the item body, and the header stays visible.
                vh.cl_item_view.setVisibleIfNotNull()
            } else {
                vh.cl_item_view.setGoneIfNotNull()
            }

            // The header flips chapterIsVisibleOrGone on every item with the same chapterIndex,
            // based on this item's current value. A full rebind then updates the other rows of the
            // chapter.
            vh.rl_chapter.setOnClickListener {

                // 改变展示隐藏状态
                when {
                    model.chapterIsVisibleOrGone -> for (item in mCourseList) {
                        if (model.chapterIndex == item.chapterIndex) {
                            item.chapterIsVisibleOrGone = false
                        }
                    }
                    else -> for (item in mCourseList) {
                        if (model.chapterIndex == item.chapterIndex) {
                            item.chapterIsVisibleOrGone = true
                        }
                    }
                }
                notifyDataSetChanged()
            }
            // up & down
            if (model.chapterIsVisibleOrGone) {
                // The arrow drawable follows the same flag as the item body.
                vh.chapter_up.background = context?.getDrawable(R.drawable.ic_course_list_up)
            } else {
                vh.chapter_up.background = context?.getDrawable(R.drawable.ic_course_list_down)
            }

            // 章节线
            when {
                model.lineShow -> {
                    vh.line_course_list.setVisibleIfNotNull()
                }
                else -> {
                    vh.line_course_list.setGoneIfNotNull()
                }
            }
            //标题
            vh.tv_title.text = model.title

            // 播放逻辑
            vh.cl_item_view.setOnClickListener {
                // 如果当前position正在播放，直接关闭弹窗
                if (mCurrentPosition == position) {
                    // Tapping the row that is already playing only closes the dialog.
                    dismissAllowingStateLoss()
                    return@setOnClickListener
                }

                when {
                    // 是否购买(如果是免费试听课程直接放过)
                    model.purchased || model.contentType == 2 -> when {
                        // 是否解锁
                        model.unlock -> when {
                            // 解锁是否上传素材（图片，文章除外）
                            model.resourcesType != 1 && TextUtils.isEmpty(model.resourcesUrl) ->
                                ToastUtils.showShort("素材未上传，请联系课程顾问")
                            else -> {
                                // A progress of 0 is stored for the chosen URL before the switch.
                                // The row is redrawn as playing before the listener runs and the
                                // dialog closes.
                                PlayProgressTracker.saveProgress(context, mCourseList.getOrNull(position)?.resourcesUrl, 0)
                                mCurrentPosition = position
                                notifyDataSetChanged()
                                mPositionListener?.invoke(position, mCourseList[position])
                                dismissAllowingStateLoss()
                            }
                        }
                        else -> ToastUtils.showShort("解锁时间\n" + TimeUtils.millis2String(model.unlockTime, "yyyy年MM月dd日 HH:mm"))
                    }
                    else -> ToastUtils2.showToastIfNotEmpty(context, "购买后才能观看")
                }
            }
        }

        override fun onCreateViewHolder(p0: ViewGroup, itemType: Int): CourseListVH {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return CourseListVH(inflater.inflate(R.layout.item_course_playlist, p0, false))
        }

        override fun getItemCount(): Int {
            // The count comes from the shared list, so it changes whenever setData refills it.
            return mCourseList.size
        }
    }
}
