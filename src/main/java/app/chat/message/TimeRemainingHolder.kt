/*
 * Shows a card summarising an order's time balance: title, service name, and three text rows. In
 * each row a segment-count value replaces the default text when present. Standard orders, as
 * judged by OrderTypeChecker, go to showBookingTimes, which swaps in getTitle, fills a five-column
 * grid with bookingTimes, and opens getUserUrl from the card or any cell. Other orders go to
 * showDefaultState, which hides the grid, shows the subscribe view, and opens getDoctorUrl while
 * recording a tracking event. A message with another attachment type leaves every field as it was.
 */
package app.chat.message

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachTimeRemaining
import com.welreno.zj.android.im_ydl.session.viewholder.adapter.MultiImCardItemAdapter
import com.welreno.zj.android.utils.ActionCountUtils
import order.OrderTypeChecker

// 用户时间余额
class TimeRemainingHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    var cardLayout: ConstraintLayout? = null
    var contentView: TextView? = null
    var titleView: TextView? = null
    var serviceNameView: TextView? = null
    var serviceTypeView: TextView? = null
    var timeView: TextView? = null
    var priceView: TextView? = null
    var subscribeView: TextView? = null
    var calendarView: RecyclerView? = null
    /**
     * Created once per holder in inflateContentView with an empty list and reused; each
     * standard-order bind replaces its data.
     */
    var calendarAdapter: MultiImCardItemAdapter? = null

    override fun bindContentView() {
        val attachment = message.attachment
        if (attachment is CustomAttachTimeRemaining) {
            titleView?.text = attachment.getDoctor_title()
            serviceNameView?.text = attachment.getServiceTitle()
            serviceTypeView?.text = attachment.consultType
            // A non-null segment value overrides the text set just above. For example, consultType
            // "Video" with totalSegmentNum "4" shows "4", while a null count keeps "Video". The
            // time and price rows follow the same rule.
            attachment.totalSegmentNum?.let {
                serviceTypeView?.text = it
            }
            timeView?.text = attachment.orderServiceTime
            attachment.usedSegmentNum?.let {
                timeView?.text = it
            }
            priceView?.text = attachment.orderAmount
            attachment.availableSegmentNum?.let {
                priceView?.text = it
            }

            if (OrderTypeChecker.isStandardOrder(attachment.getUid(), attachment.standardOrderType)) {
                showBookingTimes(attachment)
            } else {
                showDefaultState(attachment)
            }

        }
        // Runs for every attachment type, including ones the branch above skips.
        hideItemBg()
        hideHead()
    }

    fun showDefaultState(attachment: CustomAttachTimeRemaining) {
        calendarView?.visibility = View.GONE
        subscribeView?.visibility = View.VISIBLE
        // The listener is replaced on every bind so the click uses the current attachment. Without
        // a doctor url, the click only records the tracking event.
        cardLayout?.setOnClickListener { viewV ->
            attachment.getDoctorUrl()?.let { NewH5Activity.start(context, H5Params(it)) }
            ActionCountUtils.trackEvent("private_chat_page|orderCard_icon_click", "查看详请", "2")

        }
    }

    fun showBookingTimes(attachment: CustomAttachTimeRemaining) {
        // Overrides the doctor title set in bindContentView, so standard orders show getTitle
        // instead.
        titleView?.text = attachment.getTitle()
        calendarView?.visibility = View.VISIBLE
        subscribeView?.visibility = View.GONE
        // Replaces the grid's list with this attachment's booking times.
        calendarAdapter?.setNewData(attachment.bookingTimes)
        calendarAdapter?.notifyDataSetChanged()

        cardLayout?.setOnClickListener { viewV ->
            attachment.getUserUrl()?.let { NewH5Activity.start(context, H5Params(it, null)) }
        }
        // Every cell opens the same user page as the card; the tapped position is not used.
        calendarAdapter?.setOnItemClickListener { adapter, view, position ->
            attachment.getUserUrl()?.let { NewH5Activity.start(context, H5Params(it, null)) }
        }
    }

    override fun inflateContentView() {
        contentView = view.findViewById<TextView>(com.obtenia.trtc.R.id.tv_content)
        cardLayout = view.findViewById<ConstraintLayout>(com.obtenia.trtc.R.id.layout)
        titleView = view.findViewById<TextView>(R.id.tv_title_new)
        serviceNameView =
            view.findViewById<TextView>(R.id.service_name)
        serviceTypeView =
            view.findViewById<TextView>(R.id.service_type)
        timeView = view.findViewById<TextView>(com.obtenia.trtc.R.id.tv_time_new)
        priceView = view.findViewById<TextView>(R.id.service_price)
        subscribeView = view.findViewById<TextView>(R.id.subscribe_bottom)
        calendarView = view.findViewById<RecyclerView>(R.id.rv_calendar)
        // Five cells per row; for example, seven booking times fill one full row and two cells of
        // a second.
        calendarView?.layoutManager = GridLayoutManager(context, 5)
        calendarAdapter = MultiImCardItemAdapter(ArrayList())
        calendarView?.adapter = calendarAdapter
        setItemWidth(cardLayout)
    }

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_custom_time_remaining

    }


}
