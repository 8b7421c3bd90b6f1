/*
 * Bundles one call's response data, its order time details, a phone number and the call id into
 * one value.
 */
package app.booking.model

import com.obtenia.ydl_av.chat.bean.OrderTimeBean

data class CallResponseBean(
        val callIResponse: CallIResponse,
        /**
         * 订单详情
         */
        val orderTimeRespDto: OrderTimeBean,
        /**
         * 手机号码
         */
        val phoneNu: String,
        val callId: String
)
