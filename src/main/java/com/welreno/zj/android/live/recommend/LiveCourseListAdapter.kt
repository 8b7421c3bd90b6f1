/*
 * Binds a single list that mixes live-stream and course recommendations, each group led by a
 * header row, and sends taps to a live detail route or a course H5 page. getItemViewType reads
 * each item's class and whether it carries a payload to pick a layout; convert then fills the
 * matching layout. The live ID from the constructor is shared by every branch: it goes into each
 * tracking event's "part" value and into the course URL. Views are recycled, so every bind resets
 * the visibility, text and listeners it may have changed on an earlier row.
 */
package com.welreno.zj.android.live.recommend

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obtenia.player.PlayState
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.live.ILiveNetApiStore
import com.welreno.zj.android.course.coursePlay.CourseConfig
import analytics.EventTracker
import api.ApiClient
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 描述：直播/课程推荐列表
 */
class LiveCourseListAdapter(
    data: List<LiveRecommendBaseItem> = ArrayList(),
    liveId: String
) : BaseMultiItemQuickAdapter<LiveRecommendBaseItem, BaseViewHolder>(data) {
    /**
     * Holds the liveId from the constructor; it is read at bind time by the click handlers for the
     * tracking "part" value ("live_detail_<id>") and the course URL query.
     */
    private var mLiveId: String?
    companion object {
        //直播/课程的头部
        const val TYPE_RECOMMEND_HEAD = 0
        //直播条目
        const val TYPE_RECOMMEND_ITEM_LIVE = 2
        //课程条目
        const val TYPE_RECOMMEND_ITEM_COURSE = 1
    }

    /**
     * Each type constant is tied to its layout here, so these constants must stay the same values
     * that getItemViewType returns; a type with no layout registered here has no layout to
     * inflate.
     */
    init {
        mLiveId = liveId
        addItemType(TYPE_RECOMMEND_HEAD, R.layout.live_recommend_list_item_head)
        addItemType(TYPE_RECOMMEND_ITEM_LIVE, R.layout.live_recommend_live_item)
        addItemType(TYPE_RECOMMEND_ITEM_COURSE, R.layout.live_recommend_course_item)
    }

    /**
     * An item with no payload is a header, whatever its class, so one course header and one live
     * header can share TYPE_RECOMMEND_HEAD. For example, a LiveRecommendLiveItem whose
     * mLiveSimpleInfo is null gives 0, and one with info gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when(val item = mData[position]) {
            is LiveRecommendCourseItem -> if(item.mLiveRecommendCourseBean == null) TYPE_RECOMMEND_HEAD else TYPE_RECOMMEND_ITEM_COURSE
            is LiveRecommendLiveItem -> if(item.mLiveSimpleInfo==null) TYPE_RECOMMEND_HEAD else TYPE_RECOMMEND_ITEM_LIVE
        }
    }

    /**
     * Dispatches on the view type fixed by getItemViewType. The live and course branches check the
     * item's class and non-null payload again, so an item that fails the check leaves the recycled
     * row's old content in place.
     */
    override fun convert(helper: BaseViewHolder, item: LiveRecommendBaseItem?) {
        when(helper.itemViewType){
            TYPE_RECOMMEND_HEAD-> {
                // A header row's text comes from the item's class: a course item shows "课程" and
                // any other item shows "直播".
                helper.itemView.findViewById<TextView>(R.id.tvRecommendHead).text = if(item is LiveRecommendCourseItem) "课程" else "直播"
            }
            TYPE_RECOMMEND_ITEM_LIVE->if(item is LiveRecommendLiveItem && item.mLiveSimpleInfo!=null){
                val liveInfo = item.mLiveSimpleInfo
                helper.itemView.run {
                    setOnClickListener { ARouter.getInstance().build("/live/detail")
                        .withString("id", liveInfo.getid() ?: "")
                        .navigation()
                        // Fires after navigation has been requested, on every tap of the row;
                        // doctor_id is always sent empty.
                        analytics.EventTracker.trackEvent("live_click",
                        hashMapOf("part" to "live_detail_$mLiveId",
                        "position" to "course_list",
                        "element" to "live",
                        "doctor_id" to "",
                        "live_id" to liveInfo.getid(),
                        "type" to "直播"))
                    }

                    //视图控件
                    val tvStateView = findViewById<TextView>(R.id.tvLiveListItemPlayState)
                    val tvStartTimeView = findViewById<TextView>(R.id.tvLiveListItemStartTime)
                    val ivCoverView = findViewById<ImageView>(R.id.ivLiveListItemCover)
                    val tvTitleView = findViewById<TextView>(R.id.tvLiveListItemTitle)
                    val tvOperationView = findViewById<TextView>(R.id.tvLiveListItemOperate)
                    val tvNumberView = findViewById<TextView>(R.id.tvLiveListItemNumber)
                    val tvPriceView = findViewById<TextView>(R.id.tvLiveListItemPrice)
                    // The state label and action button may have been hidden by an earlier bind of
                    // this recycled view, so both are made visible before the status decides
                    // again.
                    tvStateView.visibility = View.VISIBLE
                    tvOperationView.visibility = View.VISIBLE
                    tvOperationView.setOnClickListener(null)
                    // Setting even a null click listener marks a view clickable, so isClickable is
                    // reset after clearing it; otherwise a recycled action button would keep
                    // taking taps.
                    tvOperationView.isClickable = false

                    //直播状态
                    tvStateView.setCompoundDrawables(null, null, null, null)
                    // The status is matched case-insensitively against each PlayState name. The
                    // icon is cleared just before, so only the playing state shows it;
                    // playing-paused shows the same "直播中" text and style but with no icon.
                    when (liveInfo.liveStatus.uppercase()) {
                        PlayState.PLAY_STATE_PLAYING.stateName.uppercase() -> {
                            tvStateView.text = "直播中"
                            val drawable =
                                ContextCompat.getDrawable(context, R.drawable.live_list_item_state_playing)
                            // setCompoundDrawables draws the drawable at its current bounds, so
                            // the bounds are set to its minimum size first; without this it could
                            // be drawn with empty bounds.
                            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tvStateView.compoundDrawablePadding = 4
                            tvStateView.setCompoundDrawables(drawable, null, null, null)
                            tvStateView.setBackgroundResource(R.drawable.live_recommend_list_item_state_bg)
                            tvOperationView.text = "观看"
                            tvOperationView.setBackgroundResource(R.drawable.live_paly_mask_operate_bg)
                        }
                        PlayState.PLAY_STATE_PLAYBACK.stateName.uppercase() -> {
                            tvStateView.text = "回放"
                            tvStateView.setBackgroundResource(R.drawable.live_recommend_list_item_state_end_bg)
                            tvOperationView.text = "观看"
                            tvOperationView.setBackgroundResource(R.drawable.live_paly_mask_operate_bg)
                        }
                        PlayState.PLAY_STATE_PLAYING_PAUSED.stateName.uppercase() -> {
                            tvStateView.text = "直播中"
                            tvStateView.setBackgroundResource(R.drawable.live_recommend_list_item_state_bg)
                            tvOperationView.text = "观看"
                            tvOperationView.setBackgroundResource(R.drawable.live_paly_mask_operate_bg)
                        }
                        PlayState.PLAY_STATE_PREVIEW.stateName.uppercase() -> {
                            tvStateView.text = "预告"
                            tvStateView.setBackgroundResource(R.drawable.live_recommend_list_item_state_order_bg)
                            // Only an explicit true counts as reserved; null or false shows the
                            // "预约" button.
                            if (liveInfo.reservation == true) {
                                tvOperationView.text = "已预约"
                                tvOperationView.setBackgroundResource(R.drawable.live_paly_mask_has_deal_bg)
                                tvOperationView.setOnClickListener(null)
                            } else {
                                tvOperationView.text = "预约"
                                tvOperationView.setBackgroundResource(R.drawable.live_paly_mask_order_bg)
                                // The button switches to the reserved look at once, before the
                                // request is sent. The request's success and error callbacks are
                                // both empty, so the label stays "已预约" whatever the server
                                // answers, until the row is bound again from the data.
                                tvOperationView.setOnClickListener {
                                    ToastUtils.showShort("直播开始时将提醒你")
                                    tvOperationView.text = "已预约"
                                    tvOperationView.setBackgroundResource(R.drawable.live_paly_mask_has_deal_bg)
                                    val params = HashMap<String, String>()
                                    params.put("liveId", liveInfo.getid() ?: "")
                                    // Builds a fresh Retrofit instance from the shared client with
                                    // the API base URL for this call, runs it on the IO scheduler
                                    // and observes on the main thread.
                                    ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.apiBaseUrl)
                                        .build().create(ILiveNetApiStore::class.java)
                                        .reservation(params)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ }, { })
                                    // Logged with element "live_booking" so a reservation tap can
                                    // be told apart from a row tap ("live").
                                    EventTracker.trackEvent("live_click",
                                        hashMapOf("part" to "live_detail_$mLiveId",
                                            "position" to "course_list",
                                            "element" to "live_booking",
                                            "doctor_id" to "",
                                            "live_id" to liveInfo.getid(),
                                            "type" to "直播"))
                                }
                            }
                        }
                        PlayState.PLAY_STATE_END.stateName.uppercase() -> {
                            tvStateView.text = "结束"
                            tvStateView.setBackgroundResource(R.drawable.live_recommend_list_item_state_end_bg)
                            // Ended streams keep the "结束" label but have no action button.
                            tvOperationView.visibility = View.GONE
                        }
                        else -> {
                            // Any status that matches no PlayState name hides both the label and
                            // the button.
                            tvStateView.visibility = View.GONE
                            tvOperationView.visibility = View.GONE
                        }
                    }

                    //开始时间
                    tvStartTimeView.visibility = View.VISIBLE
                    // The start time is always shown, whatever the status, and formatted by the
                    // info object itself.
                    tvStartTimeView.text = liveInfo.getStartTimeStr()

                    //封面
                    Glide.with(ivCoverView).load(liveInfo.imgList).into(ivCoverView)

                    //标题
                    tvTitleView.text = liveInfo.title

                    //人数 & 价格
                    tvNumberView.text = if (liveInfo.getLiveStatus().uppercase() ==
                        PlayState.PLAY_STATE_PREVIEW.stateName.uppercase()) {
                        "${liveInfo.reservationCount ?: 0}人预约"
                    } else {
                        "${liveInfo.viewershipCount ?: 0}人观看"
                    }

                    // A price of zero or below shows "免费"; any other value is shown through its
                    // toString, with no currency sign or rounding, unlike the course branch below.
                    val price = liveInfo.actualPrice
                    tvPriceView.text = if (price <= 0) "免费" else price.toString()

                }
            }
            TYPE_RECOMMEND_ITEM_COURSE->if(item is LiveRecommendCourseItem && item.mLiveRecommendCourseBean!=null){
                val courseBean = item.mLiveRecommendCourseBean
                helper.itemView.run {
                    setOnClickListener {
                        // The course page URL is the configured detail prefix, then the course id,
                        // then "?liveId=" and this adapter's live ID, so the course page gets the
                        // live it was opened from.
                        NewH5Activity.start(
                            context,
                            H5Params(
                                "${CourseConfig.h5DetailUrl}${courseBean!!.id}?liveId=$mLiveId",
                                ""
                            )
                        )
                        // Course taps log element "course" and course_id in place of the live_id
                        // the live branch sends.
                        EventTracker.trackEvent("live_click",
                            hashMapOf("part" to "live_detail_$mLiveId",
                                "position" to "course_list",
                                "element" to "course",
                                "doctor_id" to "",
                                "course_id" to courseBean!!.id,
                                "type" to "课程"))
                    }

                    val ivCourseCoverView =
                        findViewById<ImageView>(R.id.ivCourseListItemCover)
                    val tvCourseTitleView =
                        findViewById<TextView>(R.id.tvCourseListItemTitle)
                    val tvCourseTimeView =
                        findViewById<TextView>(R.id.tvCourseListItemTime)
                    val viewCourseNumberView =
                        findViewById<View>(R.id.viewCourseListItemNumber)
                    val viewCourseTotalSectionsView =
                        findViewById<View>(R.id.viewCourseListItemTotalSections)
                    // Both divider views are made visible first because the time, section-count
                    // and catch paths below may hide them, and this recycled row may have been
                    // hidden by an earlier bind.
                    viewCourseTotalSectionsView.visibility = View.VISIBLE
                    viewCourseNumberView.visibility = View.VISIBLE
                    val tvCourseNumber =
                        findViewById<TextView>(R.id.tvCourseListItemNumber)
                    val tvCourseTotalSectionsView =
                        findViewById<TextView>(R.id.tvCourseListItemTotalSections)

                    val rvCourseCategoryView =
                        findViewById<RecyclerView>(R.id.rvCourseListItemCategories)
                    Glide.with(ivCourseCoverView)
                        .load(courseBean!!.homeCover)
                        .into(ivCourseCoverView)
                    tvCourseTitleView.text = courseBean.title

                    //课程开课时间
                    try {
                        // A start time of null or 0 means no opening date; the time text and the
                        // divider next to the section count are then both hidden.
                        if (courseBean.getStartTime() == null || courseBean.getStartTime() == 0L) {
                            tvCourseTimeView.visibility = View.GONE
                            viewCourseTotalSectionsView.visibility = View.GONE
                        } else {
                            tvCourseTimeView.visibility = View.VISIBLE
                            val time =
                                SimpleDateFormat("MM月dd日").format(Date(courseBean.getStartTime()!!))
                            tvCourseTimeView.text = "${time}开课"
                        }
                    } catch (e: Exception) {
                        // If reading or formatting the start time throws, the row falls back to
                        // the same hidden state as a missing start time.
                        tvCourseTimeView.visibility = View.GONE
                        viewCourseTotalSectionsView.visibility = View.GONE
                    }

                    //课程分类列表
                    if (courseBean.categories == null || courseBean.categories!!.isEmpty()) {
                        // INVISIBLE, not GONE, so the row keeps the category strip's height when
                        // there are no categories; the adapter from an earlier bind is left
                        // attached but hidden.
                        rvCourseCategoryView.visibility = View.INVISIBLE
                    } else {
                        rvCourseCategoryView.adapter =
                            CourseCategoryAdapter(courseBean.categories!!)
                        rvCourseCategoryView.visibility = View.VISIBLE
                    }
                    // A new horizontal layout manager is set on every bind, whether or not the
                    // category list is shown.
                    rvCourseCategoryView.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                    //学习人数、课时 & 价格
                    tvCourseNumber.text = "${courseBean.applyNum}人已学"
                    val totalSections = courseBean.totalSections
                    // With no sections, the count and its divider are hidden. The number divider
                    // is then hidden too, but only when the time text is also GONE, so no divider
                    // is left between two missing fields. For example, with totalSections 0 and a
                    // start time of 0, both dividers disappear and only "N人已学" stays.
                    if (totalSections <= 0) {
                        tvCourseTotalSectionsView.visibility = View.GONE
                        viewCourseTotalSectionsView.visibility = View.GONE
                        if (tvCourseTimeView.visibility == View.GONE) {
                            viewCourseNumberView.visibility = View.GONE
                        }
                    } else {
                        tvCourseTotalSectionsView.visibility = View.VISIBLE
                        tvCourseTotalSectionsView.text = "共${totalSections}讲"
                    }

                    // Only an origin price of exactly 0.0 counts as free here; a null origin price
                    // fails this check and takes the paid branch. The helper's setGone(id, false)
                    // hides a view with GONE, and setVisible(id, false) would only make it
                    // INVISIBLE.
                    if (courseBean.originPrice == 0.0) {
                        helper.setText(R.id.tvCourseListItemPrice, "免费")
                        helper.setGone(R.id.ll_reduce_info, false)
                        helper.setGone(R.id.tv_reduce_type, false)
                        helper.setGone(R.id.iv_group_buy, false)
                        helper.setGone(R.id.tv_original_price, false)
                    } else {
                        // "#.##" keeps at most two decimals and drops trailing zeros: 12.0 becomes
                        // "12", 12.5 stays "12.5", and 9.999 rounds up to "10".
                        val df = DecimalFormat("#.##")

                        // The reduce strip shows if there is a positive reduction or a non-blank
                        // marketing label. The divider between the two only shows when both are
                        // present, for example bestReducePrice 5 with label "限时" gives "已减5 | 限时".
                        val isHaveReduce = courseBean.bestReducePrice > 0 || !courseBean.marketingLabel.isNullOrBlank()
                        when {
                            isHaveReduce -> {
                                helper.setVisible(R.id.ll_reduce_info, true)
                                if (courseBean.bestReducePrice > 0 && !courseBean.marketingLabel.isNullOrBlank()) {
                                    helper.setVisible(R.id.view_divider_reduce_tag, true)
                                } else {
                                    helper.setGone(R.id.view_divider_reduce_tag, false)
                                }
                                if (courseBean.bestReducePrice > 0) {
                                    helper.setVisible(R.id.tv_reduce, true)
                                    helper.setText(R.id.tv_reduce, "已减${df.format(courseBean.bestReducePrice)}")
                                } else {
                                    helper.setGone(R.id.tv_reduce, false)
                                }
                                if (!courseBean.marketingLabel.isNullOrBlank()) {
                                    helper.setVisible(R.id.tv_reduce_tag, true)
                                    helper.setText(R.id.tv_reduce_tag, courseBean.marketingLabel)
                                } else {
                                    helper.setGone(R.id.tv_reduce_tag, false)
                                }
                            }
                            else -> {
                                helper.setGone(R.id.ll_reduce_info, false)
                            }
                        }

                        // "cash_back" is labelled "券后价" and "discount" is labelled "折后价";
                        // "group_buy" shows only the group-buy icon, and any other or blank type
                        // hides both.
                        val bestType = courseBean.bestCouponType
                        if (!courseBean.bestCouponType.isNullOrBlank()) {
                            when (bestType) {
                                "discount", "cash_back" -> {
                                    helper.setVisible(R.id.tv_reduce_type, true)
                                    helper.setGone(R.id.iv_group_buy, false)
                                    helper.setText(R.id.tv_reduce_type, if (courseBean.bestCouponType == "cash_back") "券后价" else "折后价")
                                }
                                "group_buy" -> {
                                    helper.setGone(R.id.tv_reduce_type, false)
                                    helper.setVisible(R.id.iv_group_buy, true)
                                }
                                else -> {
                                    helper.setGone(R.id.tv_reduce_type, false)
                                    helper.setGone(R.id.iv_group_buy, false)
                                }
                            }
                        } else {
                            helper.setGone(R.id.tv_reduce_type, false)
                            helper.setGone(R.id.iv_group_buy, false)
                        }

                        // The shown price is the best promotion price when one exists, otherwise
                        // the sales price, formatted with the same two-decimal pattern.
                        helper.setText(R.id.tvCourseListItemPrice, "￥${df.format(courseBean.bestPromotionPrice ?: courseBean.salesPrice)}")

                        // The strike-through flag is OR'd in on every bind; adding it again
                        // changes nothing, so repeated binds leave the paint flags the same.
                        helper.getView<TextView>(R.id.tv_original_price)
                            .run { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
                        // The struck-through original price is only shown when originPrice is
                        // present and above zero, for example originPrice 199.0 shows "￥199".
                        if (courseBean.originPrice == null || (courseBean.originPrice ?: 0.00) <= 0) {
                            helper.setGone(R.id.tv_original_price, false)
                        } else {
                            helper.setText(R.id.tv_original_price, "￥${df.format(courseBean.originPrice)}")
                            helper.setVisible(R.id.tv_original_price, true)
                        }
                    }
                }
            }
        }
    }
}
