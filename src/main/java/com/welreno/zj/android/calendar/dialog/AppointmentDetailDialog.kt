/*
 * Shows a bottom sheet with the details of one service order and runs the actions an expert can
 * take on it. setData fetches the order detail by service id, stores it in mServiceOrder, and
 * fills the lazily found views, choosing labels and button visibility by serviceStatus and
 * serviceType. Click handlers set in onCreate call the server to start, end, cancel or reschedule
 * the order, or request a dial channel that consultDial routes to one of several call paths by its
 * tag. After a successful start, end, cancel or service-mode change, the code waits DELAY_TIME,
 * posts ReservationSuccessEvent and calls setData again, so the sheet reloads from the server
 * instead of patching its own state. The sheet registers with EventBus in onCreate, reloads on
 * OrderRefreshEvent, and in dismiss it unregisters and stops its countdown and player.
 */
package com.welreno.zj.android.calendar.dialog

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.audio2.SoundPlayer
import app.booking.model.CallResponseBean
import app.callback2.PermissionCallback2
import app.chat.ChatSessionController
import event.OrderRefreshEvent
import app.event4.ReservationSuccessEvent
import app.dialog.PhoneCallDialog
import app.location.BaiduLocationHelper
import app.log.ExpertLogManager
import app.model.BindOrderIdAndChannelIdBean
import app.service.ServiceOrder
import app.util3.ActivityStack

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModelManager
import com.tencent.cloud.tuikit.roomkit.model.data.OrderTimeInfo
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.avchatkit.AVChatKit
import com.welreno.avchatkit.activity.AVChatActivity
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.trtc.ConferenceGeneralActivity
import com.welreno.zj.android.activity.trtc.TrtcSessionGuard
import com.welreno.zj.android.av_manager.av_consult.ui.ConsultNoteDialogFragment
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.CallSessionHelper
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.PermissionUtils2
import com.welreno.zj.android.utils.UserManager

import de.greenrobot.event.EventBus

import userinfo.UserInfoUtils

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import format.TimeFormatUtils

import api.ApiClient

import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

/**
 * Callers create the sheet, call setData with an order and optionally its list position, and may
 * attach an OnAppointmentActionListener. The lazy view lookups cache whatever findViewById returns
 * on first use, so they must first be read after onCreate has set the content view. Each view is
 * therefore used through a safe call.
 */
class AppointmentDetailDialog(context: Context) :
    BottomSheetDialog(context, com.welreno.zj.android.R.style.appointDetailDialog) {

    /**
     * Created on the first ring by playEndRing and released in dismiss.
     */
    private var mPlayer: SoundPlayer? = null
    /**
     * Handle for the per-second countdown that setData starts for in-service orders. It is
     * disposed before a new one starts, when it reaches zero, on error, and in dismiss, so at most
     * one countdown updates the end button at a time.
     */
    private var countDownTimeDisposable: Disposable? = null

    /**
     * Latest order detail from the server. It is replaced on each successful setData or endService
     * fetch and read by the action handlers, most of which return early while it is null.
     */
    internal var mServiceOrder: ServiceOrder? = null
    /**
     * Set through setOnClickListener. Within this class only onOrderUpdated is called, by the
     * start button when the order awaits confirmation.
     */
    private var onClickListener: OnAppointmentActionListener? = null
    /**
     * List position given to setData, defaulting to -1, and handed back unchanged in
     * onOrderUpdated.
     */
    private var line = -1
    /**
     * Subtracted from the more-action button's screen y when the popup is placed. It starts at 0,
     * which puts the popup's top at the button's top.
     */
    internal var popupHeight: Int = 0
    /**
     * Milliseconds to wait, through ivClose.postDelayed, between a successful change and the
     * refresh that follows it.
     */
    internal val DELAY_TIME = 500L
    /**
     * Kept from construction. Some handlers cast it to AppCompatActivity or FragmentActivity, so
     * those buttons need the sheet to be opened with such an activity.
     */
    internal val mContext: Context = context

    /**
     * Lookups use LazyThreadSafetyMode.NONE, which does no locking, so they must be read on the
     * main thread. The Rx callbacks here observe on the main thread for that reason.
     */
    private val tvOrderStartTimeHour by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_order_start_time_hour) }
    private val tvOrderStartTime by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_appointment_time) }
    private val tvOrderState by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_order_state) }
    private val tvConsultMethod by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_consult_method) }
    private val tvOrderEndTimeHour by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_order_end_time_hour) }
    private val tvOrderEndTime by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_end_time) }
    private val tvCustomerName by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_appoint_customer_name) }
    private val tvAppointJoinNumber by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_appoint_join_number) }
    private val tvAppointOrderNo by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_appoint_order_no) }
    private val tvAppointServiceNo by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_appoint_service_no) }
    private val tvStoreAddressNoTitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_store_address_no_title) }
    private val tvStoreAddress by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_store_address) }
    private val llLocation by lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearLayout>(R.id.ll_location) }
    private val tvDistance by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_distance) }
    /**
     * Its id comes from a different resource package than the other views. Besides closing the
     * sheet, this is the view whose postDelayed schedules each refresh after a change.
     */
    internal val ivClose by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(com.obtenia.trtc.R.id.iv_close) }
    private val tvPrivateChat by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_private_chat) }
    private val tvModifyServiceMode by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_modify_service_mode) }
    private val tvModifyTime by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_modify_time) }
    private val tvConsultNote by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_consult_note) }
    private val btnOverConsultation by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.btn_over_consultation) }
    private val btnStartConsultation by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.btn_start_consultation) }
    private val btnSubmitReport by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.btn_submit_report) }
    private val tvMoreAction by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tv_more_action) }
    /**
     * Built once, on first use, by invoking a MorePopupFactory made with this sheet. It is
     * dismissed after a successful cancel or service-mode change.
     */
    private val morePopup: PopupWindow by lazy(LazyThreadSafetyMode.NONE) { MorePopupFactory(context, this)() }

    /**
     * Callback to the sheet's owner. onOrderUpdated receives the current order and the position
     * that was given to setData.
     */
    interface OnAppointmentActionListener {
        fun onOrderUpdated(order: ServiceOrder, line: Int)
        fun onActionSelected(action: String)
    }

    /**
     * 催提醒
     */
    internal fun alertEvaluate() {
        if (mServiceOrder == null) return
        val params = HashMap<String, Any?>()
        params["id"] = mServiceOrder!!.serviceId
        // The service id goes in the body and the order id in the call itself. A "200" code shows
        // a success toast, any other code shows the server message, and transport errors go to the
        // shared error handler.
        ApiClient.alertEvaluate2(mServiceOrder!!.orderId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == "200") {
                    ToastUtils.showShort("提醒成功")
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    /**
     * AXB坐席电话
     */
    private fun callAXB(callBean: CallResponseBean?) {
        // Needs a top activity to host the confirmation dialog. Without one, or without a call
        // response, nothing happens.
        val activity = ActivityStack.getTopActivityOrNull() ?: return
        if (callBean == null) return
        // A missing number becomes an empty string, which is still shown in the dialog and handed
        // to DialNumberAction.
        val phoneNumber = callBean.phoneNu ?: ""

        val listener = DialNumberAction(phoneNumber, activity)

        PhoneCallDialog(activity, phoneNumber, listener).show()

    }


    /**
     * 初始化声网信息
     */
    private fun callAgora(callBean: CallResponseBean) {
        // Copies the caller's credentials and channel from the dial response into the message
        // bean, filling missing strings with empty ones. The order and service ids are taken from
        // the current order.
        val bean =
            AudioMessageBean()
                .apply {
            userHeadImg = callBean.callIResponse.userHeadImg ?: ""
            userName = callBean.callIResponse.userName
            token = callBean.callIResponse.token ?: ""
            uid = callBean.callIResponse.uid ?: ""
            channelId = callBean.callIResponse.channelId ?: ""
            orderTimeRespDto = callBean.orderTimeRespDto
            orderDetailPage = ""
                    businessType = 1
            orderId = mServiceOrder!!.orderId
            orderServiceId = mServiceOrder!!.serviceId
            noteTitle = callBean.callIResponse.userName
        }
        // Opens the consult screen by route path and passes the bean as a serializable extra.
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance()
            .build("/av/ConsultActivity")
            .withSerializable("bean", bean)
            .greenChannel()
            .navigation()
    }

    /**
     * 发起TRTC通话
     */
    private fun callTRTC(callBean: CallResponseBean?) {
        val activity = ActivityStack.getTopActivityOrNull() ?: return
        if (callBean == null) return
        val targetUid = callBean.callIResponse.uid ?: ""
        val targetName = callBean.callIResponse.userName
        val targetAvatar = callBean.callIResponse.userHeadImg ?: ""
        val targetCid = callBean.callId
        val targetOid = mServiceOrder!!.orderId
        val targetOsId = mServiceOrder!!.serviceId
        val myUid = UserManager.getInstance().userInfo2.uid
        val myName = UserModelManager.getInstance().getUserModel().userName
        val myAvatar = UserModelManager.getInstance().getUserModel().userAvatar
        // Carries the appointment, remaining, service and total times from the response into the
        // room's time info, in that order.
        val orderTimeInfo = OrderTimeInfo(
            callBean.orderTimeRespDto.apointTime,
            callBean.orderTimeRespDto.remainingTime,
            callBean.orderTimeRespDto.serviceTime,
            callBean.orderTimeRespDto.totalTime
        )
        // The signed-in user's id comes from UserManager, while the name and avatar come from
        // UserModelManager. The call id, order id and service id identify the session.
        val callInfo = TRTCCallInfo("", targetCid, targetOid, targetOsId, myUid, myName, myAvatar,
            1 , orderTimeInfo)
        // Starts the room screen on the top activity with the customer as the target, and also
        // passes the order's user name.
        ConferenceGeneralActivity.start(activity, targetUid, targetName, targetAvatar, callInfo, mServiceOrder!!.userName)
    }

    /**
     * 网易
     */
    private fun callYunXin(callBean: CallResponseBean?) {
        val activity = ActivityStack.getTopActivityOrNull() ?: return

        // Registers the listener before placing the call. When the call screen reports its channel
        // id, the channel is bound to the service on the server and the pair is written to the
        // expert log.
        AVChatActivity.setChatIDListener { channelId ->
            val serviceId = mServiceOrder!!.serviceId
            val bean = BindOrderIdAndChannelIdBean(channelId, serviceId)
            ApiClient.bindOrderAndChannel(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == "200") {
                    }
                }, {
                    ApiClient.handleRequestError(it)
                })
            ExpertLogManager.getInstance().writeLogAsync("orderid" + serviceId + "云信音视频ChannelId:" + channelId)
        }

        // Places an outgoing audio call to the customer's uid, showing the name resolved for a
        // peer-to-peer session.
        AVChatKit.outgoingCall(activity,
            mServiceOrder!!.uid.toString(),
            UserInfoUtils.getUserTitleName(mServiceOrder!!.uid.toString(), SessionTypeEnum.P2P),
            AVChatType.AUDIO.value, 1)
    }

    /**
     * 新网易
     */
    private fun callYunXin2(callBean: CallResponseBean?) {
        val activity = ActivityStack.getTopActivityOrNull() ?: return
        if (callBean == null) return
        val channelId = callBean.callIResponse.channelId
        val userAccount = mServiceOrder!!.uid.toString()
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // When audio is routed to a Bluetooth headset, the connect permission is requested first.
        // The call starts whether the permission is granted or denied, and without a Bluetooth
        // route it starts at once.
        if (audioManager.isBluetoothScoOn || audioManager.isBluetoothA2dpOn){
            PermissionUtils2.checkPermissionArrayWithDialog(activity,"使用蓝牙耳机进行语音通话需要您授权蓝牙连接权限用于音频采集和播放","请先到应用设置中开启蓝牙连接权限以保证语音通话功能正常",object : PermissionCallback2{
                override fun onGranted() {
                    CallSessionHelper.startNimCall(activity, userAccount, channelId)
                }

                override fun onDenied() {
                    CallSessionHelper.startNimCall(activity, userAccount, channelId)
                }

            },Manifest.permission.BLUETOOTH_CONNECT)
        }else{
            CallSessionHelper.startNimCall(activity, userAccount, channelId)
        }
    }

    /**
     * 取消预约
     */
    internal fun cancelService() {
        if (mServiceOrder == null) return

        // The reason dialog is shown first. The cancel request is sent only when the dialog
        // returns a reason through reasonCallback.
        val dialog = CancelReservationDialog(mContext)
        dialog.show()

        dialog.reasonCallback = {
            val params = HashMap<String, Any?>()
            params["id"] = mServiceOrder!!.serviceId
            params["reason"] = it
            ApiClient.cancelService2(mServiceOrder!!.orderId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200") {
                        // After DELAY_TIME, the popup and the reason dialog close,
                        // ReservationSuccessEvent tells other screens, and the sheet reloads to
                        // show the server's new state.
                        ivClose?.postDelayed({
                            morePopup.dismiss()
                            dialog.dismiss()
                            EventBus.getDefault().post(ReservationSuccessEvent())
                            setData(mServiceOrder)
                        }, DELAY_TIME.toLong())
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }, {
                    ApiClient.handleRequestError(it)
                })
        }
    }

    /**
     * 咨询拨号
     */
    internal fun consultDial(tag: String) {
        if (mServiceOrder == null) return
        // Refuses a second call on a busy channel type. One tag is checked against
        // SingleRTCManager and "trtc_room" against TrtcSessionGuard; all other tags go straight to
        // the server.
        if (tag == "agora" && SingleRTCManager.getInstance().isConnected()) {
            ToastUtils.showShort("正在通话中")
            return
        }

        if (tag == "trtc_room") {
            if (TrtcSessionGuard.isSessionActive()) {
                ToastUtils.showShort("正在通话中")
                return
            }
        }

        // The service id is sent as orderId, the customer's uid as userId, and the signed-in
        // expert's uid as listenUid.
        val params = HashMap<String, Any?>()
        params["orderId"] = mServiceOrder!!.serviceId
        params["type"] = tag
        params["userId"] = mServiceOrder!!.uid
        params["listenUid"] = UserManager.getInstance().userInfo2.uid

        ApiClient.consultDial2(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == "200") {
                    // The tag sent to the server also picks the call path. An unknown tag starts
                    // no call, but the sheet is still dismissed below.
                    when (tag) {
                        "tm" -> callAXB(response.data as CallResponseBean?) // AXB电话
                        "agora" -> callAgora(response.data as CallResponseBean) // 声网
                        "netease" -> callYunXin(response.data as CallResponseBean?) // 网易云信(旧版)
                        "yunxin2" -> callYunXin2(response.data as CallResponseBean?) // 网易云信
                        "trtc_room" -> callTRTC(response.data as CallResponseBean?) // TRTC
                    }

                    // Runs after any successful dial request. Because dismiss is overridden, this
                    // also unregisters from EventBus and stops the countdown.
                    this@AppointmentDetailDialog.dismiss()
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    /**
     * Reloads the order before ending it, so the duration check uses fresh numbers. The loaded
     * detail also replaces mServiceOrder.
     */
    private fun endService(mServiceOrder: ServiceOrder?) {
        if (mServiceOrder == null) return

        // The location is sent as "longitude,latitude". With no last location, both parts become
        // the text "null" through Kotlin's nullable toString.
        ApiClient.getServiceOrderDetail2(mServiceOrder.serviceId, BaiduLocationHelper.lastLocation?.longitude.toString() + "," + BaiduLocationHelper.lastLocation?.latitude.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == "200") {
                    this.mServiceOrder = it.data as ServiceOrder?
                    val params = HashMap<String, Any?>()
                    params["id"] = this.mServiceOrder!!.serviceId

                    // Ending early needs a reason. appointmentDuration is multiplied by 60 and by
                    // 0.83 and compared with serviceDuration. For example, 50 gives 50*60*0.83 =
                    // 2490: a serviceDuration of 1800 opens the reason dialog, while 2700 ends
                    // directly.
                    if (this.mServiceOrder!!.serviceDuration < this.mServiceOrder!!.appointmentDuration * 60 * 0.83) {
                        val q1Over = OverConsultationDialog(mContext, this.mServiceOrder!!.serviceDuration)
                        q1Over.show()

                        // The end request goes out only when the dialog returns a reason. The
                        // reason is added to the same params that already hold the service id.
                        q1Over.reasonCallback = { reason ->
                            params["reason"] = reason

                            ApiClient.endService2(this.mServiceOrder!!.orderId, params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ response ->
                                    if (response.code == "200") {
                                        // The reason dialog stays open until this delayed block
                                        // closes it, then listeners are told and the sheet
                                        // reloads.
                                        ivClose?.postDelayed({
                                            q1Over.dismiss()
                                            EventBus.getDefault().post(ReservationSuccessEvent())
                                            setData(this@AppointmentDetailDialog.mServiceOrder)
                                        }, DELAY_TIME.toLong())
                                    } else {
                                        ToastUtils.showShort(response.msg)
                                    }
                                }, {
                                    ApiClient.handleRequestError(it)
                                })
                        }

                    } else {
                        //直接结束
                        ApiClient.endService2(this.mServiceOrder!!.orderId, params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                if (response.code == "200") {
                                    // The direct path has no dialog to close, so it only notifies
                                    // and reloads after the delay.
                                    ivClose?.postDelayed({
                                        EventBus.getDefault().post(ReservationSuccessEvent())
                                        setData(this@AppointmentDetailDialog.mServiceOrder)
                                    }, DELAY_TIME.toLong())
                                } else {
                                    ToastUtils.showShort(response.msg)
                                }
                            }, {
                                ApiClient.handleRequestError(it)
                            })
                    }

                } else {
                    ToastUtils.showShort(it.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    /**
     * 修改时间
     */
    private fun modifyTime() {
        // Does nothing unless the signed-in user has a bound phone.
        if (UserManager.getInstance().phoneBound().not()) return
        if (mServiceOrder == null) return
        ApiClient.getScheduleModifyId(mServiceOrder!!.serviceId, UserManager.getInstance().userInfo2.uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == "200") {
                    var url: String? = null
                    // A positive number in data opens the modify-appointment page, with that
                    // number as dsmId. A null, zero or negative value opens the appointment page
                    // built from the order's date, ids and times instead.
                    if (response.data != null && (response.data as Number).toInt() > 0) {
                        url = ApiClient.BASE_URL + "wb/modify-appoint?hidebar=1&isFomExpert=1&orderId=" + mServiceOrder?.orderId + "&dsmId=" + response.data
                    } else {
                        // Formats in the default locale and time zone. startTimestamp is
                        // multiplied by 1000 below, so it is treated as seconds.
                        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val doctorId = UserManager.getInstance().userInfo2.userInfo.doctorId
                        // The time parameter joins the start and end time strings with a hyphen,
                        // and the day comes from the formatted timestamp.
                        url =
                            ApiClient.getH5BaseUrl() + "appoint/" + mServiceOrder!!.orderId + "?doctorId=" + doctorId + "&chooseday=" + date.format(mServiceOrder!!.startTimestamp * 1000) + "&serveId=" + mServiceOrder!!.serviceId + "&toUid=" + mServiceOrder!!.uid + "&isExpert=1&hideNavBar=0&time=" + mServiceOrder!!.startTimeStr + "-" + mServiceOrder!!.endTimeStr
                    }
                    NewH5Activity.start(mContext, H5Params(url))
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })

    }

    private fun playEndRing() {
        // Creates one player lazily and reuses it, reloading the finish sound before each play.
        if (mPlayer == null) {
            mPlayer = SoundPlayer(mContext)
        }

        mPlayer?.loadRawResource(R.raw.consult_finish)
        mPlayer?.play(false)
    }


    /**
     * 修改咨询方式
     */
    private fun serviceMethod() {
        if (mServiceOrder == null) return

        ApiClient.getServiceList2(mServiceOrder!!.orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == "200") {
                    // Opens the option list from the server together with the order's current type
                    // string. The change request is sent only after an option is picked.
                    val dialog = ServiceMethodDialog(mContext, response.data, mServiceOrder!!.serviceTypeStr)
                    dialog.show()
                    // The picked option's id and optionValue become the request body, and the
                    // order id identifies the order.
                    dialog.listener = { method ->
                        val params = HashMap<String, Any?>()
                        params["id"] = method.id
                        params["type"] = method.optionValue

                        ApiClient.modifyServiceMethod2(mServiceOrder!!.orderId, params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ modifyTypeResponse ->
                                if (modifyTypeResponse.code == "200") {
                                    // After the delay, the option dialog and popup close,
                                    // listeners are notified, and the sheet reloads.
                                    ivClose?.postDelayed({
                                        dialog.dismiss()
                                        morePopup.dismiss()
                                        EventBus.getDefault().post(ReservationSuccessEvent())
                                        setData(mServiceOrder)
                                    }, DELAY_TIME.toLong())
                                } else {
                                    ToastUtils.showShort(modifyTypeResponse.msg)
                                }
                            }, {
                                ApiClient.handleRequestError(it)
                            })
                    }
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    /**
     * Only the given order's service id is used. Every shown value comes from a fresh detail
     * request, and a null order does nothing.
     */
    fun setData(mServiceOrder: ServiceOrder?,
                line: Int = -1) {
        if (mServiceOrder == null) return
        // The position is stored before the request, so it is kept even when the request fails.
        this.line = line

        ApiClient.getServiceOrderDetail2(mServiceOrder.serviceId, BaiduLocationHelper.lastLocation?.longitude.toString() + "," + BaiduLocationHelper.lastLocation?.latitude.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == "200") {
                    this.mServiceOrder = it.data as ServiceOrder?
                    // the freshly loaded order, not the one passed in
                    val mServiceOrder = it.data as ServiceOrder

                    // Start and end both show the same date field, each next to its own hour
                    // string.
                    tvOrderStartTimeHour?.text = mServiceOrder.startTimeStr
                    tvOrderStartTime?.text = mServiceOrder.date
                    tvOrderEndTimeHour?.text = mServiceOrder.endTimeStr
                    tvOrderEndTime?.text = mServiceOrder.date

                    // The start button confirms an appointment that awaits confirmation.
                    btnStartConsultation?.text = if (mServiceOrder.serviceStatus == 1) "确认预约" else "开始咨询"
                    // 1 is awaiting confirmation, 2 awaiting consultation, 99 in service, 3 and 4
                    // completed, and 5 cancelled. Any other status changes no visibility. Views a
                    // branch does not touch keep whatever visibility the layout or an earlier load
                    // gave them.
                    when (mServiceOrder.serviceStatus) {
                        1 -> {
                            tvOrderState?.text = "待确认"
                            tvOrderState?.setTextColor(ContextCompat.getColor(mContext, R.color.color_1da1f2))
                            setGoneIfNotNull(tvPrivateChat)
                            setGoneIfNotNull(tvConsultNote)
                            setGoneIfNotNull(btnOverConsultation)
                            setVisibleIfNotNull(btnStartConsultation)
                        }
                        2 -> {
                            tvOrderState?.text = "待咨询"
                            tvOrderState?.setTextColor(ContextCompat.getColor(mContext, R.color.color_d97d3d))
                            setGoneIfNotNull(tvPrivateChat)
                            setGoneIfNotNull(tvConsultNote)
                            setVisibleIfNotNull(tvMoreAction)
                            setVisibleIfNotNull(tvModifyServiceMode)
                            setVisibleIfNotNull(tvModifyTime)
                            // Before service starts, types 2 and 3 show both end and start
                            // buttons, while other types show only start.
                            if (mServiceOrder.serviceType == 2 || mServiceOrder.serviceType == 3) {
                                setVisibleIfNotNull(btnOverConsultation)
                                setVisibleIfNotNull(btnStartConsultation)
                            } else {
                                setGoneIfNotNull(btnOverConsultation)
                                setVisibleIfNotNull(btnStartConsultation)
                            }
                        }
                        99 -> {
                            tvOrderState?.text = "服务中"
                            tvOrderState?.setTextColor(ContextCompat.getColor(mContext, R.color.color_1c1f28))
                            setGoneIfNotNull(btnSubmitReport)
                            setGoneIfNotNull(tvPrivateChat)
                            setGoneIfNotNull(tvConsultNote)
                            setVisibleIfNotNull(tvMoreAction)
                            setVisibleIfNotNull(tvModifyServiceMode)
                            setVisibleIfNotNull(tvModifyTime)

                            // Only types 1 and 4 run a countdown, and only while
                            // serviceRemainingTime is above 0.
                            if (mServiceOrder.serviceType == 1 || mServiceOrder.serviceType == 4) {
                                if (mServiceOrder.serviceRemainingTime > 0) {
                                    // Disposing the previous countdown first keeps repeated
                                    // refreshes from stacking timers on the same button.
                                    countDownTimeDisposable?.dispose()
                                    // Emits 0, 1, 2… each second and takes remaining+1 values, so
                                    // the last mapped value is 0. For example, with 3 left the
                                    // button shows 3, 2 and 1 as formatted time; at 0 the label
                                    // resets, the ring plays and the device vibrates for 2000 ms.
                                    countDownTimeDisposable = io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                                        .take(mServiceOrder.serviceRemainingTime + 1)
                                        .map { aLong -> this@AppointmentDetailDialog.mServiceOrder!!.serviceRemainingTime - aLong }
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe({ aLong ->
                                            if (aLong > 0) {
                                                btnOverConsultation?.text = "结束咨询（" + TimeFormatUtils.formatSeconds(aLong.toInt()) + "）"
                                            } else {
                                                // Stopping here makes the ring and vibration happen
                                                // once per countdown.
                                                if (countDownTimeDisposable != null) {
                                                    countDownTimeDisposable!!.dispose()
                                                    countDownTimeDisposable = null
                                                }
                                                btnOverConsultation?.text = "结束咨询"
                                                playEndRing()
                                                com.blankj.utilcode.util.VibrateUtils.vibrate(2000L)
                                            }
                                        }, {
                                            // An error only stops the countdown, and the button
                                            // keeps its last label.
                                            if (countDownTimeDisposable != null) {
                                                countDownTimeDisposable!!.dispose()
                                                countDownTimeDisposable = null
                                            }
                                        })
                                }
                            }

                            // While in service, types 2 and 3 keep both buttons, while other types
                            // hide start and keep only end.
                            if (mServiceOrder.serviceType == 2 || mServiceOrder.serviceType == 3) {
                                setVisibleIfNotNull(btnOverConsultation)
                                setVisibleIfNotNull(btnStartConsultation)
                            } else {
                                setVisibleIfNotNull(btnOverConsultation)
                                setGoneIfNotNull(btnStartConsultation)
                            }
                        }
                        3, 4 -> {
                            tvOrderState?.text = "已完成"
                            tvOrderState?.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                            setGoneIfNotNull(tvModifyServiceMode)
                            setGoneIfNotNull(tvModifyTime)
                            setVisibleIfNotNull(tvMoreAction)
                            setVisibleIfNotNull(tvPrivateChat)
                            setVisibleIfNotNull(tvConsultNote)
                            setGoneIfNotNull(btnOverConsultation)
                            setGoneIfNotNull(btnStartConsultation)
                            // The report button appears only when the server lists at least one
                            // button. It takes the first entry's text, and its click handler opens
                            // the same entry's url.
                            if (!mServiceOrder.reportStatusButtonList.buttonList.isEmpty()) {
                                setVisibleIfNotNull(btnSubmitReport)
                                btnSubmitReport?.text = mServiceOrder.reportStatusButtonList.buttonList.get(0).buttonText
                            }
                        }
                        // A cancelled order hides every action view, including the report button.
                        5 -> {
                            tvOrderState?.text = "已取消"
                            tvOrderState?.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                            setGoneIfNotNull(tvMoreAction)
                            setGoneIfNotNull(tvModifyServiceMode)
                            setGoneIfNotNull(tvModifyTime)
                            setGoneIfNotNull(tvPrivateChat)
                            setGoneIfNotNull(tvConsultNote)
                            setGoneIfNotNull(btnOverConsultation)
                            setGoneIfNotNull(btnStartConsultation)
                            setGoneIfNotNull(btnSubmitReport)
                        }
                        else -> {
                        }
                    }

                    // For example, appointmentDuration 50 shows "50分钟/" followed by
                    // serviceTypeStr.
                    tvConsultMethod?.text =
                        mServiceOrder.appointmentDuration.toString() + "分钟" + "/" + mServiceOrder.serviceTypeStr
                    tvCustomerName?.text = mServiceOrder.userName
                    // For example, currentNum 2 and sumNum 5 give "第2/共5".
                    tvAppointJoinNumber?.text =
                        "第" + mServiceOrder.currentNum + "/" + "共" + mServiceOrder.sumNum
                    tvAppointOrderNo?.text = mServiceOrder.orderId
                    tvAppointServiceNo?.text = mServiceOrder.serviceId
                    // The address and distance rows are shown when their fields are not empty.
                    // This method never hides them.
                    if (mServiceOrder.storeAddress.isNotEmpty()) {
                        setVisibleIfNotNull(tvStoreAddressNoTitle)
                        setVisibleIfNotNull(tvStoreAddress)
                        // A null or blank room name shows the address alone. Otherwise the text is
                        // the address, a hyphen, then the room name.
                        if (mServiceOrder.storeRoomName.isNullOrBlank()) {
                            tvStoreAddress?.text = mServiceOrder.storeAddress
                        } else {
                            tvStoreAddress?.text = mServiceOrder.storeAddress + "-" + mServiceOrder.storeRoomName
                        }
                    }
                    if (mServiceOrder.storeDistanceStr.isNotEmpty()) {
                        setVisibleIfNotNull(llLocation)
                        tvDistance?.text = "距你" + mServiceOrder.storeDistanceStr
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }

            }, {
                ApiClient.handleRequestError(it)
            })
    }

    /**
     * 开始服务
     */
    private fun startService() {
        if (mServiceOrder == null) return
        val params = HashMap<String, Any?>()
        // The service id goes in the body under standardOrderServiceId, and the order id
        // identifies the order.
        params["standardOrderServiceId"] = mServiceOrder!!.serviceId
        ApiClient.startService2(mServiceOrder!!.orderId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == "200") {
                    // After the delay, listeners are notified and the sheet reloads to show the
                    // status the server now reports.
                    ivClose?.postDelayed({
                        EventBus.getDefault().post(ReservationSuccessEvent())
                        setData(mServiceOrder)
                    }, DELAY_TIME.toLong())
                } else {
                    ToastUtils.showShort(response.msg)
                }
            }, {
                ApiClient.handleRequestError(it)
            })
    }

    /**
     * Runs on every close, including the close button and a successful dial. It undoes the
     * EventBus registration made in onCreate, stops the countdown and releases the player.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
        if (countDownTimeDisposable != null) countDownTimeDisposable!!.dispose()
        countDownTimeDisposable = null
        if (mPlayer != null) {
            mPlayer?.release()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet cannot be hidden by dragging it down.
        behavior.isHideable = false
        // Must run before any lazy view is read, because the views are found in this layout.
        setContentView(R.layout.dialog_appointment_detail)
        // Needed for onEventMainThread to receive OrderRefreshEvent. It is paired with the
        // unregister in dismiss.
        EventBus.getDefault().register(this)

        ivClose?.setOnClickListener { dismiss() }

        tvMoreAction?.setOnClickListener {
            if (mServiceOrder == null) return@setOnClickListener
            // The popup's x is half the button's screen x, and its y is the button's top minus
            // popupHeight.
            val location = IntArray(2)
            tvMoreAction!!.getLocationOnScreen(location)

            morePopup.showAtLocation(
                tvMoreAction, Gravity.NO_GRAVITY,
                location[0] / 2, location[1] - popupHeight
            )
        }

        tvModifyServiceMode?.setOnClickListener { serviceMethod() }

        tvModifyTime?.setOnClickListener { this@AppointmentDetailDialog.modifyTime() }

        tvConsultNote?.setOnClickListener {
            if (mServiceOrder == null) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("orderId", mServiceOrder!!.orderId)
            bundle.putString("orderServiceId", mServiceOrder!!.serviceId)
            bundle.putString("noteTitle", mServiceOrder!!.userName)

            // A new fragment is built for each click and shown through the activity's
            // fragmentManager. This needs mContext to be an AppCompatActivity.
            val fregent = ConsultNoteDialogFragment.newInstance(bundle)
            if (!fregent.isDialogShowing()) {
                fregent.show((mContext as AppCompatActivity).fragmentManager, ConsultNoteDialogFragment::class.java.simpleName)
            }
        }

        tvPrivateChat?.setOnClickListener {
            if (mServiceOrder == null) return@setOnClickListener
            // Opens a chat session with the customer, keyed by the order's uid and labelled with
            // the order's user name.
            SessionHelper.loginAndOpenSession(mContext, mServiceOrder!!.uid.toString(), null,
                ChatSessionController(mServiceOrder!!.uid.toString(),0,mServiceOrder!!.userName,1,0))
        }

        tvAppointOrderNo?.setOnClickListener {
            if (mServiceOrder == null) return@setOnClickListener
            // Both the order number and the service number open this same order-detail page, keyed
            // by order id.
            val url = ApiClient.getMBaseUrl() + "wb/order/detail?orderid=" + mServiceOrder!!.orderId + "&hidebar=1"
            NewH5Activity.start(context, H5Params(url))
        }

        tvAppointServiceNo?.setOnClickListener {
            if (mServiceOrder == null) return@setOnClickListener
            val url = ApiClient.getMBaseUrl() + "wb/order/detail?orderid=" + mServiceOrder!!.orderId + "&hidebar=1"
            NewH5Activity.start(context, H5Params(url))
        }

        llLocation?.setOnClickListener {
            if (mServiceOrder == null) return@setOnClickListener
            // The coordinate string is split on commas. Its second part becomes the destination
            // latitude and its first part the longitude, so "10.5,20.25" gives latitude 20.25 and
            // longitude 10.5. With no last location, the start point is 0.0, 0.0.
            val location = mServiceOrder!!.storeMapCoordinate.split(",")
            BaiduLocationHelper.instance.navigateTo(
                mContext as FragmentActivity, mServiceOrder!!.storeAddress, "BD09LL",
                if (BaiduLocationHelper.lastLocation != null)
                    BaiduLocationHelper.lastLocation!!.latitude
                else 0.0,
                if (BaiduLocationHelper.lastLocation != null)
                    BaiduLocationHelper.lastLocation!!.longitude
                else 0.0,
                java.lang.Double.valueOf(location[1]),
                java.lang.Double.valueOf(location[0]))
        }

        // endService reloads the order itself, so only the service id of the object passed in is
        // used.
        btnOverConsultation?.setOnClickListener { endService(mServiceOrder) }

        btnStartConsultation?.setOnClickListener {
            if (mServiceOrder == null) return@setOnClickListener
            // An appointment to confirm is confirmed by the listener that opened the sheet.
            if (mServiceOrder!!.serviceStatus == 1) return@setOnClickListener onClickListener?.onOrderUpdated(mServiceOrder!!, line) ?: Unit
            // Types 1 and 4 start the service on the server. Types 2 and 3 open a route picker
            // whose chosen key becomes consultDial's tag. Other types do nothing.
            when (mServiceOrder!!.serviceType) {
                1, 4 ->
                    startService()
                2, 3 -> {
                    val dialog1 = SelectConsultationRouteDialog(mServiceOrder!!.orderId)
                    dialog1.showNow((mContext as FragmentActivity).supportFragmentManager, "selectConsultationDialog")
                    // The listener is attached after showNow has shown the picker, and it fires
                    // only when a route is chosen.
                    dialog1.mListener = { key ->
                            consultDial(key)
                        }
                }
            }
        }

        btnSubmitReport?.setOnClickListener {
            if (mServiceOrder == null) return@setOnClickListener
            // Uses the first button's url. The button is made visible only in the completed
            // branch, and only when that list is not empty.
            val url = mServiceOrder!!.reportStatusButtonList.buttonList.get(0).buttonUrl
            NewH5Activity.start(mContext, H5Params(url))
        }
    }

    /**
     * EventBus calls this on the main thread for each OrderRefreshEvent while the sheet is
     * registered. It reloads the current order, or does nothing if none is loaded yet.
     */
    fun onEventMainThread(event: OrderRefreshEvent) {
        setData(mServiceOrder)
    }

    /**
     * Replaces any earlier listener. The start button uses it for orders that await confirmation.
     */
    fun setOnClickListener(listener: OnAppointmentActionListener) {
        onClickListener = listener
    }

}
