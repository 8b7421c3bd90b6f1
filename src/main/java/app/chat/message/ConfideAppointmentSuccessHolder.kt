/*
 * Renders an appointment-success chat card. inflateContentView looks up the card's views and sizes
 * the item. bindContentView then fills those views from the message attachment, hides the bubble
 * background and the avatar, and wires up the detail link. The booking time is shown as the
 * attachment's preformatted text when the device's default time zone is China; otherwise it is
 * rebuilt from the start and end timestamps. openDetail chooses which H5 page to open by comparing
 * the attachment's uid with the logged-in user.
 */
package app.chat.message

import android.view.View
import android.widget.TextView
import app.util3.DateUtils
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConfideAppointmentSuccess
import com.welreno.zj.android.utils.UserHelper

class ConfideAppointmentSuccessHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    BaseMessageHolder(adapter) {
    /**
     * The views are nullable, so a layout that lacks one of these ids leaves that view unset
     * instead of failing the bind.
     */
    var parentLayout:View?=null
    var titleView: TextView?=null
    var contentView1: TextView? = null
    var contentView2: TextView? = null
    var seeDetailView: TextView? = null

    override fun bindContentView() {
        val attachment =
            message.attachment as CustomAttachConfideAppointmentSuccess
        hideItemBg()
        hideHead()
        titleView?.text = attachment.getDoctorTitle()
        contentView1?.text = attachment.getProductName()
        // Outside China, the start is formatted with date and time and the end with hours and
        // minutes only, so a same-day range prints its date once. A fixed prefix and a local-time
        // suffix are added around the range.
        contentView2?.text=if (DateUtils.isDefaultTimeZoneChina()){
            attachment.getBookingTime()
        }else{
            "咨询时间："+ DateUtils.formatTimeOrFallback(attachment.getBookingStartTimeStamp(), "yyyy-MM-dd HH:mm")+"~"+ DateUtils.formatTimeOrFallback(attachment.getBookingEndTimeStamp(), "HH:mm")+" (您的当地时间)"
        }
        seeDetailView?.setOnClickListener {
            openDetail(attachment, this,it)
        }

    }

    override fun inflateContentView() {
        parentLayout = view.findViewById(R.id.ll_parent)
        titleView= view.findViewById(com.obtenia.trtc.R.id.tv_title)
        contentView1 = view.findViewById(R.id.tv_content1)
        contentView2 = view.findViewById(R.id.tv_content2)
        seeDetailView = view.findViewById<TextView>(R.id.tv_see_detail)
        // Runs once per inflate, after parentLayout has been found, so the width applies to the
        // card's root container.
        setItemWidth(parentLayout);

    }

    override fun getContentResId(): Int {
        return R.layout.im_ui_message_custom_confide_order_message
    }

    companion object {

        /**
         * 预约详情
         */
        fun openDetail( attachment: CustomAttachConfideAppointmentSuccess, holder: ConfideAppointmentSuccessHolder,view:View){
            // The attachment uid is turned into a string before it is compared with the stored
            // user's uid. The owner gets the order detail page and anyone else gets the doctor
            // detail page.
            if (attachment.getUid().toString() == UserHelper.getInstance().userInfo2.uid) {

                NewH5Activity.start(
                    holder.context, H5Params(
                        attachment.getOrderDetailUrl()
                    )
                )
            } else {
                NewH5Activity.start(
                    holder.context, H5Params(
                        attachment.getDoctorDetailUrl()
                    )
                )
            }
        }
    }
}
