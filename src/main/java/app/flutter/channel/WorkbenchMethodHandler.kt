/*
 * Answers Flutter's method calls on the workbench channel by name, mostly by opening native
 * screens, posting EventBus events or returning data. A companion register method builds a
 * MethodChannel on a FlutterView and attaches a new handler holding either a fragment with its
 * params or an activity, and host then picks the Android activity used for screen launches. Only
 * GET_PUBLIC_PARAMS and GET_USER_INFO reply here, and CHECK_DEVICE_IS_LIMIT passes the result on
 * to the fragment. The homepage preview path fetches data off the main thread and finishes in
 * handleShareResult, which opens a share page or shows a toast.
 */
package app.flutter.channel

import app.chat.ChatSessionController
import app.event4.MultiValueEvent
import app.event4.ScrollFocusEvent
import app.event4.ToggleEvent
import app.model.ShareHolder
import analytics.EventTracker
import api.ApiClient
import com.welreno.zj.android.activity.account_setting.OfflineReturnActivity
import com.welreno.zj.android.activity.account_setting.TalkSettingActivity
import com.welreno.zj.android.activity.confidegood.ConfideGoodActivity
import com.welreno.zj.android.activity.flutterroute.CommunityMessageListAnswerActivity
import com.welreno.zj.android.activity.flutterroute.CommunityPageActivity
import com.welreno.zj.android.activity.notifications.NotificationsSettingActivity
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodServiceManagerActivity
import com.welreno.zj.android.application.doraemon.activity.FlutterProxySettingActivity
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.base.BaseBean
import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import com.welreno.zj.android.flutter.fragment.WorkbenchFlutterFragment
import com.welreno.zj.android.fragment.mind.MindActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.h5.ShareDataH5
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.specialagreement.SpecialAgreementActivity
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.SpUtils
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserHelper
import de.greenrobot.event.EventBus
import android.content.Intent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Handles calls on GET_CHANNEL. Branches that open screens start them from the fragment's
 * activity, or from the activity this was built with when there is no fragment.
 */
class WorkbenchMethodHandler : MethodChannel.MethodCallHandler {
    private var fragment: WorkbenchFlutterFragment? = null
    /**
     * Only the fragment constructor sets this; it stays null in a handler built for an activity,
     * so GET_PUBLIC_PARAMS then replies with null.
     */
    private var params: Map<String, Any>? = null
    private var activity: BaseFlutterActivity? = null
    /**
     * Prefers the fragment's current activity and falls back to the activity field; for a
     * fragment-built handler whose fragment is detached both are null, so the host?. calls below
     * are skipped.
     */
    private val host get() = fragment?.activity ?: activity

    private constructor(fragment: WorkbenchFlutterFragment, params: Map<String, Any>?) {
        this.fragment = fragment
        this.params = params
    }

    private constructor(activity: BaseFlutterActivity) {
        this.activity = activity
    }

    companion object {
        const val POST_CHANNEL = "workbench/channel/native/post"
        const val GET_CHANNEL = "workbench/channel/native/get"
        /**
         * Each call creates a fresh channel and handler on the activity's FlutterView; no fragment
         * is set, so fragment-only branches such as CHECK_DEVICE_IS_LIMIT do nothing.
         */
        fun registerActivityChannel(activity: BaseFlutterActivity) {
            MethodChannel(activity.flutterView, GET_CHANNEL)
                .setMethodCallHandler(WorkbenchMethodHandler(activity))
        }

        fun registerFragmentChannel(
            fragment: WorkbenchFlutterFragment,
            flutterView: FlutterView,
            params: Map<String, Any>?
        ) {
            // The params map given here is what GET_PUBLIC_PARAMS later returns unchanged.
            MethodChannel(flutterView, GET_CHANNEL)
                .setMethodCallHandler(WorkbenchMethodHandler(fragment, params))
        }

        const val SEND_MESSAGE = "sendMessage"

        const val IOS_POP = "iosPop"
        const val GET_PUBLIC_PARAMS = "getPublicParamas"
        const val GET_USER_INFO = "getUserInfo"

        const val JUMP_URL = "jumpUrl"
        const val CLOSE_PRIVATE_CHAT = "closePrivateChat"
        const val REQUEST_SCROLL_FOCUS = "requestScrollFocus"
        const val RELEASE_SCROLL_FOCUS = "releaseScrollFocus"

        const val MODIFY_DEFAULT_RESPONSE = "modifyDefaultResponse"

        const val AUTO_REPLAY_CONTENT = "autoReplayContent"

        const val JUMP_TO_MINE = "jumpToMine"
        const val JUMP_TO_SETTING = "jumpToSetting"

        /**跳转社区功能*/
        const val COMMUNITY_PAGE = "communityPage"

        /**设备登录*/
        const val CHECK_DEVICE_IS_LIMIT = "checkDeviceIsLimit"
        const val COMMUNITY_MESSAGE_LIST_ANSWERING = "communityMessageListAnswering"

        /**
         * Hands request failures from the preview fetch to the shared ApiClient error handling.
         */
        private fun reportError(error: Throwable) = ApiClient.handleRequestError(error)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Dispatch is by exact method name; a name matching no constant only gets logged.
        when (call.method) {
            GET_PUBLIC_PARAMS -> {
                result.success(params)
            }
            IOS_POP -> {
                host?.finish()
            }
            JUMP_URL -> {
                // Uses toString on the arguments, so a null argument becomes the text "null" and
                // falls through to the final else branch.
                val url = call.arguments.toString()
                // Branch order matters: the checks are substring tests, so any url containing http
                // is opened as a web page even if it also contains a later pattern such as
                // ex-course/home.
                if (url.contains("http")) {
                    // Tracks at most one click event, for the first pattern found, before the page
                    // opens; urls matching none open without tracking.
                    when {
                        url.contains("wb/my/coupon") -> EventTracker.trackEvent(
                            "bc_click", hashMapOf(
                                "part" to "doctor_work_bench",
                                "position" to "personal_asset",
                                "element" to "bc",
                                "content" to "卡券管理"
                            )
                        )
                        url.contains("wb/supervision/list") -> EventTracker.trackEvent(
                            "bc_click", hashMapOf(
                                "part" to "doctor_work_bench",
                                "position" to "promote",
                                "element" to "bc",
                                "content" to "督导"
                            )
                        )
                        url.contains("wb/individual/list") -> EventTracker.trackEvent(
                            "bc_click", hashMapOf(
                                "part" to "doctor_work_bench",
                                "position" to "promote",
                                "element" to "bc",
                                "content" to "个体体验"
                            )
                        )
                    }
                    NewH5Activity.start(
                        host,
                        H5Params(url)
                    )
                } else if (url.contains("ydl-expert://")) {
                    // Unlike the other branches this compares whole strings, so a ydl-expert url
                    // with extra query text or an unlisted path does nothing.
                    when (url) {
                        "ydl-expert://setting/message" -> {
                            val intent = Intent(
                                host,
                                NotificationsSettingActivity::class.java
                            )
                            host?.startActivity(intent)
                        }
                        "ydl-expert://setting/chat" -> {
                            val intent = Intent(
                                host,
                                TalkSettingActivity::class.java
                            )
                            host?.startActivity(intent)
                        }
                        "ydl-expert://common/list" -> {
                            val intent = Intent(
                                host,
                                MindActivity::class.java
                            )
                            host?.startActivity(intent)
                        }
                        "ydl-expert://chat/customerService" -> {
                            // Logs in and opens a chat session keyed by the fixed id "17", the
                            // same id passed to the controller.
                            SessionHelper.loginAndOpenSession(host, "17", null,
                                ChatSessionController(
                                    "17", 0, "小灵", 2, 0))
                        }
                        "ydl-expert://chat/list" -> EventBus.getDefault().post(MultiValueEvent("message"))
                        "ydl-expert://homepage/preview" -> {
                            // The page is fetched when no user info is loaded or entryStatus
                            // equals 1; any other status shows a toast instead, and with no host
                            // nothing is shown.
                            if (UserHelper.getInstance().userInfo2 == null || UserHelper.getInstance().userInfo2.userInfo.entryStatus == 1) {
                                // This local shadows the params field, which stays untouched.
                                val params = ApiParams.ListParams()
                                // The request runs on the IO scheduler and its result is delivered
                                // on the main thread, where handleShareResult can start activities
                                // and show toasts.
                                ApiClient.getMyPage2(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                    handleShareResult(it)
                                    }, { reportError(it) })
                            } else {
                                if (host != null) {
                                    ToastUtils2.showShortToast(
                                        host,
                                        "您还未经过审核"
                                    )
                                }
                            }
                        }
                    }
                } else if (url.contains("ex-course/home")) {
                    // College, schedule and the earlier chat list case switch screens indirectly:
                    // they post MultiValueEvent with a key for whatever subscriber listens on the
                    // default EventBus.
                    EventBus.getDefault().post(MultiValueEvent("college"))
                } else if (url.contains("/new/time/setting")) {
                    EventBus.getDefault().post(MultiValueEvent("schedule", true))
                } else if (url.contains("ex-confide-service/list")) {
                    host?.let {
                        ConfideGoodActivity.start(
                            it
                        )
                    }
                } else if (url.contains("ex-consultant-service/list")) {
                    host?.let {
                        PublishGoodServiceManagerActivity.start(
                            it
                        )
                    }
                } else if (url.contains("ex-special-agreement/list")) {
                    host?.let {
                        SpecialAgreementActivity.start(
                            it
                        )
                    }
                } else {
                    // Relative paths are joined to h2BaseUrl after dropping their first character,
                    // so "/wb/home" becomes h2BaseUrl followed by "wb/home".
                    NewH5Activity.start(
                        host,
                        H5Params(ApiClient.h2BaseUrl + url.substring(1))
                    )
                }
            }
            // Replies with an insertion-ordered map of strings; nullable profile fields become
            // empty strings so every value is a String.
            GET_USER_INFO -> {
                val resultMap = LinkedHashMap<String, String>()
                resultMap["doctorId"] = UserHelper.getInstance().userInfo2.userInfo.doctorId?:""
                resultMap["avatar"] = UserHelper.getInstance().userInfo2.userInfo.head?:""
                resultMap["realName"] =
                    UserHelper.getInstance().userInfo2.userInfo.realName?:""
                resultMap["mHost"] = ApiClient.mBaseUrl
                // Always reported as "1" here, whatever the user.
                resultMap["isNewDoctor"] = "1"
                // A null autoReplyContent becomes "", like the other fields.
                resultMap["autoReplyContent"] =
                    UserHelper.getInstance().userInfo2.userInfo.autoReplyContent?.toString() ?: ""
                // Proxy setting read from temporary preferences under the key
                // FlutterProxySettingActivity supplies.
                resultMap["proxyIpPort"] =
                    SpUtils.getTempString(FlutterProxySettingActivity.getFlutterProxyIpSPKey())
                result.success(resultMap)
            }
            // Updates the cached user info rather than any server state, stores the
            // has_show_dialog flag, then notifies subscribers with ToggleEvent(true); no reply is
            // sent.
            CLOSE_PRIVATE_CHAT -> {
                UserHelper.getInstance().userInfo2.userInfo.isChatOnline = 1
                SpUtils.putTempBoolean("has_show_dialog", true)
                EventBus.getDefault().post(ToggleEvent(true))
            }
            // Release posts ScrollFocusEvent(true) and request posts ScrollFocusEvent(false), so
            // true here means focus is given up.
            RELEASE_SCROLL_FOCUS -> EventBus.getDefault().post(ScrollFocusEvent(true))
            REQUEST_SCROLL_FOCUS -> EventBus.getDefault().post(ScrollFocusEvent(false))
            MODIFY_DEFAULT_RESPONSE -> {
                host?.let {
                    val intent = Intent(it, TalkSettingActivity::class.java)
                    it.startActivity(intent)
                }
            }
            AUTO_REPLAY_CONTENT -> {
                host?.let {
                    val intent = Intent(it, OfflineReturnActivity::class.java)
                    it.startActivity(intent)
                }
            }
            // Both jump methods post the same "mine" key.
            JUMP_TO_MINE -> EventBus.getDefault().post(MultiValueEvent("mine"))
            JUMP_TO_SETTING -> EventBus.getDefault().post(MultiValueEvent("mine"))
            COMMUNITY_PAGE -> {
                val intent = Intent(host, CommunityPageActivity::class.java)
                host?.startActivity(intent)
            }
            CHECK_DEVICE_IS_LIMIT -> {
                val url = call.arguments.toString()
                // The result object is handed to the fragment, which is left to reply; with no
                // fragment the call is dropped.
                fragment?.checkPhoneResult(url, result)
            }
            COMMUNITY_MESSAGE_LIST_ANSWERING -> {
                val intent =
                    Intent(host, CommunityMessageListAnswerActivity::class.java)
                host?.startActivity(intent)
            }
            else -> {
                // Unknown names are logged with the method name and get no reply.
                Logger.e("请检查参数是否一致:${call.method}")
            }
        }
    }

    /**
     * Handles the homepage preview response: on code 0 it opens NewH5Activity with share data
     * taken from the ShareHolder payload, otherwise it toasts the server message.
     */
    private fun handleShareResult(data: BaseBean<*>) {
        if (data.code == 0) {
            // A payload that is not a ShareHolder, or is null, throws inside this block and is
            // turned into a toast instead of a crash.
            try {
                val title =
                    (data.data as ShareHolder).shareData.title
                val url =
                    (data.data as ShareHolder).shareData.url
                val bsub =
                    (data.data as ShareHolder).shareData.subtitle
                val bImage =
                    (data.data as ShareHolder).shareData.cover
                if (host != null) {
                    val h5Params = H5Params(
                        ShareDataH5(title, bImage, bsub, url),
                        (data.data as ShareHolder).shareData.h_url
                    )
                    val intent = Intent(
                        host,
                        NewH5Activity::class.java
                    )
                    // Passes the parameters under the extra key h5Params rather than through
                    // NewH5Activity.start as the other branches do.
                    intent.putExtra("h5Params", h5Params)
                    host?.startActivity(intent)
                }
            } catch (e: Exception) {
                if (host != null) {
                    ToastUtils2.showShortToast(
                        host,
                        "参数错误"
                    )
                    // The stack trace is printed only when there is a host, inside the same check.
                    e.printStackTrace()
                }
            }
        } else {
            if (host != null) {
                ToastUtils2.showShortToast(
                    host,
                    data.msg
                )
            }
        }
    }
}
