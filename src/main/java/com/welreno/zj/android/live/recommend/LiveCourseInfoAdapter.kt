/*
 * Builds an expandable course-directory list from a mixed list of entities: a head row with a
 * fixed caption, group title rows that expand or collapse on tap, and content rows that show a
 * course's type, order, title, time and progress and open a web detail page when tapped. The item
 * type each entity reports selects one of three registered layouts, and convert branches on the
 * holder's view type to bind it. Expansion relies on the base adapter's expand and collapse at the
 * title's position.
 */
package com.welreno.zj.android.live.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welreno.zj.android.R
import com.welreno.zj.android.course.coursePlay.CourseConfig
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity

class LiveCourseInfoAdapter(
        data: MutableList<MultiItemEntity> = mutableListOf()
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * View-type ids that items report to pick their layout; they must match the keys registered in
     * init.
     */
    companion object {
        const val TYPE_RECOMMEND_COURSE_ITEM_TITLE = 0
        const val TYPE_RECOMMEND_COURSE_ITEM_CONTENT = 1
        const val TYPE_RECOMMEND_COURSE_ITEM_HEAD = 2
    }

    init {
        addItemType(TYPE_RECOMMEND_COURSE_ITEM_HEAD, R.layout.live_recommend_list_item_head)
        addItemType(TYPE_RECOMMEND_COURSE_ITEM_TITLE, R.layout.live_recommend_list_item_title)
        addItemType(TYPE_RECOMMEND_COURSE_ITEM_CONTENT, R.layout.live_recommend_list_item_content)
    }

    override fun convert(helper: BaseViewHolder, entity: MultiItemEntity?) {
        // Holders are reused, so the old listener is cleared first; otherwise a head row could
        // keep a click handler bound for an earlier title or content item.
        helper.itemView.setOnClickListener(null)
        when (helper.itemViewType) {
            TYPE_RECOMMEND_COURSE_ITEM_HEAD -> {
                helper.itemView.findViewById<TextView>(R.id.tvRecommendHead)
                        .text = "课程目录"
            }
            TYPE_RECOMMEND_COURSE_ITEM_TITLE -> {
                // An entity of the wrong class for this view type is skipped, leaving the row with
                // whatever text it showed before.
                val recommendGroupItem = entity as? LiveRecommendGroupItem ?: return
                helper.itemView.findViewById<TextView>(R.id.ivLiveRecommendTitleName)
                        .text = recommendGroupItem.title
                helper.itemView.setOnClickListener {
                    // The position is read at click time rather than at bind, so it stays correct
                    // after rows are inserted or removed above this one.
                    val adapterPosition = helper.adapterPosition
                    if(recommendGroupItem.isExpanded) {
                        collapse(adapterPosition)
                    } else {
                        expand(adapterPosition)
                    }
                }
            }
            TYPE_RECOMMEND_COURSE_ITEM_CONTENT -> {
                val recommendContent = entity as? LiveRecommendContent ?: return
                val context = helper.itemView.context
                helper.itemView.setOnClickListener {
                    // A null courseId appends nothing, so only the base detail URL is opened.
                    NewH5Activity.start(context, H5Params(
                            url = CourseConfig.h5DetailUrl + (recommendContent.courseId
                                    ?: ""),
                            title = ""
                    ))
                }
                helper.itemView.findViewById<ImageView>(R.id.tvRecommendCourseItemTypeIcon)
                        .setImageResource(when (recommendContent.type) {
                            LiveRecommendContent.Type.Audio -> R.drawable.live_recommend_course_type_audio
                            // Video and Live share the live icon but get different labels below.
                            LiveRecommendContent.Type.Video,
                            LiveRecommendContent.Type.Live -> R.drawable.live_recommend_course_type_live
                            LiveRecommendContent.Type.Text -> R.drawable.live_recommend_course_type_text
                        })
                helper.itemView.findViewById<TextView>(R.id.tvRecommendCourseItemTypeName)
                        .text = when (recommendContent.type) {
                    LiveRecommendContent.Type.Audio -> "音频"
                    LiveRecommendContent.Type.Video -> "视频"
                    LiveRecommendContent.Type.Live -> "直播"
                    LiveRecommendContent.Type.Text -> "图文"
                }
                helper.itemView.findViewById<TextView>(R.id.tvLiveRecommendItemOrder)
                        .text = recommendContent.order.toString()
                helper.itemView.findViewById<TextView>(R.id.tvLiveRecommendItemTitle)
                        .text = recommendContent.content
                helper.itemView.findViewById<TextView>(R.id.tvLiveRecommendItemTime)
                        .text = recommendContent.time

                // Progress shows only when above zero, e.g. 40 gives "40%"; zero or less hides the
                // view so a recycled row does not keep a stale value.
                recommendContent.process.takeIf { it > 0 }?.run {
                    helper.itemView.findViewById<TextView>(R.id.tvLiveRecommendItemProcess)
                            .apply {
                                text = "${this@run}%"
                                visibility = View.VISIBLE
                            }
                } ?: run {
                    helper.itemView.findViewById<TextView>(R.id.tvLiveRecommendItemProcess)
                            .visibility = View.GONE
                }

            }
        }
    }
}
