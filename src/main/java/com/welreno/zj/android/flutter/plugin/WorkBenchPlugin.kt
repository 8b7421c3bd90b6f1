/*
 * Handles calls from a Flutter workbench screen over a single method channel and turns each method
 * name into a native action: finishing the host screen, replying with request parameters or user
 * fields, posting EventBus events, or opening native and H5 pages. One of two companion factories
 * builds the handler, either for a fragment with a request map or for a Flutter activity, and
 * binds it to that view's channel at once. Each navigation step gets its context from
 * hostActivity, which prefers the fragment's activity and falls back to the stored activity.
 * Method names with no matching branch are only logged.
 */
package com.welreno.zj.android.flutter.plugin

import android.content.Intent

import com.welreno.zj.android.CGlobalInfo
import com.welreno.zj.android.activity.account_setting.TalkSettingActivity
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.activity.notifications.NotificationsSettingActivity
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodServiceManagerActivity
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.event.ChatStatusEvent
import com.welreno.zj.android.event.ScrollStatusChangeEvent
import com.welreno.zj.android.event.TabSelectEvent
import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import com.welreno.zj.android.flutter.fragment.WorkbenchFlutterFragment
import com.welreno.zj.android.fragment.mind.MindActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.h5.ShareDataH5
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.im.session.MyP2PMoreListener
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.LoginHelper
import com.welreno.zj.android.utils.SharedPreferencesEditor
import com.welreno.zj.android.utils.ToastUtils

import de.greenrobot.event.EventBus

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterView

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WorkBenchPlugin : MethodChannel.MethodCallHandler {

    companion object {
        /**
         * Both registration paths use this channel name, so calls reach this handler only when the
         * Dart side uses the same string.
         */
        const val CHANNEL = "workbench/channel/native/get"

        const val IOS_POP: String = "iosPop"
        const val JUMP_URL = "jumpUrl"

        const val GET_PUBLIC_PARAMAS = "getPublicParamas"


        /**
         * 同步消息页面的滑动事件
         */
        const val REQUEST_SCROLL_FOCUS = "requestScrollFocus"

        const val RELEASE_SCROLL_FOCUS = "releaseScrollFocus"
        const val CLOSE_PRIVATE_CHAT = "closePrivateChat"
        const val GET_USERINFO = "getUserInfo"
        const val SEND_MESSAGE = "sendMessage"

        /**
         * Binds a handler for a fragment host and keeps the request map as given; a null map later
         * makes GET_PUBLIC_PARAMAS reply null.
         */
        fun rigister(fragment: WorkbenchFlutterFragment, flutterView: FlutterView, mRequestMap: Map<String, Any?>?) {
            MethodChannel(flutterView, CHANNEL).setMethodCallHandler(WorkBenchPlugin(fragment,mRequestMap))
        }

        /**
         * Binds to the activity's flutterView without a request map.
         */
        fun register(activity: BaseFlutterActivity) {
            MethodChannel(activity.flutterView, CHANNEL).setMethodCallHandler(WorkBenchPlugin(activity))
        }
    }

    private var mFragment: WorkbenchFlutterFragment? = null
    private var mActivity: BaseFlutterActivity? = null
    private var mRequestMap: Map<String, Any?>? = null

    /**
     * Uses the fragment's activity when a fragment is set and attached, otherwise mActivity, and
     * yields null when neither is available, so every caller must accept null.
     */
    private fun hostActivity() = mFragment?.activity ?: mActivity

    private constructor(fragment: WorkbenchFlutterFragment, requestMap: Map<String, Any?>?) {
        mFragment = fragment
        mRequestMap = requestMap
    }

    /**
     * mFragment stays null here, so the branches act on mActivity instead, and
     * GET_PUBLIC_PARAMAS replies null.
     */
    private constructor(activity: BaseFlutterActivity) {
        mActivity = activity
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (methodCall.method) {
            // Finishes the hosting activity. It does nothing when there is no
            // fragment or activity, or the fragment is detached.
            IOS_POP -> hostActivity()?.finish()

            // This branch and GET_USERINFO are the only ones that answer result; the others finish
            // without sending any reply to Flutter.
            GET_PUBLIC_PARAMAS -> result.success(mRequestMap)

            // Releasing focus posts ScrollStatusChangeEvent(true), and requesting it, on the next
            // line, posts false, so subscribers read true as a release.
            RELEASE_SCROLL_FOCUS -> EventBus.getDefault().post(ScrollStatusChangeEvent(true))

            REQUEST_SCROLL_FOCUS -> EventBus.getDefault().post(ScrollStatusChangeEvent(false))

            CLOSE_PRIVATE_CHAT -> {
                // The user flag and the preference are written before the event is posted, so
                // listeners that read userInfo already see isChatOnline as 1.
                LoginHelper.getInstance().user.userInfo.isChatOnline = 1
                SharedPreferencesEditor.putBoolean("has_show_dialog", true)
                EventBus.getDefault().post(ChatStatusEvent(true))
            }

            "publish_good_service_manager" -> {
                hostActivity()?.let { it1 ->
                    PublishGoodServiceManagerActivity.launch(it1)
                }
            }

            GET_USERINFO -> {
                // Builds an insertion-ordered map in which a null doctorId, head or realName
                // becomes an empty string; head is sent under the key avatar.
                result.success(linkedMapOf<String, Any>().apply {
                    this["doctorId"] = LoginHelper.getInstance().user.userInfo.doctorId ?: ""
                    this["avatar"] = LoginHelper.getInstance().user.userInfo.head ?: ""
                    this["realName"] = LoginHelper.getInstance().user.userInfo.realName ?: ""
                    this["mHost"] = RetrofitUtils.API_M_H5
                    this["isNewDoctor"] = CGlobalInfo.IS_ALLOW_NEW_GOOD
                })
            }

            JUMP_URL -> {
                // The checks below run in order, so any argument containing "http" opens as a web
                // page first, even if it also holds a ydl-expert or course path.
                val message = methodCall.arguments.toString()
                if (message.contains("http")) {
                    NewH5Activity.start(hostActivity(), H5Params(message))
                } else if (message.contains("ydl-expert://")) {
                    // Only exact matches act; an ydl-expert link not listed here does nothing and
                    // sends no reply.
                    when (message) {
                        "ydl-expert://common/list" -> {  //心情日记
                            val start = Intent(hostActivity(), MindActivity::class.java)
                            hostActivity()?.startActivity(start)
                        }
                        "ydl-expert://setting/chat" -> { //聊天设置
                            val start = Intent(hostActivity(), TalkSettingActivity::class.java)
                            hostActivity()?.startActivity(start)
                        }
                        "ydl-expert://chat/list" -> { //消息列表
                            EventBus.getDefault().post(TabSelectEvent(MainActivity.msgTabIndex))
                        }
                        "ydl-expert://chat/customerService" -> {  //我的客服
                            // The same account string is passed to the session and to its
                            // listener, with a null third argument.
                            SessionHelper.startP2PSession(hostActivity(), "17",
                                    null,
                                    MyP2PMoreListener("17", 0, "小灵", -1, 0))
                        }
                        "ydl-expert://setting/message" -> { //消息开关
                            val start = Intent(hostActivity(), NotificationsSettingActivity::class.java)
                            hostActivity()?.startActivity(start)
                        }
                        "ydl-expert://homepage/preview" -> { //跳转到我的首页
                            // Non-null user with doctorStatus 1 continues to the request; any
                            // other status stops here.
                            if (LoginHelper.getInstance().user != null && LoginHelper.getInstance().user.userInfo.doctorStatus != 1) {
                                hostActivity()?.let {
                                    ToastUtils.toastShort(hostActivity(), "您还未经过审核")
                                }
                                // This leaves onMethodCall entirely, so the page request below is
                                // never sent for a user whose doctorStatus is not 1. The toast
                                // appears only while a host activity is available.
                                return
                            }
                            // The page request runs on the IO scheduler and delivers on the main
                            // thread, where activities can be started and toasts shown.
                            RetrofitUtils.getMyPage(CallRequest.GetMainPage())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        if (it.code == 0) {
                                            try {
                                                val title = it.data.shareData.title
                                                val url = it.data.shareData.url
                                                val description = it.data.shareData.subtitle
                                                val imageUrl = it.data.shareData.cover
                                                // The host can go away while the request is in
                                                // flight, for example when the fragment detaches, so
                                                // navigation is skipped when no activity remains.
                                                if (hostActivity() == null) {
                                                    return@subscribe
                                                }
                                                // The page opens with share data plus h_url; a
                                                // missing data or shareData makes the field reads
                                                // above throw, and the catch shows a toast instead.
                                                val p2 = H5Params(ShareDataH5(title, imageUrl, description, url), it.data.shareData.h_url)
                                                val intent = Intent(hostActivity(), NewH5Activity::class.java)
                                                intent.putExtra("h5Params", p2)
                                                hostActivity()?.startActivity(intent)

                                            } catch (e: Exception) {
                                                hostActivity()?.let {
                                                    // Inside let the host was non-null a moment earlier,
                                                    // but it is read again because hostActivity is
                                                    // recomputed on each call.
                                                    if (hostActivity() == null) {
                                                        return@subscribe
                                                    }
                                                    ToastUtils.toastShort(hostActivity(), "参数错误")
                                                    e.printStackTrace()
                                                }

                                            }
                                        } else {
                                            if (hostActivity() == null) {
                                                return@subscribe
                                            }
                                            // A non-zero code shows the server's msg, but only if
                                            // a host activity is still available.
                                            ToastUtils.toastShort(hostActivity(), it.msg)

                                        }
                                    }, {
                                        // Network and mapping errors go to the shared error
                                        // handler, and no toast is shown here.
                                        RetrofitUtils.handleError(it)

                                    })

                        }
                    }
                } else if ((methodCall.arguments as String).contains("ex-course/home")) { //跳转大学堂
                    EventBus.getDefault().post(TabSelectEvent(MainActivity.courseTabIndex))
                } else {
                    // Any other argument is treated as a relative path: substring(1) drops its
                    // first character, so "/a/b" opens API_HOST_H5 followed by "a/b".
                    val url = "${RetrofitUtils.API_HOST_H5}${(methodCall.arguments as String).substring(1)}"
                    NewH5Activity.start(hostActivity(), H5Params(url))
                }
            }

            else -> LogUtil.E("请检查参数是否一致:${methodCall.method}")
        }
    }

}
