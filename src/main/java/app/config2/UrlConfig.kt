/*
 * Holds page and API addresses, built by appending fixed paths to two base URLs from ApiClient.
 * Both bases are read only once, when UrlConfig is first accessed. After that every value here
 * stays fixed, and a later change to those bases does not reach it.
 */
package app.config2

import api.ApiClient

object UrlConfig {
    private val webHost = ApiClient.h2BaseUrl
    private val apiHost = ApiClient.mBaseUrl

    /**
     * Values ending in "?" expect the caller to append query parameters with no leading "&".
     */
    val receiptUrl = webHost + "ex-receipt/index?" //回执单
    val wbListUrl = apiHost + "wb/server/list?"
    val smsHistoryUrl = webHost + "ex-sms/history2" //会话历史
    val helpUrl = webHost + "ex-help/81"
    val thanksListUrl = webHost + "ex-index/thanks-list?"
    val orderListUrl = apiHost + "wb/order/list?" // 订单列表
    val orderDetailUrl = apiHost + "wb/order/detail?" //订单详情
    /**
     * This value already carries one parameter and ends at "orderid=", so the order id is appended
     * directly.
     */
    val orderDetailAlertUrl = apiHost + "wb/user/order/detail?needOrderHelperAlert=1&orderid=" //订单详情
    val noticeUrl = webHost + "new/notice?"
    val settleDetailUrl = webHost + "new/settle/detail?"
    val expertsUrl = apiHost + "jy/experts/"
    val helpIndexUrl = webHost + "ex-help/index?"
    val certifiedUrl = webHost + "new/certified"
    val contractListUrl = apiHost + "ydl-h5-ssr/contract/list"//我的协议列表
    /**
     * This value ends with an existing query, so any extra parameter appended must start with "&".
     */
    val couponUrl = apiHost + "wb/my/coupon?hidebar=1"
    val practiceUrl = apiHost + "wb/practice?" // 执业证书列表
    val practiceInfoUrl = apiHost + "wb/practice/proinfo?" //证书信息
    val avatarUrl = apiHost + "wb/my/avatar?"
    val advantageUrl = apiHost + "wb/my/advantage?"
    val personalHomeUrl = apiHost + "wb/my/personalhome?"
    val trainedHomeUrl = apiHost + "wb/my/trainedhome?"
    val consultHomeUrl = apiHost + "wb/my/consulthome?"
    val supervisionHomeUrl = apiHost + "wb/my/supervisionhome?"
    val newTitleUrl = apiHost + "wb/my/newtitle?"

    val sendOrderUrl = apiHost + "wb/sendOrder"
    val paymentDetailUrl = apiHost + "wb/payment/detail"
    val courseOrderUrl = apiHost + "h5-course/order"
    val userOrderListUrl = apiHost + "wb/user/order/list"
    val askUserUrl = webHost + "ex-ask/user?" // 提问用户主页, 接 ask_uid=

    /**
     * These two differ from userOrderListUrl only by their fixed orderStatus filter.
     */
    val orderStatus2Url = apiHost + "wb/user/order/list?orderStatus=2"
    val orderStatus3Url = apiHost + "wb/user/order/list?orderStatus=3"

    val appointmentFormUrl = apiHost + "ydl-h5-ssr/order/appointmentForm?hidebar=1"
    val expertCaseUrl = apiHost + "ydl-h5-ssr/experts/case?doctorId="
}
