/*
 * Renders a chat card that asks the user to fill in a consultation booking date, using one of two
 * layouts held in the same content view. inflateContentView looks up the views of both layouts and
 * sets up a five-column grid for the calendar. bindContentView reads the message attachment and
 * uses its version to show one layout and hide the other. The new layout then splits again on
 * OrderTypeChecker.isStandardOrder: standard orders show the booking calendar, and other orders
 * show a details button. Every click opens an H5 page through NewH5Activity, using a URL taken
 * from the attachment.
 */
package app.chat.message

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.uikit.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachPleaseSubscribeConsultDate
import com.welreno.zj.android.im_ydl.session.viewholder.adapter.MultiImCardItemAdapter
import chat.item.BaseMessageHolder
import order.OrderTypeChecker

/**
 * 描述：填写预约日期
 */
class ConsultSubscribeDateHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    /**
     * Container of the old card; each bind style shows its own layout and hides the other one.
     */
    private var rootView: View? = null
    private var contentText: TextView? = null
    private var url: String? = null
    private var title: String? = null

    override fun getContentResId(): Int {
        return com.welreno.zj.android.R.layout.ui_message_custom_consult_subscribe_date
    }

    private var newStyleContainer: View? = null
    private var doctorTitleText: TextView? = null
    private var serviceNameText: TextView? = null
    private var serviceTypeText: TextView? = null
    private var serviceTimeText: TextView? = null
    private var servicePriceText: TextView? = null
    private var subscribeButton: TextView? = null
    private var calendarRecyclerView: RecyclerView? = null


    override fun bindContentView() {
        val attachment: MsgAttachment? = message.attachment
        var subscribeDate: CustomAttachPleaseSubscribeConsultDate? = null
        // Other attachment types bind neither style, so the views stay as the previous message on
        // this reused holder left them; hideItemBg still runs.
        if (attachment is CustomAttachPleaseSubscribeConsultDate) {
            subscribeDate = attachment
            this.url = subscribeDate.url
            this.title = subscribeDate.title
            // Only version 0 selects the old card; any other value selects the new one.
            if (subscribeDate.version == 0) {
                bindOldStyle(subscribeDate)
            } else {
                bindNewStyle(subscribeDate)
            }
        }
        hideItemBg()
    }

    private fun bindOldStyle(subscribeDate: CustomAttachPleaseSubscribeConsultDate) {
        rootView?.visibility = View.VISIBLE
        newStyleContainer?.visibility = View.GONE
        this.contentText?.text = this.title
        if (this.isReceivedMessage) {
            rootView?.setBackgroundResource(R.drawable.bg_radius_no_topleft_white_8)
        } else {
            rootView?.setBackgroundResource(R.drawable.bg_radius_no_topright_white_8)
        }
        // Only standard orders make the old card clickable. The else branch clears the listener so
        // that a reused holder does not keep the handler of an earlier message.
        if (OrderTypeChecker.isStandardOrder(subscribeDate.getUid(), subscribeDate.standardOrderType)) {
            rootView?.setOnClickListener {
                subscribeDate.url?.let { it1 -> NewH5Activity.start(context, H5Params(it1, null)) }
            }
        } else {
            rootView?.setOnClickListener(null)
        }
    }

    private fun bindNewStyle(subscribeDate: CustomAttachPleaseSubscribeConsultDate) {
        rootView?.visibility = View.GONE
        newStyleContainer?.visibility = View.VISIBLE
        doctorTitleText?.text = subscribeDate.doctor_title
        serviceNameText?.text = subscribeDate.service_title
        // Each text first gets a fallback and is then overwritten by a segment count when that
        // count is non-null. For example, consult_type null, service_type "video" and
        // totalSegmentNum "3" end with "3" shown. The time and price texts below follow the same
        // pattern.
        serviceTypeText?.text = subscribeDate.consult_type ?: subscribeDate.service_type
        subscribeDate.totalSegmentNum?.let {
            serviceTypeText?.text = it
        }
        serviceTimeText?.text = subscribeDate.order_service_time ?: subscribeDate.service_time
        subscribeDate.usedSegmentNum?.let {
            serviceTimeText?.text = it
        }
        servicePriceText?.text = subscribeDate.order_amount
        subscribeDate.availableSegmentNum?.let {
            servicePriceText?.text = it
        }

        // Standard orders replace the doctor title with user_title and show the calendar; other
        // orders hide the calendar and show the button. Both paths set a click listener on
        // newStyleContainer, so a reused holder never keeps an earlier listener.
        if (OrderTypeChecker.isStandardOrder(subscribeDate.getUid(), subscribeDate.standardOrderType)) {
            //bdoc订单
            doctorTitleText?.text = subscribeDate.user_title
            calendarRecyclerView?.visibility = View.VISIBLE
            subscribeButton?.visibility = View.GONE
            bindCalendar(subscribeDate)
        } else {
            calendarRecyclerView?.visibility = View.GONE
            subscribeButton?.visibility = View.VISIBLE
            bindDetailButton(subscribeDate)
        }
        setItemWidth(newStyleContainer)
        hideHead()
    }

    /**
     * Sets the button text to "view details" and makes the whole new card open doctor_url. The
     * button has no listener of its own, and a null doctor_url makes the tap do nothing.
     */
    fun bindDetailButton(subscribeDate: CustomAttachPleaseSubscribeConsultDate) {
        subscribeButton?.text = "查看详情"
        newStyleContainer?.setOnClickListener {
            subscribeDate.doctor_url?.let {
                NewH5Activity.start(context, H5Params(it))
            }
        }
    }

    private var calendarAdapter: MultiImCardItemAdapter? = null

    override fun inflateContentView() {
        rootView = view.findViewById(com.welreno.zj.android.R.id.rela_root)
        contentText = view.findViewById(com.obtenia.trtc.R.id.tv_content)
        newStyleContainer = view.findViewById(com.welreno.zj.android.R.id.lin_root_new)
        doctorTitleText = view.findViewById(com.welreno.zj.android.R.id.tv_title_new)
        serviceNameText = view.findViewById(com.welreno.zj.android.R.id.service_name)
        serviceTypeText = view.findViewById(com.welreno.zj.android.R.id.service_type)
        serviceTimeText = view.findViewById(com.welreno.zj.android.R.id.service_time)
        servicePriceText = view.findViewById(com.welreno.zj.android.R.id.service_price)
        subscribeButton = view.findViewById(com.welreno.zj.android.R.id.subscribe_bottom)
        calendarRecyclerView = view.findViewById(com.welreno.zj.android.R.id.rv_calendar)
        // Five calendar cells per row.
        calendarRecyclerView?.layoutManager = GridLayoutManager(context,5)
        calendarAdapter = MultiImCardItemAdapter(ArrayList())
        calendarRecyclerView?.adapter = calendarAdapter
    }

    /**
     * Loads bookingList into the grid. A cell tap and a tap anywhere else on the card both open
     * the same url, so every cell leads to the same page whatever its position.
     */
    private fun bindCalendar(subscribeDate: CustomAttachPleaseSubscribeConsultDate) {
        calendarAdapter?.setNewData(subscribeDate.bookingList)
        calendarAdapter?.notifyDataSetChanged()
        newStyleContainer?.setOnClickListener {
            subscribeDate.url?.let {
                NewH5Activity.start(context, H5Params(it,null))
            }
        }
        calendarAdapter?.setOnItemClickListener { adapter, view, position ->
            subscribeDate.url?.let {
                NewH5Activity.start(context, H5Params(it,null))
            }
        }
    }



}
