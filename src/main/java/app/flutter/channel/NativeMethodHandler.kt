/*
 * Routes method calls from Flutter on the "base/channel/native/get" channel to native Android
 * actions: returning shared request parameters, opening a chat, H5 pages, publish screens and
 * share panels, and closing the host page. A handler is created and installed only through
 * register (for an activity) or registerFragment (for a fragment and its FlutterView). Each
 * instance holds just one of activity or fragment, so branches guarded by activity checks do
 * nothing for fragment-backed handlers. Only GET_PUBLIC_PARAMS answers through result.success, and
 * unknown method names are only logged. PUBLISH_NEW and IOS_POP_22 share state through the static
 * PublishGoodCategoryListActivity.categoryId.
 */
package app.flutter.channel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import api.ApiClient
import app.chat.ChatSessionController
import app.common2.WebConfig
import app.model.ProductShareWrapper
import app.util3.AppUtils
import app.util3.ScreenUtils
import app.util3.ToastUtils2
import com.umeng.socialize.bean.SHARE_MEDIA
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodActivity
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodCategoryListActivity
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.flutter.base.BaseFlutterActivity
import com.welreno.zj.android.flutter.base.BaseFlutterFragment
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.MiniProgramShare
import com.welreno.zj.android.utils.UserManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.FlutterView
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * flutter调用原生方法
 */
class NativeMethodHandler : MethodChannel.MethodCallHandler {
    /**
     * Set only by the activity constructor and stays null for fragment-backed handlers, so every
     * activity-guarded branch is skipped for those.
     */
    private var activity: BaseFlutterActivity? = null
    /**
     * Set only by the fragment constructor and read only by IOS_POP, to close the fragment's host
     * activity.
     */
    private var fragment: BaseFlutterFragment? = null

    /**
     * Private, so activity-backed instances come only from register.
     */
    private constructor(activity: BaseFlutterActivity) {
        this.activity = activity
    }

    /**
     * Private, so fragment-backed instances come only from registerFragment.
     */
    private constructor(fragment: BaseFlutterFragment) {
        this.fragment=fragment
    }

    /**
     * Matches methodCall.method against the companion constants; any other name falls to the else
     * branch, which writes an error log and sends no reply.
     */
    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (methodCall.method) {
            /* 获取公参等 */
            GET_PUBLIC_PARAMS -> {
                // isDevelopment maps the environment to a string: "develop" gives "1", "test" or
                // "ydl_test" gives "2", anything else "0". doctorId falls back to "0" when null.
                // osBuild joins device name, system version and app version name with commas.
                result.success(mapOf("isDevelopment" to when (ApiClient.getEnvironment()) {
                    "develop" -> 1
                    "test" -> 2
                    "ydl_test" -> 2
                    else -> 0
                }.toString(), "uid" to UserManager.getInstance().userInfo2.uid,
                        "doctorId" to (UserManager.getInstance().userInfo2.userInfo.doctorId ?: "0"),
                        "accessToken" to UserManager.getInstance().userInfo2.accessToken,
                        "version" to AppUtils.getVersionName(MyApplication.getInstance()),
                        "isFromApp" to "1",
                        /*app名称*/
                        "appName" to AppUtils.getAppName(MyApplication.getInstance()),
                        /*osBuild设备信息参数, 用","分割*/
                        "osBuild" to (ScreenUtils.getDeviceName() + "," + ScreenUtils.getSystemVersion() + "," + AppUtils.getVersionName(MyApplication.getInstance()))))
            }

            /* 发消息给用户 */
            SEND_MESSAGE_TO_USER -> {
                // Read from the call arguments and passed on as is; it is null if Flutter did not
                // send "uid".
                val uid = methodCall.argument<String>("uid")
                // Requests talk permission for uid with 0 as the second parameter. The request
                // runs on the io scheduler and the result on the main thread, so opening the
                // session and showing toasts happen on the UI thread.
                ApiClient.getExpertResponse2(ApiParams.TalkPermissionParams(uid, 0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { bean ->
                                    if (bean != null && bean.code == 0) {
                                        // On code 0, opens a chat with uid and builds its
                                        // controller from the response's shareData: blacklist
                                        // status, name, user type and first-contact flag.
                                        SessionHelper.loginAndOpenSession(
                                                activity,
                                                uid,
                                                null,
                                                ChatSessionController(
                                                        uid,
                                                        // 该用户是否被加入黑名单
                                                        (bean.data as ProductShareWrapper).shareData.blackStatus,
                                                        // 用户名称
                                                        (bean.data as ProductShareWrapper).shareData.name,
                                                        (bean.data as ProductShareWrapper).shareData.user_type,
                                                        (bean.data as ProductShareWrapper).shareData.is_first
                                                )
                                        )
                                    } else {
                                        // Reached when the code is not 0 and shows the server
                                        // message; request errors go to the error callback, which
                                        // shows the exception message instead.
                                        ToastUtils2.showToastGlobal(bean!!.msg)
                                    }
                                }
                        ) { e -> ToastUtils2.showToastGlobal(e.message) }
            }

            /* 原生跳转到H5页面 */
            JUMP_URL -> NewH5Activity.start(activity, H5Params(methodCall.arguments.toString()))

            /* 原生跳转到H5页面--专区 */
            JUMP_TO_H_URL -> if (activity != null) {
                // Drops the first character of the argument string, then adds fixed category query
                // parameters. For example "/a/b" becomes mBaseUrl +
                // "a/b?topCateName=专家擅长领域&topCateId=0&cateName=擅长方向&cateId=0&hidebar=1".
                val h5Url = (ApiClient.mBaseUrl
                        + methodCall.arguments.toString().substring(1)
                        + "?topCateName=专家擅长领域"
                        + "&topCateId=" + 0
                        + "&cateName=擅长方向"
                        + "&cateId=" + 0
                        + "&hidebar=1")
                NewH5Activity.start(this@NativeMethodHandler.activity, H5Params(h5Url))
                // Closes the Flutter activity after the H5 page starts, so Back does not return to
                // it.
                activity!!.finish()
            }

            /* 如何发布 */
            HOW_TO_PUBLISH_NEW ->
                NewH5Activity.start(
                        activity,
                        H5Params(ApiClient.h2BaseUrl + methodCall.arguments.toString().substring(1)))

            /* 发布商品 */
            PUBLISH_NEW -> if (activity != null) {
                // A non-empty goodId opens the publish page for that existing good; a null or
                // empty one opens the category list instead.
                val goodId = methodCall.argument<String>("goodId")
                // Stored in a static field, defaulting to "1", so IOS_POP_22 can pass the same
                // mode when it opens the publish page later.
                PublishGoodCategoryListActivity.categoryId = methodCall.argument<String>("publishMode") ?: "1"
                if (!TextUtils.isEmpty(goodId)) {
                    PublishGoodActivity.startForGood(activity!!, goodId!!.toLong(), PublishGoodCategoryListActivity.categoryId)
                } else {
                    PublishGoodCategoryListActivity.start(activity!!)
                }
            }

            /* 关闭当前页面 */
            IOS_POP -> {
                // Only one of the two fields is set, so exactly one activity is closed: the
                // Flutter activity or the fragment's host.
                activity?.finish()
                fragment?.activity?.finish()
            }

            /* 带上所选分类跳转到发布页面 */
            IOS_POP_22 -> {
                // All four of id1, id2, title1 and title2 must be present to open the publish
                // page. If any is missing, the activity still finishes without opening anything.
                val id1 = methodCall.argument<Int>("id1")
                val id2 = methodCall.argument<Int>("id2")
                val title1 = methodCall.argument<String>("title1")
                val title2 = methodCall.argument<String>("title2")
                if (activity != null) {
                    if (id1 != null && id2 != null && title1 != null && title2 != null) {
                        PublishGoodActivity.startForCategory(activity!!, id1, id2, title1, title2, PublishGoodCategoryListActivity.categoryId)
                    }
                    activity?.finish()
                }
            }

            /* 原生弹出分享的界面 */
            SHARE_UI -> {
                // "share" holds a JSON string with title, des, url, imageUrl and type.
                // JSONObject.get throws JSONException if any of these keys is absent.
                val jsonObject = JSONObject(methodCall.argument<String>("share"))
                val title = jsonObject.get("title").toString()
                val content = jsonObject.get("des").toString()
                val contentUrl = jsonObject.get("url").toString()
                val imageUrl = jsonObject.get("imageUrl").toString()
                // weixin shares to WeChat, friend to WeChat Moments, qqzone to QZone and qq to QQ;
                // any other type falls back to WeChat.
                when (jsonObject.get("type").toString()) {
                    "weixin" -> activity?.run {
                        shareToMedia(this, SHARE_MEDIA.WEIXIN, title, contentUrl, content, imageUrl)
                    }
                    "friend" -> activity?.run {
                        shareToMedia(this, SHARE_MEDIA.WEIXIN_CIRCLE, title, contentUrl, content, imageUrl)
                    }
                    "qqzone" -> activity?.run {
                        shareToMedia(this, SHARE_MEDIA.QZONE, title, contentUrl, content, imageUrl)
                    }
                    "qq" -> activity?.run {
                        shareToMedia(this, SHARE_MEDIA.QQ, title, contentUrl, content, imageUrl)
                    }
                    else -> activity?.run {
                        shareToMedia(this, SHARE_MEDIA.WEIXIN, title, contentUrl, content, imageUrl)
                    }
                }
            }

            /* 跳转个人名片的页面 */
            PERSON_DETAIL -> {
                val uid = methodCall.argument<String>("uid")
                // The business-card URL is WebConfig.BUSINESS_CARD with the uid appended directly.
                NewH5Activity.start(activity, H5Params(WebConfig.BUSINESS_CARD + uid))
            }
            else -> Logger.e("请检查参数是否一致:" + methodCall.method)
        }
    }

    /**
     * 友盟分享 渠道id(比如:QQ)、分享标题、分享链接、描述、缩略图链接
     */
    fun shareToMedia(context: Context, media: SHARE_MEDIA, title: String, url: String, des: String, imageUrl: String) {
        // Casts context to Activity; every caller in this class passes the handler's activity.
        MiniProgramShare.shareTo(media,
                context as Activity,
                title,
                url,
                des,
                imageUrl)
    }

    /**
     * The method-name values must match the strings the Flutter side sends exactly, or calls fall
     * to the logging branch. GET_CHANNEL names the channel that both register methods listen on.
     */
    companion object {
        const val GET_PUBLIC_PARAMS = "getPublicParamas"    // 获取公共参数
        const val GET_CHANNEL = "base/channel/native/get"
        const val POST_CHANNEL = "base/channel/native/post"
        const val IOS_POP = "iosPop"                        // 关闭当前页面
        const val IOS_POP_22 = "iosPop22"                  // 带上所选分类跳转到发布页面
        const val PUBLISH_NEW = "publishNew"                // 发布商品
        const val HOW_TO_PUBLISH_NEW = "howtoPublishNew"    // 如何发布
        const val SHARE_UI = "shareUI"                      // 分享
        const val JUMP_URL = "jumpUrl"                      // 直接跳转到h5页面
        const val JUMP_TO_H_URL = "jumpToHUrl"              // 跳转到h5页面--专区
        const val PERSON_DETAIL = "personDetail"            // 跳转到个人名片
        const val SEND_MESSAGE_TO_USER = "snedMessageToUser" // 发消息给用户

        /**
         * Activity的注册方法
         */
        fun register(activity: BaseFlutterActivity) {
            // Creates a new MethodChannel on the activity's flutterView and installs a fresh
            // activity-backed handler on it.
            MethodChannel(activity.flutterView, GET_CHANNEL)
                    .setMethodCallHandler(NativeMethodHandler(activity))
        }

        /**
         * Fragment的注册方法
         */
        fun registerFragment(fragment: BaseFlutterFragment, flutterView: FlutterView) {
            // Takes the FlutterView explicitly and installs a fragment-backed handler, for which
            // only IOS_POP acts on the fragment.
            MethodChannel(flutterView, GET_CHANNEL)
                    .setMethodCallHandler(NativeMethodHandler(fragment))
        }
    }
}
