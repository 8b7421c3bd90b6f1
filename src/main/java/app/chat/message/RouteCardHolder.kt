/*
 * Shows a router card whose title, description and optional action button come from the routeList
 * entry addressed to the current user. A tap on the item passes that entry's route to
 * RouterFacade. bindContentView first resets every field and hides the button, because holders are
 * reused. It then fills them from the matching entry, and onItemClick reads the route it stored.
 */
package app.chat.message

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull
import app.util3.DateUtils
import chat.item.BaseMessageHolder
import com.obtenia.ydl_router.manager.RouterFacade
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRouter
import com.welreno.zj.android.utils.UserHelper

class RouteCardHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    private var rootLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var dividerView: View? = null
    private var actionView: TextView? = null
    /**
     * Stays empty when no entry matches the user, and onItemClick then routes "".
     */
    private var route = ""

    override fun getContentResId(): Int = R.layout.im_ui_message_custom_router

    override fun inflateContentView() {
        // rootLayout and titleView use ids from com.obtenia.trtc.R, while the other views use the
        // app's R.
        rootLayout = view.findViewById(com.obtenia.trtc.R.id.ll_root)
        titleView = view.findViewById<View>(com.obtenia.trtc.R.id.tv_title) as TextView
        descView = view.findViewById<View>(R.id.tv_desc) as TextView
        dividerView = view.findViewById(R.id.view_divider)
        actionView = view.findViewById<View>(R.id.tv_action) as TextView
    }

    override fun bindContentView() {
        setItemWidth(rootLayout)
        hideItemBg()
        hideHead()
        // Without these resets, a reused holder would show the previous card's texts and route
        // when no entry matches.
        route = ""
        titleView?.text = ""
        descView?.text = ""
        actionView?.text = ""
        dividerView?.let { setGoneIfNotNull(it) }
        actionView?.let { setGoneIfNotNull(it) }

        (message.attachment as CustomAttachmentRouter)
                .routeList?.forEach { courseInfo ->
                    if (!courseInfo.uids.contains(UserHelper.getInstance().getUserInfo2().userInfo.uid.toString())) return@forEach
                    // Entries whose uids do not contain the current user's uid as a string are
                    // skipped. When several entries match, the last one wins, because each match
                    // overwrites route and all texts.
                    route = courseInfo.route
                    // 标题
                    titleView?.text = courseInfo.title
                    // 内容
                    descView?.text = if (DateUtils.isDefaultTimeZoneChina()) {
                        courseInfo.desc
                    } else {
                        // Outside the China time zone, scence_type 1 replaces desc with the old
                        // and new booking ranges formatted in local time. The start is shown as
                        // yyyy-MM-dd HH:mm and the end as HH:mm, for example 2 lines like
                        // "…10:00~11:00". Every other case shows desc.
                        if (courseInfo.scence_type==1){
                            "原咨询时间：${DateUtils.formatTimeOrFallback(courseInfo.oldBookingStartTimeStamp, "yyyy-MM-dd HH:mm")}~${DateUtils.formatTimeOrFallback(courseInfo.oldBookingEndTimeStamp, "HH:mm")}"+"\n修改后时间：${DateUtils.formatTimeOrFallback(courseInfo.newBookingStartTimeStamp, "yyyy-MM-dd HH:mm")}~${DateUtils.formatTimeOrFallback(courseInfo.newBookingEndTimeStamp, "HH:mm")}"+"\n(您的当地时间)"
                        }else{
                            courseInfo.desc
                        }
                    }
                    // 按钮的文案
                    actionView?.text = courseInfo.buttonText
                    // The divider and button are shown or hidden together, and only non-blank
                    // buttonText shows them.
                    if (actionView?.text.isNullOrBlank()) {
                        dividerView?.let { setGoneIfNotNull(it) }
                        actionView?.let { setGoneIfNotNull(it) }
                    } else {
                        dividerView?.let { setVisibleIfNotNull(it) }
                        actionView?.let { setVisibleIfNotNull(it) }
                    }
                }
    }

    override fun onItemClick() {
        // Routes whatever the last bind stored, including "" when no entry matched.
        RouterFacade.router(route)
    }
}
