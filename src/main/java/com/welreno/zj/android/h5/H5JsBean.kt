/*
 * Models one message from a web page: a url plus an optional command made of an action name and a
 * single flat parameter object shared by every action. Each action reads only the fields it needs,
 * so all fields are optional or have defaults, and an absent key leaves the default in place. The
 * one field with behaviour is channelId, whose setter may also fill orderId.
 */
package com.welreno.zj.android.h5

import android.text.TextUtils
import app.util3.Logger
import com.obtenia.ydl_av.chat.bean.OrderTimeBean
import com.welreno.zj.android.bean.DiscussItemBean

class H5JsBean {
    var url: String = ""
    /**
     * Null when the message carries no command, so anything reading action_name or params has to
     * reach them through a null check.
     */
    var cmd: JsCommand? = null

    /**
     * Nested, not inner: Gson then builds it through its no-arg constructor, so the initializers run.
     */
    class JsCommand {
        var action_name: String? = null
        var params: CommandParams? = null

        /**
         * Also nested, so Gson runs its initializers (downRefresh -1, the "" strings) before parsing.
         */
        class CommandParams {
            var uid: String? = null
            var toUid: String? = null
            var userName: String? = null
            var toChatUserName: String? = null
            var liveType: String? = null
            var serviceTime: String? = null
            var serviceType: String? = null
            var orderId: String? = null
            var orderServiceId: String? = null
            var payId: String? = null
            var content: String? = null
            var title: String? = null
            var desc: String? = null
            var url: String? = null
            var userHeadImg: String? = null
            var live_cid: String? = null
            var live_status: Int = 0
            var tid: Long = 0
            var live_online_counter: Int = 0
            var user_url: String? = null
            var start_time: String? = null
            var open_long: Long = 0
            var linkword: String? = null
            var user_title: String? = null
            var doctor_id: Int = 0
            var doctor_title: String? = null
            var host_head: String? = null
            var host_name: String? = null
            var host_uid: Int = 0
            var courseType: Int = 0
            var course_id: Int = 0
            var kind: Int = 0
            var status: Int = 0
            var section_id: Int = 0
            var replay_url: String? = null
            var share: ShareDataH5? = null
            var search_name: String? = null
            var succ: String? = null
            var callId: String? = null
            var money: String? = null
            var switch: Boolean = false
            var callRoomName: String? = null
            var signalToken: String? = null
            var post_id: Int = 0
            var reply_id: Int = 0
            var dsmId: Int = 0
            var new_booking_time: String? = null
            var old_booking_time: String? = null
            /**
             * Nullable, unlike the other Int fields that start at 0, so a missing type stays
             * distinguishable from type 0.
             */
            var type: Int? = null
            var words: String? = null
            /**
             * Starts at -1 rather than 0, so the default can be told apart from a sent 0.
             */
            var downRefresh: Int = -1
            var token: String? = null
            var weixin: String? = null
            var orderDetailPage: String? = null
            var businessType: Int = 0
            var event: String? = null
            var axbPhone: String? = null
            var phoneNu: String? = null
            var click_index: Int = 0
            var remainingTime: Long? = null
            var orderTimeRespDto: OrderTimeBean? = null
            var items: ArrayList<DiscussItemBean.Attach>? = null
            var doctorid: String = ""
            var imageBase64: String? = null
            var id: String? = null
            /**
             * Assigning this also sets orderId when orderId is null or empty. For channelId
             * "a1,b2" the setter stores the whole string here and "a1" as orderId, while an
             * orderId already holding "x9" is kept. Because the check reads orderId at assignment
             * time, setting orderId after channelId overwrites the derived value.
             */
            var channelId: String? = null
                set(channelId) {
                    field = channelId
                    // Without an order id, the first comma-separated channel id is used as the order id
                    if (channelId != null) {
                        val list = channelId.split(",")
                        if (list != null) {
                            // Logs orderId as it stands before any replacement below.
                            Logger.log("H5JsBean", "orderId: $orderId")
                            if (!list.isEmpty() && TextUtils.isEmpty(orderId))
                                orderId = list[0]
                        }
                    }
                }
            var hlsPushUrl: String? = null
            var httpPullUrl: String? = null
            var phoneNumber: String? = null
            var standardOrderId: String? = null
            var totalSegmentNum: String? =null
            var usedSegmentNum: String? =null
            var availableSegmentNum: String? =null
            var doctorUid: String = ""
            var noteTitle: String? = null
            var doctorExamineId: String? = null
            var doc_url: String? = null
            var intercept: Boolean = false
            var is_update: Int = 0
            var roomid: String? = null
            var roomname: String? = null
            var version: Int = 0

            /**
             * Non-null with an empty default, like doctorid and doctorUid, so readers need no null
             * check here.
             */
            var callBack: String = ""
        }
    }
}
