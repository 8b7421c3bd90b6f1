/*
 * Bridges a WebView page to native code: the page calls sendDataToOC with a JSON string, which is
 * logged, parsed with Gson into H5JsBean and then routed. Actions whose names start with "login"
 * go straight to onNotify. Otherwise an http url goes to onRating, and the url "ydl_app" is first
 * offered to JsMethod.handle, with handleCommand's switch on action_name as the fallback.
 * handleCommand mostly forwards the bean or its params to the H5Callback set through
 * setWvClientClickListener. A few actions instead post EventBus events, relaunch the app, or check
 * permissions, volume or call state before forwarding.
 */
package com.welreno.zj.android.h5

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import app.callback2.PermissionCallback2
import app.event2.PublishCloseEvent
import app.event4.ToggleEvent
import app.log.AliyunLogReporter
import app.util3.ToastUtils2
import com.apm.insight.log.VLog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welreno.avchatkit.AVChatAudioHelper
import com.welreno.zj.android.activity.login.LoginSuccessUtils
import com.welreno.zj.android.activity.trtc.TrtcSessionGuard
import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.PermissionUtils2
import com.welreno.zj.android.utils.SpUtils
import com.welreno.zj.android.utils.UserHelper
import de.greenrobot.event.EventBus
import login.LoginManager

/**
 * The activity is used as the host for the permission dialog, the audio helper and showDialog, and
 * JsMethod is built from the same activity.
 */
class JavascriptHandler(context: FragmentActivity) {
    /**
     * Stays null until setWvClientClickListener is called; every forward uses a null-safe call, so
     * actions that arrive earlier are dropped silently.
     */
    private var listener: H5Callback? = null
    var activity = context
    val jsMethod = JsMethod(context)
    /**
     * Built on the first message from the page, not when the handler is created.
     */
    val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * An action_name that is null or not listed matches no branch and does nothing. Some names
     * share a callback: "share" and "share_expert" both reach onLive, and "contact_yi" and "chat"
     * both reach onSubscribe.
     */
    private fun handleCommand(jsData: H5JsBean) {
        when (jsData.cmd?.action_name) {
            "toExpertServiceCall" -> {//服务页进入咨询页
                listener?.updateTitle(null)
            }
            "share" -> {//分享
                listener?.onLive(jsData)
            }
            "action_share_image" -> {//分享
                listener?.onSelect(jsData.cmd?.params)
            }
            "user_home" -> {
                listener?.onOrder(jsData)
            }
            "expert_homepage" -> {//咨询师主页
                listener?.onPreview(jsData)
            }
            "pub_close_web_dialog" -> {
                // The true flag with null title and desc and id 0 is the closing form of the
                // event; "pub_use_web_template" below posts false with real values.
                EventBus.getDefault().post(PublishCloseEvent(true, null, null, 0))
            }
            "restart_app" -> {
                AppUtils.relaunchApp()
            }
            "contact_yi" -> {
                listener?.onSubscribe(jsData)
            }
            "chat_team_schedule" -> {//咨询师的应答排班
                listener?.onDoctorInfo(jsData.cmd?.params)
            }
            "gowechat" -> {// 去微信
                listener?.onLogin(jsData)
            }
            "post" -> {//发表点评
                listener?.onDiscuss(jsData)
            }
            "active" -> {
                listener?.onRecord(jsData)
            }
            "pay" -> {// 去支付
                listener?.onTag(jsData)
            }
            "copywechat" -> {// 复制微信号
                listener?.copyWeixin(jsData)
            }
            "course_video" -> {//判断权限查看视频
                listener?.onItemClick(jsData.cmd?.params, 1)
            }
            "course_media" -> {//课程音频
                listener?.onItemClick(jsData.cmd?.params, 0)
            }
            "pub_use_web_template" -> {
                if (jsData.cmd?.params?.id != null) {
                    // The id is turned into a string and parsed, so 12 becomes "12" and then 12;
                    // an id whose string form is not a plain integer, such as "12.0", makes toInt
                    // throw.
                    EventBus.getDefault().post(PublishCloseEvent(false, jsData.cmd?.params?.title, jsData.cmd?.params?.desc, jsData.cmd?.params?.id.toString().toInt()))
                }
            }
            "course_comments" -> {//课程评价
                listener?.onVote(jsData.cmd?.params)
            }
            "save_image" -> {//保存图片
                listener?.onSaveImage(jsData.cmd?.params)
            }
            "goBack" -> {//返回上一级
                listener?.goBack()
            }
            "close" -> {//关闭当前页
                listener?.closeWebView()
            }
            "chat" -> {//显示聊天对话框
                listener?.onSubscribe(jsData)
            }
            "router" -> {
                listener?.onReply(jsData.cmd?.params)
            }
            "pay_course" -> {
                listener?.onUpload(jsData)
            }
            "hideStatusBar" -> {// 设置当前页全屏
                listener?.setRefreshable(false)
            }
            "showStatusBar" -> {// 取消当前页全屏
                listener?.setRefreshable(true)
            }
            "down_refresh" -> {
                listener?.onOpenPage(jsData.cmd?.params)
            }
            "ta_post" -> {
                listener?.onCollect(jsData)
            }
            "post_send" -> {
                listener?.onFavorite(jsData)
            }
            "pay_receipt" -> {//支付
                listener?.onDislike(jsData)
            }
            "copyWords" -> {//复制
                // A missing words field copies an empty string rather than skipping the call.
                listener?.copyText(jsData.cmd?.params?.words ?: "")
            }
            "section" -> {
                listener?.onCopy(jsData)
            }
            "test_item" -> {//点击测试列表跳转
                listener?.onInvite(jsData)
            }
            "action_share" -> {
                listener?.onShare(jsData.cmd?.params)
            }
            "show_media" -> {//显示视频内容
                listener?.onLivePlay(jsData)
            }
            "out_browser" -> {//使用浏览器打开链接
                // onShare gets the whole bean here, while "action_share" passes only its params.
                listener?.onShare(jsData)
            }
            "course_demo" -> {//调起案例页
                listener?.onCommentSubmit(jsData.cmd?.params)
            }
            "minePhotoList" -> {
                listener?.onJoin(jsData)
            }
            "doctor_home" -> {
                listener?.onDetail(jsData)
            }
            "sq_post_list" -> {
                listener?.hideLoading()
            }
            "toThirdApp" -> {//调起第三方应用
                listener?.openUrl(jsData.cmd?.params?.url)
            }
            "search_service" -> {//搜索服务
                listener?.onScan(jsData)
            }
            "wxBind" -> {
                listener?.onGift(jsData)
            }
            "go_preview_comment" -> {//预览点评
                listener?.onPay(jsData.cmd?.params)
            }
            "back" -> {//返回键
                listener?.back()
            }
            "chat_schedule" -> {//排班
                listener?.onNavigate(jsData.cmd?.params)
            }
            "voice_broadcast" -> {
                listener?.onReport(jsData)
            }
            "chat_status_update" -> {//上下班
                // A missing status returns from handleCommand at once, so neither the saved flag
                // nor the ToggleEvent below happens.
                UserHelper.getInstance().user.userInfo.isChatOnline = jsData.cmd?.params?.status ?: return
                SpUtils.putTempBoolean("has_show_dialog", true)
                // The online flag is set first, so receivers of ToggleEvent already see the new
                // value.
                EventBus.getDefault().post(ToggleEvent(true))
            }
            "chat_interview" -> {
                listener?.onChat(jsData.cmd?.params)
            }
            "feed_back" -> {
                listener?.refreshPage()
            }
            "im_audio_zixun" -> {
                val mAudioHelper = AVChatAudioHelper(activity)
                val volume = mAudioHelper.getCurrentVolume()
                // With the threshold at 45, a reading of 44 shows the toast and stops, while 45
                // goes on to booking; null params also skip onBooking.
                if (volume < 45) {
                    ToastUtils2.showToastGlobal("您的音量过低，请调大音量后拨打")
                    return
                }
                jsData.cmd?.params?.let { listener?.onBooking(it) }
            }
            "toPublishNewService" -> {
                listener?.finishPage()
            }
            "chat_team" -> {
                listener?.onMute(jsData)
            }
            "doctor_authentication" -> {//实名认证
                // onAuthenticate runs only after the camera permission is granted; a denial does
                // nothing further.
                PermissionUtils2.checkPermissionArrayWithDialog(activity, "使用实名认证功能需要您授权相机权限用于人脸识别时采集图像", "请先到应用设置中开启相机权限以保证实名认证功能正常", object : PermissionCallback2 {
                    override fun onGranted() {
                        listener?.onAuthenticate(jsData.cmd?.params)
                    }

                    override fun onDenied() {

                    }
                }, "android.permission.CAMERA")
            }
            "chat_receipt" -> {
                listener?.onHistory(jsData)
            }
            "toRefuseOrder" ->{
                // Both standardOrderId and id must be present, so the empty-string fallbacks on
                // the next line are never used.
                if( jsData.cmd?.params!=null&&jsData.cmd?.params?.standardOrderId!=null&&jsData.cmd?.params?.id!=null){
                    listener?.setPreference(jsData.cmd?.params?.standardOrderId?:"",jsData.cmd?.params?.id?:"")
                }
            }
            "agoraDial"->{
                // An RTC call that is already connected blocks a second dial.
                if (SingleRTCManager.getInstance().isConnected()) {
                    ToastUtils.showShort("正在通话中")
                    return
                }
                // The online check is asynchronous. The dial happens only when this user is
                // online; otherwise the code logs in, and the dial is not retried here.
                YDLavManager.getInstance().queryOnlineStatus(UserHelper.getInstance().user.uid, object : YDLavManager.OnResultListener {
                    override fun onResult(online: Boolean) {
                        if (online) {//自己是否在线
                            listener?.agoraDial(jsData.cmd?.params)
                        } else {
                            YDLavManager.getInstance().login(UserHelper.getInstance().user.uid)
                        }
                    }
                })
            }
            "callTRTCRoom"->{
                // An active TRTC session blocks a new call.
                if (TrtcSessionGuard.isSessionActive()) {
                    ToastUtils.showShort("正在通话中")
                    return
                }
                if (!LoginManager.isLoggedIn()) {
                    val user = UserHelper.getInstance().user
                    // Without a login, a secret is fetched first and the call starts in its
                    // success callback; on failure the code and message are ignored and only a
                    // network toast is shown.
                    LoginSuccessUtils.getSecret(user, {
                        listener?.onVideoCall(jsData.cmd?.params)
                    }) { code, msg -> ToastUtils.showShort("请检查网络并重启APP后重试") }
                }else{
                    listener?.onVideoCall(jsData.cmd?.params)
                }
            }
            "axb_call"->{
                // A missing axbPhone shows an empty toast.
                listener?.showToast(jsData.cmd?.params?.axbPhone?:"")
            }
            "openShareMenu" -> {
                listener?.onFollow(jsData)
            }
            "jumpToAnswer" -> {
                // Because uid is nullable, a missing uid becomes the string "null" rather than
                // being skipped.
                listener?.openCommunityAnswer(jsData.cmd?.params?.uid.toString())
            }
            "select_img" -> {
                listener?.showDialog(activity, jsData)
            }
            "share_expert" -> {
                listener?.onLive(jsData)
            }
            "reply_post" -> {
                listener?.onFeedback(jsData)
            }
            "tel" -> {
                listener?.onQuery(jsData)
            }
            "action_invite" -> {
                listener?.onCall(jsData.cmd?.params)
            }
            "set_time_warn" -> {
                listener?.onGrab(jsData)
            }
            "touch_event" -> {
                listener?.onRefresh(jsData.cmd?.params)
            }
        }
    }

    /**
     * Entry point exposed to the page's JavaScript. WebView calls it on its bridge thread rather
     * than the main thread, so every callback triggered from here starts on that thread.
     */
    @JavascriptInterface
    fun sendDataToOC(params: String) {
        Logger.d("js", params)
        VLog.i("js", params)
        // The raw string goes to Logger, VLog and the Aliyun reporter before parsing, so even
        // payloads that fail to parse are recorded.
        AliyunLogReporter.getInstance().addConsultantLog("js", params)
        val jsData = gson.fromJson(params, H5JsBean::class.java)
        // This check comes before the url check, so a login action is handled by onNotify whatever
        // its url is.
        if (jsData.cmd?.action_name?.startsWith("login") == true) {
            listener?.onNotify(jsData)
            return
        }
        when {
            // startsWith("http") matches https urls too; any url that is neither http nor exactly
            // "ydl_app" is ignored.
            jsData.url.startsWith("http") -> listener?.onRating(jsData)
            jsData.url == "ydl_app" -> {
                // JsMethod receives the raw JSON, and handleCommand runs only when handle returns
                // false.
                if (!jsMethod.handle(params)) {
                    handleCommand(jsData)
                }
            }
        }
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    fun setWvClientClickListener(listener: H5Callback) {
        this.listener = listener
    }
}
