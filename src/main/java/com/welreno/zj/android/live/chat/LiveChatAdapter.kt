/*
 * Renders live-room chat rows in a RecyclerView from two kinds of payload: live V2TIMMessage
 * objects and TencentHistoryMsgItem history records, each handled by its own branch in convert.
 * For every row, convert sets the time header, host tag, name and avatar, and empties the bubble
 * and quote containers. It then passes those containers to the builders for text, image, coupon
 * card, course card and quoted-reply preview. Two pieces of adapter state steer every bind: the
 * list of deleted-message keys and the main-speaker filter. Both public setters change that state
 * and then rebind all rows.
 */
package com.welreno.zj.android.live.chat

import analytics.GsonUtils
import api.ApiClient
import app.model.CouponInfo
import app.model.ReceiveCoupon
import app.model.TencentHistoryMsgItem
import app.model.TIMImage as TimImage
import app.util3.DensityUtils
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMMessage
import com.welreno.zj.android.R
import com.welreno.zj.android.live.bean.ChatMessageBody
import com.welreno.zj.android.live.bean.CourseItemBean
import com.welreno.zj.android.live.recommend.CourseCategoryAdapter
import com.welreno.zj.android.live.utils.LiveTimeUtils
import com.welreno.zj.android.utils.UserHelper
import app.im.TimeFormatter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * desc: 聊天消息
 */
class LiveChatAdapter(data: MutableList<ChatMessageItem>, var mainSpeakerId:String="",var  couponListPage:String = "") :
    BaseMultiItemQuickAdapter<ChatMessageItem, LiveChatVieHolder>(data) {

    /**
     * When true, convert collapses rows whose sender is not mainSpeakerId to zero size. The items
     * stay in the data list, so adapter positions do not change when the filter is switched.
     */
    private var onlyShowMainSpeaker = false
    /**
     * Keys of messages to show as deleted. Live text, image and custom messages are looked up by
     * the numeric part of their msgID. History rows and quoted references are looked up by their
     * random value, so both kinds of key share this list. Lookups scan the list linearly, and
     * duplicates are kept.
     */
    private val deletedMsgSuffix = ArrayList<Long>()

    /**
     * Takes the text after the first hyphen of the message id and parses it as a Long. An id
     * without a hyphen is parsed whole, because indexOf gives -1 and the substring then starts at
     * 0. Example: "abc-123" gives 123.
     */
    private fun getMsgIdSuffix(msgID: String?): Long {
        val msgUUID = msgID?.takeIf { it.isNotBlank() }?.substring(msgID.indexOf("-")+1,msgID.length) ?: ""
        return msgUUID.toLong()
    }
    /**
     * Item type 101 selects the left chat row layout, 102 the right one and 100 the
     * unknown-message layout. Each item reports its own type, and convert compares it with 101 to
     * choose coupon padding.
     */
    init {
        addItemType(101, R.layout.item_view_live_chat_left)
        addItemType(102, R.layout.item_view_live_chat_right)
        addItemType(100, R.layout.item_view_live_unknown)
    }

    /**
     * Used for coupon values. It allows up to two decimals and drops trailing zeros, so 10.0 shows
     * as 10 and 12.5 as 12.5.
     */
    private val couponDecimal = DecimalFormat("0.##")

    /**
     * Parses coupon JSON into CouponInfo, inflates the coupon card into group and clears the
     * group's bubble background; blank JSON adds nothing. The receive button's listener is
     * attached here, so each bind wires a fresh listener to the freshly inflated card.
     */
    private fun setCoupon(context: Context, json: String?, group: ViewGroup) {
        if (json.isNullOrBlank()) return
        val data = JSON.parseObject(json, CouponInfo::class.java)
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_view_live_chat_coupon, group, false)
        val receive = view.findViewById<TextView>(R.id.tvGet)
        val done = view.findViewById<ImageView>(R.id.ivGetCouponDone)
        // The claim request runs on the IO scheduler and its reply is handled on the main thread,
        // because the callback changes view visibility and shows toasts. A null couponId makes the
        // tap do nothing.
        receive.setOnClickListener {
            val couponId = data.couponId
            if (couponId != null) {
                ApiClient.receiveCoupon2(couponId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The server code is compared as a string. Any value other than "200"
                        // shows the server's message as a toast.
                        when (it.code) {
                            "200" -> {
                                // Only the first entry of the returned list is used. An empty list
                                // leaves item null, so no view changes and no toast appears.
                                val result = it.data as List<ReceiveCoupon>
                                val item = result.firstOrNull()
                                // The button is swapped for the done image only when the coupon is
                                // both received and full. A coupon that is received but not full
                                // keeps its button, though the success toast below still shows.
                                if (item?.is_full == true && item.is_receive == true) {
                                    receive.visibility = View.GONE
                                    done.visibility = View.VISIBLE
                                }
                                if (item?.is_receive == true) {
                                    ToastUtils.showShort("领取成功")
                                } else {
                                    // A failed claim that has no reason text shows nothing.
                                    if (!item?.un_receive_reason.isNullOrBlank()) {
                                        ToastUtils.showShort(item?.un_receive_reason)
                                    }
                                }


                            }
                            else -> {
                                ToastUtils.showShort(it.msg)

                            }
                        }
                    }, {
                        // A failed request only prints its stack trace, and the card stays as it
                        // was.
                        it.printStackTrace()
                    })
            }
        }
        val price = view.findViewById<TextView>(R.id.tvPrice)
        val yuan = view.findViewById<TextView>(R.id.tvUnit)
        val limit = view.findViewById<TextView>(R.id.tvLimit)
        val title = view.findViewById<TextView>(R.id.tvCouponName)
        val time = view.findViewById<TextView>(R.id.tvCouponTime)
        // cash_back shows the amount followed by 元, discount shows the discount value followed by
        // 折, and any other type falls back to the amount in 元. Example: a discount of 8.5 reads
        // 8.5折.
        when (data.couponType) {
            "cash_back" -> {
                price.text = couponDecimal.format(data.amount)
                yuan.text = "元"
            }
            "discount" -> {
                price.text = couponDecimal.format(data.discount)
                yuan.text = "折"
            }
            else -> {
                price.text = couponDecimal.format(data.amount)
                yuan.text = "元"
            }
        }

        // A threshold of zero or below means there is no minimum spend. Otherwise threshold 100.0,
        // for example, reads 满100元可用.
        if (data.threshold <= 0) {
            limit.text = "无门槛"
        } else {
            limit.text = "满${couponDecimal.format(data.threshold)}元可用"
        }
        title.text = data.name

        when {
            // A positive expirationDays means validity is counted from claim time. Otherwise the
            // card shows a fixed start-end range, with both ends formatted by getTime.
            data.expirationDays > 0 -> {
                time.text = "领取后${data.expirationDays}天有效"
            }
            else -> {
                time.text = "${getTime(data.startDate)}-${getTime(data.endDate)}"
            }
        }
        // Clearing the background removes the chat bubble behind the card. When a recycled
        // container later holds text, setText sets the bubble again.
        group.addView(view)
        group.background = null
    }


    /**
     * Parses course JSON into CourseItemBean and fills the course card: cover, title, category
     * chips, start date, section count, learner count and price block; blank JSON adds nothing.
     * The card is inflated without a parent and then added with explicit layout params, so its
     * width comes from the screen size rather than from the layout file.
     */
    @SuppressLint("SimpleDateFormat")
    private fun setCustomCourseMessage(context: Context, json: String?, group: ViewGroup) {
        if (json.isNullOrBlank()) return
        val data = JSON.parseObject(json, CourseItemBean::class.java)
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_view_live_chat_course, null, false)
        // The card is as wide as the screen minus 86dp. Example: with 86dp equal to 258px, a
        // 1080px screen gives an 822px card.
        val screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(86f)
        group.addView(
            view,
            ConstraintLayout.LayoutParams(screenWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        )
        group.background = null
        val cover = view.findViewById<ImageView>(R.id.ivCourseListItemCover)
        val title = view.findViewById<TextView>(R.id.tvCourseListItemTitle)
        val categories = view.findViewById<RecyclerView>(R.id.rvCourseListItemCategories)
        val time = view.findViewById<TextView>(R.id.tvCourseListItemTime)
        val totalSectionsViewCourseListItemTotalSections =
            view.findViewById<View>(R.id.viewCourseListItemTotalSections)
        val totalSections = view.findViewById<TextView>(R.id.tvCourseListItemTotalSections)
        val viewCourseListItemNumber = view.findViewById<View>(R.id.viewCourseListItemNumber)
        val numberTextView = view.findViewById<TextView>(R.id.tvCourseListItemNumber)
        val price = view.findViewById<TextView>(R.id.tvCourseListItemPrice)
        val ll_reduce_info = view.findViewById<LinearLayout>(R.id.ll_reduce_info)
        val tv_reduce_top = view.findViewById<TextView>(R.id.tv_reduce)
        val view_divider_reduce_tag = view.findViewById<View>(R.id.view_divider_reduce_tag)
        val tv_reduce_tag = view.findViewById<TextView>(R.id.tv_reduce_tag)
        val iv_group_buy = view.findViewById<ImageView>(R.id.iv_group_buy)
        val tv_reduce_type = view.findViewById<TextView>(R.id.tv_reduce_type)
        val tv_original_price = view.findViewById<TextView>(R.id.tv_original_price)
        Glide.with(cover).load(data?.homeCover).into(cover)
        title.text = data?.title
        // A missing or empty category list sets the chip row to INVISIBLE rather than GONE. The
        // row therefore keeps its space in the card.
        if (data?.categories != null) {
            if (data.categories.isNotEmpty()) {
                categories.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                categories.adapter = CourseCategoryAdapter(data.categories, fromChat = true)
                categories.visibility = View.VISIBLE
            } else {
                categories.visibility = View.INVISIBLE
            }
        } else {
            categories.visibility = View.INVISIBLE
        }

        // A non-zero startTime shows as month and day followed by 开课. A zero or null startTime, or
        // any exception while formatting it, hides the date and the divider next to the section
        // count.
        try {
            if (data?.startTime != 0L && data?.startTime != null) {
                time.visibility = View.VISIBLE
                time.text = "${(SimpleDateFormat("MM月dd日")).format(Date(data.startTime!!))}开课"
            } else {
                time.visibility = View.GONE
                totalSectionsViewCourseListItemTotalSections.visibility = View.GONE
            }
        } catch (e: Exception) {
            time.visibility = View.GONE
            totalSectionsViewCourseListItemTotalSections.visibility = View.GONE
        }
        numberTextView.text = "${data?.applyNum}人已学"
        // This reads as (totalSections ?: 0) <= 0, because elvis binds tighter than the
        // comparison, so a null count is treated as 0. With no sections, the count and its divider
        // are hidden. If the date is hidden as well, the divider before the learner count is
        // hidden too.
        if (data?.totalSections ?: 0 <= 0) {
            totalSections.visibility = View.GONE
            totalSectionsViewCourseListItemTotalSections.visibility = View.GONE
            if (time.visibility == View.GONE){

                viewCourseListItemNumber.visibility = View.GONE
            }
        } else {
            totalSections.visibility = View.VISIBLE
            totalSections.text = "共${data.totalSections}讲"
        }
        // Only an originPrice of exactly 0.0 marks a free course: the price reads 免费 and every
        // discount view is hidden. Any other value, including null, goes to the paid branch.
        if (data.originPrice == 0.0) {
            price.text = "免费"
            ll_reduce_info.visibility = View.GONE
            tv_reduce_type.visibility = View.GONE
            iv_group_buy.visibility = View.GONE
            tv_original_price.visibility = View.GONE
        } else {
            // "#.##" rounds to two places and drops trailing zeros, so 99.0 shows as 99 and 19.999
            // as 20.
            val df = DecimalFormat("#.##")
            //优惠信息
            when {
                // The discount strip appears when there is a positive reduction, a marketing
                // label, or both. The divider between the two parts shows only when both are
                // present. Example: bestReducePrice 30 with no label shows just 已减30.
                data.bestReducePrice > 0 || !data.marketingLabel.isNullOrBlank() -> {
                    ll_reduce_info.visibility = View.VISIBLE
                    if (data.bestReducePrice > 0 && !data.marketingLabel.isNullOrBlank()) {
                        view_divider_reduce_tag.visibility = View.VISIBLE
                    } else {
                        view_divider_reduce_tag.visibility = View.GONE
                    }
                    if (data.bestReducePrice > 0) {
                        tv_reduce_top.visibility = View.VISIBLE
                        tv_reduce_top.text = "已减" + df.format(data.bestReducePrice)
                    } else {
                        tv_reduce_top.visibility = View.GONE
                    }

                    if (!data.marketingLabel.isNullOrBlank()) {
                        tv_reduce_tag.visibility = View.VISIBLE
                        tv_reduce_tag.text = data.marketingLabel
                    } else {
                        tv_reduce_tag.visibility = View.GONE
                    }
                }
                else -> ll_reduce_info.visibility = View.GONE
            }

            //优惠类型
            if (!data.bestCouponType.isNullOrBlank()) {
                // A non-blank type other than these three hides both views.
                when (data.bestCouponType) {
                    "discount", "cash_back" -> {
                        // cash_back labels the price 券后价 and discount labels it 折后价. Both hide the
                        // group-buy icon, which the group_buy case shows in place of the label.
                        tv_reduce_type.visibility = View.VISIBLE
                        iv_group_buy.visibility = View.GONE
                        tv_reduce_type.text =
                            if (data.bestCouponType == "cash_back") "券后价" else "折后价"
                    }
                    "group_buy" -> {
                        tv_reduce_type.visibility = View.GONE
                        iv_group_buy.visibility = View.VISIBLE
                    }
                    else -> {
                        tv_reduce_type.visibility = View.GONE
                        iv_group_buy.visibility = View.GONE
                    }
                }
            } else {
                tv_reduce_type.visibility = View.GONE
                iv_group_buy.visibility = View.GONE
            }
            //价格
            price.text = "￥" + df.format(data.bestPromotionPrice ?: data.salesPrice)


            // The displayed price above is bestPromotionPrice when it is set, and salesPrice
            // otherwise. The strike-through flag is OR-ed onto the existing paint flags, so flags
            // already on the view are kept.
            tv_original_price.paintFlags = tv_original_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // The struck-through original price appears only when originPrice is present and above
            // zero. Example: 199.0 reads ￥199.
            if (data.originPrice != null && (data.originPrice ?: 0.0) > 0.0) {
                tv_original_price.visibility = View.VISIBLE
                tv_original_price.text = "￥" + df.format(data.originPrice)
            } else {
                tv_original_price.visibility = View.GONE
            }
        }


    }

    /**
     * Adds an ImageView that fills the container and loads url with Glide, sized to 0.515625 of
     * the screen width. Example: a 1080px screen gives 556.875, truncated to 556px. As with the
     * cards, the bubble background is removed.
     */
    private fun setImage(context: Context, url: String?, group: ViewGroup) {
        val imageView = ImageView(context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        Glide.with(imageView)
            .load(url)
            .override((ScreenUtils.getScreenWidth() * 0.515625).toInt())
            .into(imageView)
        group.addView(imageView)
        group.background = null
    }

    /**
     * Adds the quoted-message preview to the quote container as 12sp grey text with 8dp padding.
     * Unlike the other builders, it leaves the container background unchanged.
     */
    private fun setReferText(context: Context, text: String?, group: ViewGroup) {
        val textView = TextView(context)
        textView.text = text
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val pads = SizeUtils.dp2px(8f)
        textView.setPadding(pads, pads, pads, pads)
        textView.textSize = 12f
        textView.setTextColor(context.getColor(R.color.color_666666))
        group.addView(textView)
    }

    /**
     * Adds a 15sp text view with 12dp padding and then chooses its text. When isDeleteReference is
     * set or msgId is in the deleted list, it shows the deleted placeholder in grey. Otherwise it
     * shows the given text, white on the right side and dark grey on the left. Because the
     * deletion check happens here, callers may pass an empty string for a deleted message and
     * still get the placeholder.
     */
    private fun setText(
        context: Context,
        text: String?,
        group: ViewGroup,
        right: Boolean,
        targetId: String?,
        msgId: Long,
        isDeleteReference: Boolean = false
    ) {
        val textView = TextView(context)
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val pads = SizeUtils.dp2px(12f)
        textView.setPadding(pads, pads, pads, pads)
        textView.textSize = 15f
        group.addView(textView)
        if (isDeleteReference || deletedMsgSuffix.contains(msgId)) {
            textView.text = "此消息已删除"
            textView.setTextColor(context.getColor(R.color.color_999999))
        } else {
            textView.text = text
            if (right) {
                textView.setTextColor(context.getColor(R.color.white))
            } else {
                textView.setTextColor(context.getColor(R.color.color_333333))
            }
        }
        // The side-specific bubble is set on every call. This restores a background that an image
        // or card cleared in the same recycled container.
        if (right) {
            group.setBackgroundResource(R.drawable.bg_live_chat_msg_right)
        } else {
            group.setBackgroundResource(R.drawable.bg_live_chat_msg)
        }
    }

    /**
     * Records a deleted-message key and rebinds every row. Any row may show that message, either
     * directly or as a quoted reference. The key is matched against the msgID suffixes of live
     * messages and the random values of history rows and references.
     */
    fun addDeletedMsg(msgIdSuffix: Long) {
        deletedMsgSuffix.add(msgIdSuffix)
        notifyDataSetChanged()
    }

    /**
     * Switches the main-speaker filter and rebinds all rows. Rows that the filter hides stay in
     * the data list at zero size.
     */
    fun enableOnlyShowMainSpeaker(enable: Boolean) {
        onlyShowMainSpeaker = enable
        notifyDataSetChanged()
    }

    /**
     * Binds one row: shared header work runs first, then the payload type picks a branch. A null
     * item is skipped, and a payload of any other type gets only the time header. The avatar, the
     * bubble and the quote container report their clicks to the adapter's item-child click and
     * long-click listeners.
     */
    override fun convert(helper: LiveChatVieHolder, item: ChatMessageItem?) {
        if (item == null) return
        val message = item.inner
        val context = helper.itemView.context
        val tagTextView = helper.getView<TextView>(R.id.tvTag)
        val imgAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        helper.addOnClickListener(R.id.ivAvatar)
        helper.addOnLongClickListener(R.id.ivAvatar)
        val time = helper.getView<TextView>(R.id.tvTime)
        val nickName = helper.getView<TextView>(R.id.tvName)
        val container = helper.getView<FrameLayout>(R.id.layoutContainer)
        helper.addOnLongClickListener(R.id.layoutContainer)
        helper.addOnClickListener(R.id.layoutContainer)
        val containerRefer = helper.getView<FrameLayout>(R.id.fl_refer_layoutContainer)
        helper.addOnClickListener(R.id.fl_refer_layoutContainer)
        val parentView = helper.getView<ConstraintLayout>(R.id.cl_chat_msg_parent)
        // layoutPosition drives both the every-tenth-row header rule and the lookup of the
        // previous item below.
        val position = helper.layoutPosition

        // The time header is hidden when the timestamp is zero. Otherwise it shows at positions 0,
        // 10, 20 and so on, and elsewhere only when more than five minutes (300000 ms) separate
        // this item from the one before it. Example: at position 7, items at 12:00:00 and 12:06:00
        // are 360000 ms apart, so the header shows; a gap of four minutes hides it.
        time.text = TimeFormatter.formatDate(item.getTimeMillis())
        if(item.getTimeMillis()==0L){
            time.visibility=View.GONE
        }else{
            if (position%10==0){
                time.visibility = View.VISIBLE
            }else{
                // max(0, position - 1) keeps the index from going negative. Position 0 never
                // reaches this line, because 0 % 10 is 0.
                val lastTime = getData().get(Math.max(0, position - 1)).getTimeMillis()
                if (Math.abs(item.getTimeMillis()-lastTime)>5*60*1000){
                    time.visibility = View.VISIBLE
                }else{
                    time.visibility=View.GONE
                }
            }

        }

        when (message) {
            is V2TIMMessage -> {

                // The filter collapses a row by hiding it and giving it zero size. The else branch
                // restores full width and wrap-content height, which a recycled holder needs after
                // it was collapsed for another message.
                if (onlyShowMainSpeaker && message.sender != mainSpeakerId) {
                    helper.itemView.visibility = View.GONE
                    val layoutParams =
                        helper.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = 0
                    layoutParams.height = 0
                    helper.itemView.layoutParams = layoutParams
                } else {
                    helper.itemView.visibility = View.VISIBLE
                    val layoutParams =
                        helper.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    helper.itemView.layoutParams = layoutParams
                }
                // The tag is reset before the sender check, so a recycled row does not keep 主持人
                // from an earlier host message.
                tagTextView.visibility = View.GONE
                tagTextView.text = ""
                if (mainSpeakerId == message.sender) {
                    tagTextView.text = "主持人"
                    tagTextView.visibility = View.VISIBLE
                }
                nickName?.text = message.nickName
                Glide.with(helper.itemView)
                    .load(message.faceUrl)
                    .placeholder(R.drawable.nim_avatar_default)
                    .error(R.drawable.nim_avatar_default)
                    .into(imgAvatar)
                // Both containers are emptied before new content goes in, because every builder
                // appends views to them.
                container.removeAllViews()
                containerRefer.removeAllViews()
                when (message.elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                        // The deleted placeholder is chosen here by the msgID suffix, and setText
                        // checks the same key again.
                        val messageText =
                            if (deletedMsgSuffix.contains(getMsgIdSuffix(message.msgID))) "此消息已删除" else message.textElem.text
                        setText(
                            context, messageText, container,
                            message.isSelf, message.userID, getMsgIdSuffix(message.msgID)
                        )
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                        if (deletedMsgSuffix.contains(getMsgIdSuffix(message.msgID))) {
                            setText(
                                context, "此消息已删除",
                                container,
                                message.isSelf,
                                message.userID,
                                getMsgIdSuffix(message.msgID)
                            )
                        } else {
                            // Only the first image in the list is shown. A null or empty list
                            // still adds an image view, loaded with a null url.
                            val images = message.imageElem.imageList
                            if (images == null || images.isEmpty()) {
                                setImage(context, null, container)
                            } else {
                                val url = images.first().url
                                setImage(context, url, container)
                            }
                        }
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                        if (deletedMsgSuffix.contains(getMsgIdSuffix(message.msgID))) {
                            setText(
                                context, "此消息已删除",
                                container, message.isSelf, message.userID, getMsgIdSuffix(message.msgID)

                            )
                        } else {
                            // The custom payload bytes are decoded with the platform default
                            // charset and parsed as JSON holding an integer type and a data
                            // string. A missing type reads as 0 through getIntValue. Any type
                            // other than 1001 or 1002 leaves the container empty.
                            val data = message.customElem.data
                            if (data != null) {
                                val json = String(data);
                                val jsonObject = JSON.parseObject(json)
                                val type = jsonObject.getIntValue("type")
                                val dataStr = jsonObject.getString("data")
                                when (type) {
                                    1001 -> {
                                        // A coupon row gets 58dp of padding on the side away from
                                        // the avatar and 16dp on the near side. For item type 101
                                        // the wide side is the right; for any other type it is the
                                        // left.
                                        if(item.getItemType()== 101){
                                            parentView.setPadding(DensityUtils.dp2px(16f),DensityUtils.dp2px(10f),DensityUtils.dp2px(58f),DensityUtils.dp2px(10f))

                                        }else{
                                            parentView.setPadding(DensityUtils.dp2px(58f),DensityUtils.dp2px(10f),DensityUtils.dp2px(16f),DensityUtils.dp2px(10f))

                                        }
                                        setCoupon(context, dataStr, container)
                                    }
                                    1002 -> {
                                        // A course card gets 16dp on both sides, and
                                        // setCustomCourseMessage sets its width from the screen
                                        // width.
                                        parentView.setPadding(DensityUtils.dp2px(16f),DensityUtils.dp2px(10f),DensityUtils.dp2px(16f),DensityUtils.dp2px(10f))
                                        setCustomCourseMessage(context, dataStr, container)
                                    }
                                }
                            }
                        }
                    }
                }
                // 回复消息
                val cloudCustom = message.cloudCustomData
                // A quoted reply is read from cloudCustomData, which must hold
                // referencedMessage.body; that body is mapped to ChatMessageBody. The quote shows
                // the deleted placeholder when its random value is in the deleted list. Otherwise
                // the sender's nickname is joined to a one-line preview, so a quoted image reads
                // nickname：[图片]. Element types or custom types not handled below add no preview.
                if (!cloudCustom.isNullOrBlank()) {
                    val json = JSON.parseObject(message.cloudCustomData)
                    if (json.containsKey("referencedMessage")) {
                        val reference =
                            json.getJSONObject("referencedMessage").getJSONObject("body")
                                .toJavaObject(ChatMessageBody::class.java)
                        if (isDeletedMsg(reference.random)) {
                            setReferText(context, "此消息已删除", containerRefer)
                        } else {
                            when (reference.elemType) {
                                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                                    setReferText(
                                        context,
                                        "${reference.nickName}：${reference.textElem?.text}",
                                        containerRefer
                                    )
                                }
                                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                                    val customData = reference.customData
                                    // Quoted custom messages use the same type codes as live ones:
                                    // 1002 previews the course title and 1001 the coupon name.
                                    when (reference.customType) {
                                        1002 -> {
                                            val data = JSON.parseObject(
                                                customData,
                                                CourseItemBean::class.java
                                            )
                                            setReferText(
                                                context,
                                                "${reference.nickName}：[课程]${data.title}",
                                                containerRefer
                                            )
                                        }
                                        1001 -> {
                                            val data = JSON.parseObject(
                                                customData,
                                                CouponInfo::class.java
                                            )
                                            setReferText(
                                                context,
                                                "${reference.nickName}：[优惠券]${data.name}",
                                                containerRefer
                                            )
                                        }
                                    }
                                }
                                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                                    setReferText(
                                        context,
                                        "${reference.nickName}：[图片]",
                                        containerRefer
                                    )
                                }
                            }

                        }
                    }
                }

            }

            is TencentHistoryMsgItem -> {
                // History rows are filtered by fromAccount and collapsed the same way as live
                // rows.
                if (onlyShowMainSpeaker && message.fromAccount != mainSpeakerId) {
                    helper.itemView.visibility = View.GONE
                    val layoutParams =
                        helper.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = 0
                    layoutParams.height = 0
                    helper.itemView.layoutParams = layoutParams
                } else {
                    helper.itemView.visibility = View.VISIBLE
                    val layoutParams =
                        helper.itemView.layoutParams as RecyclerView.LayoutParams
                    layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    helper.itemView.layoutParams = layoutParams
                }
                // A history row counts as sent by the current user when fromAccount equals the
                // logged-in uid. This flag chooses the text colour and bubble side in setText.
                val isUserSelf: Boolean =
                    message.fromAccount == UserHelper.getInstance().userInfo2.uid
                // 自定义昵称和头像
                val customUserData: JSONObject? = JSON.parseObject(message.customData)
                // The nickname and avatar come from the customData JSON keys nickname and header;
                // a missing nickname shows as an empty name. The same customData string is parsed
                // again below for a quoted reply.
                val nick: String = customUserData?.getString("nickname") ?: ""

                tagTextView.text = ""
                tagTextView.visibility = View.GONE
                if (mainSpeakerId == message.fromAccount) {
                    tagTextView.text = "主持人"
                    tagTextView.visibility = View.VISIBLE
                }
                nickName.text = nick

                Glide.with(helper.itemView)
                    .load(customUserData?.getString("header"))
                    .placeholder(R.drawable.nim_avatar_default)
                    .error(R.drawable.nim_avatar_default)
                    .into(imgAvatar)
                val messageBodyList = message.msgBody
                container.removeAllViews()
                containerRefer.removeAllViews()
                // Only a body with exactly one element is drawn. A null, empty or multi-element
                // body returns here, after the header, tag and avatar are set and the containers
                // emptied.
                if (messageBodyList == null || messageBodyList.size != 1) {
                    return
                }
                val messageBody = messageBodyList[0]
                when (messageBody.msgType) {
                    "TIMTextElem" -> {
                        // The text sits in msgContent under the key Text; a missing object or key
                        // leaves it null. Deletion is passed through the row's isDelete flag and
                        // its random value, and setText checks both.
                        var text: String? = null
                        val msgContent: JsonObject? = messageBody.msgContent
                        if (msgContent != null) {
                            val textJson = msgContent.getAsJsonPrimitive("Text")
                            text = textJson?.asString
                        }
                        setText(
                            context, text, container,
                            isUserSelf, message.fromAccount, message.random, message.isDelete
                        )
                    }
                    "TIMImageElem" -> {
                        // A deleted image, whether flagged or listed by its random key, goes to
                        // setText with an empty string. setText's own checks then show the deleted
                        // placeholder.
                        if (!(message.isDelete || isDeletedMsg(message.random))) {
                            // msgContent is a Gson JsonObject. It is serialised back to a string
                            // and parsed into the image model to read imageInfoArray, and the
                            // first entry's url is loaded. A null msgContent becomes an empty
                            // string.
                            var text: String =
                                if (messageBody.msgContent == null) "" else Gson().toJson(
                                    messageBody.msgContent
                                )
                            val imageInfoArray =
                                GsonUtils.fromJson(text, TimImage::class.java).imageInfoArray
                            setImage(context, imageInfoArray?.firstOrNull()?.url, container)
                        } else {
                            setText(
                                context, "", container,
                                isUserSelf, message.fromAccount, message.random, message.isDelete
                            )
                        }

                    }
                    "TIMCustomElem" -> {
                        // As in the image case, a deleted custom message goes to setText with an
                        // empty string and gets its placeholder from setText. Otherwise the string
                        // under msgContent.Data is JSON with the same type and data fields that
                        // live custom messages use. A blank Data string adds nothing.
                        if (!message.isDelete && !isDeletedMsg(message.random)) {
                            val customJson: JsonObject? = messageBody.msgContent
                            var source: String? = null
                            if (customJson != null) {
                                val textJson = customJson.getAsJsonPrimitive("Data")
                                source = textJson?.asString
                            }
                            if (!source.isNullOrBlank()) {
                                val jsonObject = JSON.parseObject(source)
                                val type = jsonObject.getIntValue("type")
                                val dataStr = jsonObject.getString("data")
                                when (type) {
                                    1001 -> {
                                        // The padding rules match the live branch: 58dp on the
                                        // side away from the avatar for coupons, and 16dp on both
                                        // sides for courses.
                                        if(item.getItemType()== 101){
                                            parentView.setPadding(DensityUtils.dp2px(16f),DensityUtils.dp2px(10f),DensityUtils.dp2px(58f),DensityUtils.dp2px(10f))

                                        }else{
                                            parentView.setPadding(DensityUtils.dp2px(58f),DensityUtils.dp2px(10f),DensityUtils.dp2px(16f),DensityUtils.dp2px(10f))

                                        }
                                        setCoupon(context, dataStr, container)
                                    }
                                    1002 -> {
                                        parentView.setPadding(DensityUtils.dp2px(16f),DensityUtils.dp2px(10f),DensityUtils.dp2px(16f),DensityUtils.dp2px(10f))

                                        setCustomCourseMessage(context, dataStr, container)

                                    }
                                }
                            }
                        } else {
                            setText(
                                context, "", container,
                                isUserSelf, message.fromAccount, message.random, message.isDelete
                            )
                        }
                    }
                }
                // History rows carry the quote inside customData, the same field that holds
                // nickname and header. The quote shows the deleted placeholder when the row's
                // isDeleteReference flag is set or when the quoted random value is in the deleted
                // list.
                val customData = message.customData
                if (!customData.isNullOrBlank()) {
                    val json = JSON.parseObject(message.customData)
                    if (json.containsKey("referencedMessage")) {
                        val reference =
                            json.getJSONObject("referencedMessage").getJSONObject("body")
                                .toJavaObject(ChatMessageBody::class.java)
                        if (!message.isDeleteReference && !isDeletedMsg(reference.random)) {
                            when (reference.elemType) {
                                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                                    setReferText(
                                        context,
                                        "${reference.nickName}：${reference.textElem?.text}",
                                        containerRefer
                                    )
                                }
                                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                                    val customData = reference.customData
                                    when (reference.customType) {
                                        1002 -> {
                                            val data = JSON.parseObject(
                                                customData,
                                                CourseItemBean::class.java
                                            )
                                            setReferText(
                                                context,
                                                "${reference.nickName}：[课程]${data.title}",
                                                containerRefer
                                            )
                                        }
                                        1001 -> {
                                            val data = JSON.parseObject(
                                                customData,
                                                CouponInfo::class.java
                                            )
                                            setReferText(
                                                context,
                                                "${reference.nickName}：[优惠券]${data.name}",
                                                containerRefer
                                            )
                                        }
                                    }
                                }
                                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                                    setReferText(
                                        context,
                                        "${reference.nickName}：[图片]",
                                        containerRefer
                                    )
                                }
                            }

                        } else {
                            setReferText(context, "此消息已删除", containerRefer)
                        }
                    }
                }
            }
        }

    }

    /**
     * Formats a coupon date string as yyyy.MM.dd through LiveTimeUtils.parseOrDefault. The lambda
     * receives the parsed value, and parseOrDefault decides what is returned when parsing fails.
     * The English locale gives the same ASCII digits whatever the device locale is.
     */
    private fun getTime(time: String?): String {
        return LiveTimeUtils.parseOrDefault(time) {
            val localDate = SimpleDateFormat(
                "yyyy.MM.dd",
                Locale.ENGLISH
            ).format(it)
            localDate
        }
    }

    /**
     * Public lookup into the deleted-key list. convert uses it for quoted references and history
     * rows, passing a random value; live messages pass their msgID suffix.
     */
    fun isDeletedMsg(msgIdSuffix: Long): Boolean {
        return deletedMsgSuffix.contains(msgIdSuffix)
    }

}
