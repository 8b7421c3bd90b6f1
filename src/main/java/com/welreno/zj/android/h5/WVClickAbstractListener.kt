/*
 * Turns commands from an H5 page into native actions for a host BaseActivity. Each override
 * receives a parsed H5JsBean or its CommandParams and either starts an activity, shows a dialog,
 * shares, dials, or sends an IM custom message. Handlers that call the network build RxJava
 * chains: the request runs on the io scheduler, results arrive on the main thread, the host's
 * progress dialog covers the call, and errors go to ApiClient.handleRequestError. Identity
 * verification keeps state in identityInfo across staged callbacks and submits it only at the
 * comparison stage. Avatar re-upload runs in order: showDialog, AvatarOptionListener, then camera
 * or gallery, uploadImage, onDoctorExamineUploaded and onExamineSubmitted.
 */
package com.welreno.zj.android.h5

import api.ApiClient
import api.ApiRequestObserver
import app.common3.MessageEventBus
import app.chat.ChatSessionController
import app.chat3.ChatModuleRegistry
import clip.CopyTextEvent
import com.welreno.zj.android.utils.UserManager
import app.common2.WebConfig
import app.dialog.PhoneCallDialog
import app.event4.RefreshHomePageEvent
import app.log.AliyunLogReporter
import app.log.ExpertLogManager
import app.model.BindOrderIdAndChannelIdBean
import app.model.BizResponse
import app.model.ChatPermission
import app.model.ProductShareWrapper
import app.model.UserSession
import net.ApiResponse
import picture.PictureSelectorHelper
import toast.ToastCompat
import user.UserInfoUtils
import util.AppInfoUtils
import util.DrawableUtils
import app.util3.ToastHelper
import verification.VerificationLauncher
import app.dialog2.CommonDialog

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cc.shinichi.library.ImagePreview

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import courseplay.CoursePlayLauncher
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModelManager
import com.tencent.cloud.tuikit.roomkit.model.data.OrderTimeInfo
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.obtenia.lib.face.CertifyIdProvider
import com.obtenia.lib.face.FaceVerify
import com.obtenia.lib.face.FaceVerifyCallback
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.obtenia.ydl_router.manager.RouterFacade
import com.welreno.avchatkit.AVChatKit
import com.welreno.avchatkit.activity.AVChatActivity
import com.welreno.zj.android.ModifyAvatarDialog
import com.welreno.zj.android.activity.account_setting.AccountSettingActivity
import com.welreno.zj.android.activity.ask_detail.TopicListActivity
import com.welreno.zj.android.activity.auto.ReasonForRejectionActivity
import com.welreno.zj.android.activity.feedback.FeedbackActivity
import com.welreno.zj.android.activity.flutterroute.CommunityAnswerActivity
import com.welreno.zj.android.activity.login.RegisterAndLoginActivity
import com.welreno.zj.android.activity.pay.PayActivity
import com.welreno.zj.android.activity.post.H5DiscussActivity
import com.welreno.zj.android.activity.post.OtherPostListActivity
import com.welreno.zj.android.activity.post.PostListActivity
import com.welreno.zj.android.activity.post.PostMessageActivity
import com.welreno.zj.android.activity.post.PostReplyActivity
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodCategoryListActivity
import com.welreno.zj.android.activity.select.RecommendSelectActivity
import com.welreno.zj.android.activity.trtc.ConferenceGeneralActivity
import com.welreno.zj.android.album.view.AlbumActivity
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.av_manager.utils.widget.ConfidePermissionDialog
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.BaseBean
import com.welreno.zj.android.dialog.YDLShareDialog
import com.welreno.zj.android.dialogfragment.JIfenDialogFragment
import com.welreno.zj.android.im.chatroom.model.ChatRoomExtra
import com.welreno.zj.android.im.chatroom.model.ShareExtra
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachModifyTime
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachReceivedMoney
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachSubScriptTime
import com.welreno.zj.android.utils.saveBase64WithPermission
import com.welreno.zj.android.utils.saveBitmapWithPermission
import com.welreno.zj.android.utils.Logger
import app.util3.NetworkUtils2
import com.welreno.zj.android.utils.RxUtils
import com.welreno.zj.android.utils.ShareUtils
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserHelper

import de.greenrobot.event.EventBus

import java.io.File

import org.json.JSONException
import org.json.JSONObject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * mActivity is the context for every intent, dialog and toast in this class. The inner classes and
 * the helpers that take a listener parameter reach the same activity through listener.mActivity,
 * and callers always pass this as that listener.
 */
abstract class WVClickAbstractListener(val mActivity: BaseActivity) :
    H5Callback {
    /**
     * Built up over several handleIdentityResult calls. onAuthenticate sets uid, stage 0 fills the
     * id-card fields, stage 2 adds the living photo, and stage 8 submits the whole object. Nothing
     * in this class clears it, so a second verification run on the same listener overwrites the
     * fields one at a time.
     */
    private val identityInfo = ApiParams.IdCardParams()

    /**
     * Hands the payload's url to whichever app handles ACTION_VIEW for it. This overload takes the
     * whole bean; the onShare overload that takes CommandParams shows an in-page share menu
     * instead.
     */
    override fun onShare(jsData: H5JsBean) {
        val uri = Uri.parse(jsData.cmd?.params?.url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        mActivity.startActivity(intent)
    }

    /**
     * Shares the image found at share.share_url through ShareUtils instead of opening a page.
     */
    override fun onSelect(params: H5JsBean.JsCommand.CommandParams?) {
        ShareUtils.shareImage(mActivity, params?.share?.share_url)
    }

    override fun onRefresh(params: H5JsBean.JsCommand.CommandParams?) {
    }

    /**
     * runOnUiThread lets callers on any thread use this. Null or empty urls are ignored. When no
     * installed app can handle the VIEW intent, ActivityNotFoundException is caught and a toast is
     * shown.
     */
    override fun openUrl(url: String?) {
        mActivity.runOnUiThread {
            if (!TextUtils.isEmpty(url)) {
                try {
                    val it = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    mActivity.startActivity(it)
                } catch (e: ActivityNotFoundException) {
                    // This message appears for every url that no app can resolve, whatever its
                    // scheme.
                    ToastUtils2.showShortToast(mActivity, "您未下载企业微信，请下载后再体验")
                }

            }
        }
    }

    /**
     * Does not write to the clipboard here. It logs the words, posts a CopyTextEvent with them on
     * the greenrobot EventBus for a subscriber to handle, and then closes the current page.
     */
    override fun copyText(words: String) {
        Logger.e("$words")
        val event = CopyTextEvent()
        event.text = words
        EventBus.getDefault().post(event)
        mActivity.finish()
    }

    /**
     * Opens TopicListActivity for the user in toUid, passed as the uid extra.
     */
    override fun onRecord(jsData: H5JsBean) {
        val intent = Intent(mActivity, TopicListActivity::class.java)
        intent.putExtra("uid", jsData.cmd?.params?.toUid)
        mActivity.startActivity(intent)
    }

    /**
     * Opens the post list with tag 0, filtered by the payload's section_id.
     */
    override fun onCopy(jsData: H5JsBean) {
        val intent = Intent(mActivity, PostListActivity::class.java)
        intent.putExtra("tag", 0)
        intent.putExtra("section_id", jsData.cmd?.params?.section_id)
        mActivity.startActivity(intent)
    }

    /**
     * Opens the discussion page for the url and post. The post_id extra is always a String: Kotlin
     * concatenation with "" turns a null id into the text "null" instead of leaving the extra out.
     */
    override fun onDiscuss(jsData: H5JsBean) {
        val intent = Intent(mActivity, H5DiscussActivity::class.java)
        intent.putExtra("url", jsData.cmd?.params?.url)
        intent.putExtra("post_id", "" + jsData.cmd?.params?.post_id)
        mActivity.startActivity(intent)
    }

    /**
     * Opens a chat with toUid in two network steps. This method checks the chat relation and gets
     * a ChatPermission. handleCanTalk then uses canTalk to decide whether to open the session, ask
     * for confirmation first, or only show a notice.
     */
    override fun onSubscribe(jsData: H5JsBean) {
        MobclickAgent.onEvent(mActivity, "eventChat")
        // Stops with a toast when the target is the current user. Kotlin's == on a nullable String
        // is null-safe, so a null toUid does not match and the request goes ahead.
        if (jsData.cmd?.params?.toUid.equals(UserHelper.getInstance().userInfo2.uid)) {
            ToastUtils2.showShortToast(mActivity, "不能和自己对话")
            return
        }
        // The log entry is written before the request is made, so the attempt is recorded even if
        // the relation check fails.
        AliyunLogReporter.getInstance().addConsultantLog("API", "h5 chat with " + jsData.cmd?.params?.toUid)
        // The flatMap only casts data to ChatPermission. The progress dialog appears on subscribe
        // and is hidden by doAfterTerminate, which runs after both success and error.
        ApiClient.getChkRelation2(ApiParams.ToUidParams(jsData.cmd?.params?.toUid))
                .flatMap { bean: BaseBean<*> -> Observable.just(bean.data as ChatPermission) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress(this) }
                .doAfterTerminate { dismissProgress(this) }
                .subscribe({ chatPermission ->
                    handleCanTalk(chatPermission, jsData)
                }, { throwable -> ApiClient.handleRequestError(throwable) })
    }

    /**
     * Behaves exactly like onRating and opens a new H5 page.
     */
    override fun onOrder(jsData: H5JsBean) {
        onRating(jsData)
    }

    /**
     * The channel-id listener is registered on AVChatActivity before the audio call starts, so
     * requestChannelOrder can bind the reported channel to params.orderId. The listener is set on
     * the class, not on an instance.
     */
    override fun onBooking(params: H5JsBean.JsCommand.CommandParams) {
        AVChatActivity.setChatIDListener { channelId ->
            requestChannelOrder(params, channelId)
        }
        AVChatKit.outgoingCall(mActivity,
                params.toChatUserName, UserInfoUtils.getUserDisplayName(params.toChatUserName), AVChatType.AUDIO.value, 1)
    }

    /**
     * Opens the team session for tid with a ChatSessionController built from doctor_id. A tid of 0
     * stops early with a toast.
     */
    override fun onMute(jsData: H5JsBean) {
        if (jsData.cmd?.params?.tid == 0L) {
            ToastUtils2.showShortToast(mActivity, "")
            return
        }
        SessionHelper.openTeamSessionWithCallback(mActivity, "" + jsData.cmd?.params?.tid, null,
                ChatSessionController(null, 0, null, "" + jsData.cmd?.params?.doctor_id))
    }

    /**
     * Opens NewH5Activity for the url. The share-aware H5Params constructor is used when a share
     * block exists. downRefresh maps as follows: 1 sets needFresh true, -1 leaves the H5Params
     * default untouched, and any other value sets false. A null downRefresh is neither -1 nor 1,
     * so it also sets false.
     */
    override fun onRating(jsData: H5JsBean) {
        val share = jsData.cmd?.params?.share
        var h5params : H5Params = H5Params(jsData.cmd?.params?.url)
        if (null != share) {
            h5params = H5Params(jsData.cmd?.params?.share, jsData.cmd?.params?.url)
        }
        if(-1 != jsData.cmd?.params?.downRefresh) {
            if(1 == jsData.cmd?.params?.downRefresh) {
                h5params.setNeedFresh(true)
            } else {
                h5params.setNeedFresh(false)
            }
        }

        NewH5Activity.start(mActivity, h5params)
    }

    /**
     * Routes to onTag, which starts the payment screen.
     */
    override fun onUpload(jsData: H5JsBean) {
        onTag(jsData)
    }

    /**
     * Only a NewH5Activity host has a preview action. Other hosts do nothing, and any exception
     * from showPreviewAction is swallowed.
     */
    override fun onPay(params: H5JsBean.JsCommand.CommandParams?) {
        if (mActivity is NewH5Activity) {
            try {
                (mActivity as NewH5Activity).showPreviewAction(params)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shares the page as a web link using the share block's title, desc, share_url and cover.
     */
    override fun onCall(params: H5JsBean.JsCommand.CommandParams?) {
        ShareUtils.shareWebUrl(mActivity, params?.share?.title, params?.share?.desc, params?.share?.share_url, params?.share?.cover)
    }

    /**
     * Passes params.url to RouterFacade to resolve the destination.
     */
    override fun onReply(params: H5JsBean.JsCommand.CommandParams?) {
        RouterFacade.router(params?.url)
    }

    /**
     * Builds a P2P message with a CustomAttachModifyTime attachment before any network call. It
     * then fetches the peer's profile through getExpertResponse2 with canTalk 0.
     * beanUnwrapTransformer yields the ProductShareWrapper. sendCustomMessage caches the profile,
     * sends the prepared message, and opens the session only after the send succeeds.
     */
    override fun onNavigate(params: H5JsBean.JsCommand.CommandParams?) {
        val uuid = params?.toUid
        val msg = CustomAttachModifyTime(params)
        val message = MessageBuilder.createCustomMessage(uuid,
                SessionTypeEnum.P2P, msg)
        ApiClient.getExpertResponse2(ApiParams.TalkPermissionParams(uuid, 0))
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.beanUnwrapTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mActivity.showProgressDialog(null) }
                .doAfterTerminate { mActivity.dismissProgressDialog() }
                .subscribe({ o2: ProductShareWrapper -> sendCustomMessage(uuid, message, this, o2) }, { throwable -> handleMessageError(throwable) })
    }

    /**
     * Uses the same attachment as onNavigate, but addresses it to team tid and sends it at once,
     * without fetching a profile. SendMessageCallback opens the team session only after the SDK
     * confirms the send.
     */
    override fun onDoctorInfo(params: H5JsBean.JsCommand.CommandParams?) {
        val tid = params?.tid
        val customMessage = CustomAttachModifyTime(params)
        val message = MessageBuilder.createCustomMessage(tid.toString(),
                SessionTypeEnum.Team, customMessage)

        // 发送消息。如果需要关心发送结果，可设置回调函数。发送完成时，会收到回调。如果失败，会有错误码。
        NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(SendMessageCallback(message, this, tid, params))
    }

    /**
     * Opens YDLShareDialog. The link falls back from share.url to share_url, and the method
     * returns silently when both are empty. The resolved urlStr only decides whether the dialog
     * opens; the dialog itself receives shareUrlStr.
     */
    override fun onFollow(jsData: H5JsBean) {
        val params = jsData.cmd?.params
        var urlStr = params?.share?.url
        val shareUrlStr = params?.share?.share_url
        val titleStr = params?.share?.title
        var descStr = params?.share?.desc
        val coverStr = params?.share?.cover
        Logger.e("title: $titleStr url: $shareUrlStr desc: $descStr cover: $coverStr")
        val imageBase64 = params?.imageBase64

        if (TextUtils.isEmpty(urlStr)) {
            urlStr = shareUrlStr
        }
        if (TextUtils.isEmpty(urlStr)) {
            return
        }
        // When a poster image is present but there is no description, a fixed default description
        // is used.
        if (!TextUtils.isEmpty(imageBase64) && TextUtils.isEmpty(descStr)) {
            descStr = "星语，温暖而有力地爱着你"
        }
        // The mini-program path and id become empty strings when they are missing, so the dialog
        // always receives non-null values for them.
        var minProgramPath = ""
        var minProgramId = ""
        if (params?.share != null) {
            minProgramPath = params.share!!.minProgramPath ?: ""
            minProgramId = params.share!!.minProgramId ?: ""
        }
        val ydlShareDialog = YDLShareDialog.create(mActivity, titleStr, shareUrlStr, descStr, coverStr, minProgramPath, minProgramId)
        // A non-empty base64 image turns the share into a poster share.
        if (!TextUtils.isEmpty(imageBase64)) {
            ydlShareDialog.setPosterPicture(imageBase64!!)
        }
        ydlShareDialog.show(mActivity.supportFragmentManager, "share")
    }

    /**
     * Routes to onRating, like onOrder and onDetail.
     */
    override fun onPreview(jsData: H5JsBean) {
        onRating(jsData)
    }

    /**
     * Routes to onRating.
     */
    override fun onDetail(jsData: H5JsBean) {
        onRating(jsData)
    }

    /**
     * Picks the share menu by host type. NewH5Activity and H5DiscussActivity each call their own
     * showShareMenu, other hosts ignore the call, and exceptions are swallowed.
     */
    override fun onShare(params: H5JsBean.JsCommand.CommandParams?) {
        Logger.v("shareAction")
        if (mActivity is NewH5Activity) {
            try {
                (mActivity as NewH5Activity).showShareMenu(params)
            } catch (e: Exception) {
            }
        } else if (mActivity is H5DiscussActivity) {
            try {
                (mActivity as H5DiscussActivity).showShareMenu(params)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * position is passed through as given; onReport uses 0 when it plays a replay. A missing
     * course_id or courseType becomes 0.
     */
    override fun onItemClick(params: H5JsBean.JsCommand.CommandParams?, position: Int) {
        // course_media (0) plays as audio, course_video (1) as video.
        CoursePlayLauncher.launch(params?.course_id ?: 0, false, params?.courseType ?: 0, position)
    }

    /**
     * Fetches the peer's profile with canTalk 0, then opens the chat in onChatShareLoaded. Unlike
     * the other profile handlers, that path passes an extra trailing 1 to ChatSessionController
     * and does not cache the peer.
     */
    override fun onChat(params: H5JsBean.JsCommand.CommandParams?) {
        ApiClient.getExpertResponse2(ApiParams.TalkPermissionParams(params?.toUid, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mActivity.showProgressDialog(null) }
                .doAfterTerminate { mActivity.dismissProgressDialog() }
                .subscribe({ bean: BaseBean<*>? -> onChatShareLoaded(this, params, bean) }, { throwable -> ApiClient.handleRequestError(throwable) })
    }

    /**
     * Opens the dialer with phoneNumber filled in. The number is parsed exactly as given, without
     * the tel: prefix that DialPhoneAction adds.
     */
    override fun onQuery(jsData: H5JsBean) {
        if (jsData.cmd?.params != null) {
            val phoneStr = jsData.cmd?.params?.phoneNumber
            if (!TextUtils.isEmpty(phoneStr)) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("" + jsData.cmd?.params?.phoneNumber))
                mActivity.startActivity(intent)
            }
        }
    }

    override fun onVote(params: H5JsBean.JsCommand.CommandParams?) {}

    /**
     * Opens the url as a new H5 page with setHasSearch(1). Unlike onRating, it reads neither share
     * nor downRefresh.
     */
    override fun onScan(jsData: H5JsBean) {
        val h5params = H5Params(jsData.cmd?.params?.url)
        h5params.setHasSearch(1)
        NewH5Activity.start(mActivity, h5params)
    }

    /**
     * Shares an image only when share.type is "image" and imageBase64 is non-null. Every other
     * case falls back to a web-link share built from the same share fields, and those fields are
     * all null when share is null.
     */
    override fun onLive(jsData: H5JsBean) {
        val shareInfo = jsData.cmd?.params?.share
        if ("image" == shareInfo?.type) {
            val imageBase64 = jsData.cmd?.params?.imageBase64
            if (null != imageBase64) {
                ShareUtils.shareBase64Image(mActivity, jsData.cmd?.params?.imageBase64)
            } else {
                ShareUtils.shareWebUrl(mActivity, shareInfo?.title, shareInfo?.desc, shareInfo?.share_url, shareInfo?.cover)
            }
        } else {
            ShareUtils.shareWebUrl(mActivity, shareInfo?.title, shareInfo?.desc, shareInfo?.share_url, shareInfo?.cover)
        }
    }

    /**
     * Picks one of two verification paths from the MMKV string lian_lian_switch. Any value other
     * than "1", including a missing key, runs the face-verify SDK and returns. The value "1" runs
     * VerificationLauncher, whose staged results go to handleIdentityResult.
     */
    override fun onAuthenticate(params: H5JsBean.JsCommand.CommandParams?) {
        // 开关未开启时走人脸核身 SDK
        if (MMKV.defaultMMKV().decodeString("lian_lian_switch") != "1") {
            // The SDK asks for a certify id and supplies meta. The id comes from initFaceVerify.
            // resultCallback is invoked only when the response code is 200 and certifyId is
            // non-null; otherwise a toast is shown and the SDK gets no id.
            val certifyIdProvider = object : CertifyIdProvider {
                override fun getCertifyId(meta: String, resultCallback: (String) -> Unit) {
                    // subscribeOn affects the upstream wherever it appears in the chain, so
                    // placing observeOn first still runs the request on io and delivers the result
                    // on the main thread.
                    ApiClient.initFaceVerify(meta)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response: ApiResponse<*> ->
                                if (response.code == "200") {
                                    val certifyId = (response.data as com.alibaba.fastjson.JSONObject).getString("certifyId")
                                    if (certifyId != null) {
                                        resultCallback.invoke(certifyId)
                                    } else {
                                        ToastUtils2.showShortToast(mActivity, "身份认证操作失败")
                                    }
                                } else {
                                    ToastUtils2.showShortToast(mActivity, response.msg)
                                }
                            }, { throwable -> throwable.printStackTrace() })
                }
            }
            // SDK codes 1000 and 2006 are the only ones that lead to a server-side result query.
            // Any other code is only logged, together with the certify id and tip.
            val verifyResultCallback = object : FaceVerifyCallback {
                override fun call(certifyId: String, code: Int, tip: String) {
                    if (code != 1000 && code != 2006) {
                        AliyunLogReporter.getInstance().addConsultantLog("faceVerify", "sdkFail:" + certifyId + "," + code + "," + tip)
                    } else {
                        ApiClient.getFaceVerifyResult(certifyId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ response: ApiResponse<*> ->
                                    if (response.code == "200") {
                                        // The check has two levels. The response code must be 200,
                                        // and then the BizResponse bizCode must also be 200,
                                        // before the page's completeAuthenticate() JS function is
                                        // called. Otherwise the message from the failing level is
                                        // shown.
                                        if ((response.data as BizResponse).bizCode == "200") {
                                            (mActivity as NewH5Activity).callJSFunc("completeAuthenticate()")
                                        } else {
                                            ToastUtils2.showShortToast(mActivity, (response.data as BizResponse).bizMsg)
                                        }
                                    } else {
                                        ToastUtils2.showShortToast(mActivity, response.msg)
                                    }
                                }, { throwable ->
                                    AliyunLogReporter.getInstance().addConsultantLog("faceVerify", "getResult err:" + certifyId + "," + tip + "," + throwable.message)
                                })
                    }
                }
            }
            FaceVerify(certifyIdProvider).verify(mActivity, verifyResultCallback)
            return
        }
        // This progress dialog stays open across the staged callbacks. handleIdentityResult closes
        // it when success is not "true", on a JSON error, on code -1, when similarity is below the
        // threshold, or when the identity check finishes.
        mActivity.showProgressDialog("")
        // Set before verification starts so that uid is already in identityInfo when stage 8
        // submits it.
        identityInfo.uid = params?.doctorid
        VerificationLauncher.startFullVerification(mActivity) { code, result -> handleIdentityResult(this, code, result) }
    }

    /**
     * When the cached user is identity-verified, opens PostReplyActivity for a result. Otherwise
     * it first refreshes the user through getUserInfo3 and lets onPostReplyLoginResult decide. A
     * user verified since the last cache update can therefore continue without leaving the page.
     */
    override fun onFeedback(jsData: H5JsBean) {
        if (!UserHelper.getInstance().userInfo2.identityVerified) {
            // Request body: access token, JPush registration id as channelId, type 2, uid, and the
            // app version name.
            val mineInfoBean = HashMap<String, Any?>()
            mineInfoBean["accessToken"] = UserHelper.getInstance().userInfo2.accessToken
            val registrationID = JPushInterface.getRegistrationID(MyApplication.getMyApplication())
            mineInfoBean["channelId"] = registrationID
            mineInfoBean["type"] = 2
            mineInfoBean["uid"] = UserHelper.getInstance().userInfo2.uid
            val versionName = AppInfoUtils.getAppVersionName(MyApplication.getMyApplication())
            mineInfoBean["version"] = versionName
            ApiClient.getUserInfo3(mineInfoBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: ApiResponse<*> -> onPostReplyLoginResult(this, jsData, response) },
                            { throwable -> ApiClient.handleRequestError(throwable) })
        } else {
            val intent = Intent(mActivity, PostReplyActivity::class.java)
            intent.putExtra("post_id", jsData.cmd?.params?.post_id)
            intent.putExtra("reply_id", jsData.cmd?.params?.reply_id)
            intent.putExtra("content", jsData.cmd?.params?.content)
            intent.putExtra("is_update", jsData.cmd?.params?.is_update)
            // The result returns to the host with request code JS_NATIVE_OPEN_PAGE. onTag and
            // onPostReplyLoginResult use the same code.
            mActivity.startActivityForResult(intent, JS_NATIVE_OPEN_PAGE)
        }
    }

    /**
     * Copies the live-room fields from params into a ChatRoomExtra and branches on live_status.
     * Statuses 1 and 5 enter the room, 2 shows start_time in a toast, 4 plays the replay through
     * onItemClick, and any other status does nothing. A null params shows a toast.
     */
    override fun onReport(jsData: H5JsBean) {
        val params = jsData.cmd?.params
        if (params != null) {
            val extra = ChatRoomExtra()
            extra.roomId = params.roomid
            extra.roomName = params.roomname
            extra.httpPullUrl = params.httpPullUrl
            extra.hlsPushUrl = params.hlsPushUrl
            extra.liveCid = params.live_cid
            extra.hostUid = params.host_uid
            extra.hostName = params.host_name
            extra.hostHead = params.host_head
            extra.liveStatus = params.live_status
            extra.replayUrl = params.replay_url
            extra.courseId = params.course_id
            extra.startTime = params.start_time
            extra.openLong = params.open_long
            extra.share = ShareExtra(params.share?.share_url, params.share?.cover, params.share?.title, params.share?.desc)
            // Compares host_uid as text with the current uid, using "0" when that uid is null. For
            // example, host_uid 123 and uid "123" give true.
            extra.isHost = params.host_uid.toString() == (UserHelper.getInstance().userInfo2.uid ?: "0")
            extra.live_online_counter = params.live_online_counter
            extra.liveType = params.liveType
            when (params.live_status) {
                1, 5 -> {
                    // When NetworkUtils2 reports type 2, a confirmation dialog comes first and its
                    // confirm button enters the room. Any other type enters directly.
                    if (NetworkUtils2.getNetworkType(mActivity) == 2) {
                        CommonDialog(mActivity)
                                .setMessage("您正在使用手机流量，确定要进入课程吗？")
                                .setCancelButton("", null)
                                .setConfirmButton("") { view -> playLiveRoom(extra) }
                                .show()
                    } else {
                        playLiveRoom(extra)
                    }
                }
                2 -> ToastUtils2.showShortToast(mActivity, "" + extra.startTime + "")
                4 -> {
                    // The replay url is written back into params.url before handing off.
                    // onItemClick itself reads course_id and courseType and receives position 0.
                    params.url = params.replay_url
                    onItemClick(params, 0)
                }
            }
        } else {
            ToastUtils2.showShortToast(mActivity, "")
        }
    }

    override fun onCommentSubmit(params: H5JsBean.JsCommand.CommandParams?) {}

    /**
     * Collects the item urls in order, including null entries, and opens ImagePreview at
     * click_index (0 when missing) with the download button hidden. A null items list opens an
     * empty preview.
     */
    override fun onLivePlay(jsData: H5JsBean) {
        val imageAttachs = jsData.cmd?.params?.items
        val urlList = ArrayList<String?>()
        if (imageAttachs != null) {
            for (item in imageAttachs) {
                urlList.add(item.url)
            }
        }
        ImagePreview.getInstance().setContext(mActivity)
                .setIndex(jsData.cmd?.params?.click_index ?: 0)
                .setImageList(urlList)
                .setShowDownButton(false)
                .start()
    }

    /**
     * imageBase64 can hold a URL. Any value containing "http" is downloaded by Glide and saved as
     * a bitmap; any other value is saved as base64. Both paths use the WithPermission save
     * helpers. Null params or an empty value return without doing anything.
     */
    override fun onSaveImage(params: H5JsBean.JsCommand.CommandParams?) {
        if (params == null) {
            return
        }
        val imageBase64 = params.imageBase64
        if (imageBase64.isNullOrEmpty()) {
            return
        }
        if (imageBase64.contains("http")) {
            // A SimpleTarget has no view attached. onResourceReady fires once the drawable has
            // loaded, and the drawable is converted to a Bitmap before saving. A failed load
            // triggers nothing here.
            Glide.with(mActivity).load(imageBase64).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    saveBitmapWithPermission(mActivity, DrawableUtils.toBitmap(resource))
                }
            })
        } else {
            saveBase64WithPermission(mActivity, imageBase64)
        }
    }

    /**
     * Builds a TRTCCallInfo from the payload and the current user, and passes the peer's uid, name
     * and avatar to ConferenceGeneralActivity separately. Missing strings become "" and
     * businessType becomes 0. The first TRTCCallInfo argument is always an empty string.
     */
    override fun onVideoCall(params: H5JsBean.JsCommand.CommandParams?) {
        val uid = params?.uid ?: ""
        val userName = params?.userName ?: ""
        val userHeadImg = params?.userHeadImg ?: ""
        val callId = params?.callId ?: ""
        val orderId = params?.orderId ?: ""
        val orderServiceId = params?.orderServiceId ?: ""
        // The caller's uid comes from UserHelper, while the caller's name and avatar come from the
        // room kit's UserModelManager.
        val selfUid = UserHelper.getInstance().userInfo2.uid
        val selfName = UserModelManager.getInstance().userModel.userName
        val selfAvatar = UserModelManager.getInstance().userModel.userAvatar
        val businessType = params?.businessType ?: 0
        // Each of the four time values falls back to 0 when either orderTimeRespDto or that field
        // is missing.
        val orderTimeInfo = OrderTimeInfo(params?.orderTimeRespDto?.apointTime ?: 0L,
                params?.orderTimeRespDto?.remainingTime ?: 0L,
                params?.orderTimeRespDto?.serviceTime ?: 0L,
                params?.orderTimeRespDto?.totalTime ?: 0L)
        val callInfo = TRTCCallInfo("", callId, orderId, orderServiceId, selfUid, selfName, selfAvatar, businessType, orderTimeInfo)
        ConferenceGeneralActivity.start(mActivity, uid, userName, userHeadImg, callInfo, params?.noteTitle ?: "")
    }

    /**
     * Starts another app through its package's launch intent. A null intent is turned into
     * ActivityNotFoundException, so "not installed" and "cannot start" both end in the same
     * centered toast.
     */
    override fun onLogin(jsData: H5JsBean) {
        try {
            // 判断是否装有微信app, 如果有则拉起app
            val intent = mActivity.packageManager.getLaunchIntentForPackage("com.tencent.mm")
            mActivity.startActivity(intent ?: throw ActivityNotFoundException())
        } catch (e: ActivityNotFoundException) {
            ToastUtils2.showCenterToast(mActivity, "您的手机尚未安装微信或者微信版本太低!")
        }

    }

    override fun onJoin(jsData: H5JsBean) {
        mActivity.startActivity(Intent(mActivity, AlbumActivity::class.java))
    }

    override fun onFavorite(jsData: H5JsBean) {
        mActivity.startActivity(Intent(mActivity, PostMessageActivity::class.java))
    }

    /**
     * Opens another user's post list, passing toUid as the other_uid extra.
     */
    override fun onCollect(jsData: H5JsBean) {
        val intent = Intent(mActivity, OtherPostListActivity::class.java)
        intent.putExtra("other_uid", jsData.cmd?.params?.toUid)
        mActivity.startActivity(intent)
    }

    /**
     * Copies params.weixin to the clipboard through ClipboardManager.setText, the older API. No
     * confirmation is shown to the user.
     */
    override fun copyWeixin(jsData: H5JsBean) {
        val manager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setText(jsData.cmd?.params?.weixin)
    }

    /**
     * back and goBack both just finish the host activity.
     */
    override fun back() {
        mActivity.finish()
    }

    override fun goBack() {
        mActivity.finish()
    }

    /**
     * Opens FeedbackActivity; the current page is not reloaded.
     */
    override fun refreshPage() {
        mActivity.startActivity(Intent(mActivity, FeedbackActivity::class.java))
    }

    /**
     * Treats title as a peer uid. It is sent to getExpertResponse2 and, when the response code is
     * 0, onUserShareLoaded opens a chat session with it. A null title becomes "".
     */
    override fun updateTitle(title: String?) {
        val resultTitle = title ?: ""
        ApiClient.getExpertResponse2(ApiParams.TalkPermissionParams(resultTitle, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressThird(this)}
                .doAfterTerminate { dismissProgressThird(this)}
                .subscribe({ bean: BaseBean<*>? -> onUserShareLoaded(this, resultTitle, bean) }, { throwable -> handleErrorThird(throwable) })
    }

    /**
     * With RECORD_AUDIO already granted, the consult screen opens at once; otherwise
     * ConfidePermissionDialog is shown first. The dialog's constructor flag is false only when
     * params exist and businessType is 2. Choosing allow opens the consult screen. Refusing dials
     * phoneNu if it is non-empty and otherwise shows a toast.
     */
    override fun agoraDial(params: H5JsBean.JsCommand.CommandParams?) {
        val confideDialog : ConfidePermissionDialog
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            openConsultActivity(params)
        } else {
            confideDialog = ConfidePermissionDialog(!(params != null && params.businessType == 2))
            confideDialog.callback = { allow ->
                if (allow) {
                    openConsultActivity(params)
                } else {
                    // takeIf turns an empty phoneNu into null, so a missing number and an empty
                    // one both lead to the toast.
                    val phoneNu = params?.phoneNu?.takeIf { it.isNotEmpty() }
                    if (phoneNu != null) {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("" + phoneNu))
                        mActivity.startActivity(intent)
                    } else {
                        ToastUtils2.showShortToast(mActivity, "您拨打的电话号码为空")
                    }
                }
            }

            confideDialog.show(mActivity.supportFragmentManager, "ConfidePermissionDialog")
        }
    }

    /**
     * Starts PayActivity for a result with money, title, payId and the success url, using request
     * code JS_NATIVE_OPEN_PAGE. onUpload and onDislike also route here.
     */
    override fun onTag(jsData: H5JsBean) {
        val ap = mActivity
        val money = jsData.cmd?.params?.money
        val title = jsData.cmd?.params?.title
        val payId = jsData.cmd?.params?.payId
        val succUrl = jsData.cmd?.params?.succ
        PayActivity.startPayActivityForResult(ap, money, title, payId,
                succUrl, JS_NATIVE_OPEN_PAGE)
    }

    override fun onInvite(jsData: H5JsBean) {
        ToastUtils2.showShortToast(mActivity, "测试题仅支持用户版进行操作喔!")
    }

    /**
     * finishAll runs first, so the login screen does not open on top of the pages being closed.
     * mActivity can still start the login screen because finish() does not destroy it immediately.
     */
    override fun onNotify(jsData: H5JsBean) {
        BaseActivity.finishAll()
        RegisterAndLoginActivity.startFromOneKeyLogin(mActivity, false, true)
    }

    /**
     * Routes to sendReceivedMoneyMessage, which returns a message to the caller instead of sending
     * it.
     */
    override fun onHistory(jsData: H5JsBean) {
        sendReceivedMoneyMessage(jsData)
    }

    /**
     * Only a NewH5Activity host closes its WebView; other hosts ignore the call.
     */
    override fun closeWebView() {
        if (mActivity is NewH5Activity) {
            (mActivity as NewH5Activity).closeWebKit()
        }
    }

    override fun setRefreshable(refreshable: Boolean) {
    }

    /**
     * Opens PublishGoodCategoryListActivity; the current page is not finished.
     */
    override fun finishPage() {
        PublishGoodCategoryListActivity.start(mActivity)
    }

    override fun onDislike(jsData: H5JsBean) {
        onTag(jsData)
    }

    override fun onGift(jsData: H5JsBean) {
        mActivity.startActivity(Intent(mActivity, AccountSettingActivity::class.java))
    }

    /**
     * Sends the booking-reminder message to toUid.
     */
    override fun onGrab(jsData: H5JsBean) {
        sendSubscribeTimeMessage(jsData.cmd?.params?.toUid)
    }

    override fun openCommunityAnswer(uid: String) {
        CommunityAnswerActivity.launch(mActivity, uid)
    }

    /**
     * Shows a PhoneCallDialog for axbPhone instead of a toast. Confirming dials through
     * DialPhoneAction.
     */
    override fun showToast(axbPhone: String) {
        PhoneCallDialog(mActivity, axbPhone, DialPhoneAction(axbPhone)).show()
    }

    /**
     * Reads doctorExamineId ("0" when missing) as an Int and opens the avatar dialog in the given
     * activity. The click listener is attached after show(). AvatarOptionListener carries the id
     * on to the camera or gallery flow.
     */
    override fun showDialog(activity: FragmentActivity, jsData: H5JsBean) {
        val doctorExamineIdStr = jsData.cmd?.params?.doctorExamineId ?: "0"
        val doctorExamineId = Integer.parseInt(doctorExamineIdStr)
        Logger.e("doctorExamineId：$doctorExamineId")
        val modifyAvatarDialog = ModifyAvatarDialog(true)
        modifyAvatarDialog.show(activity.supportFragmentManager, "")
        modifyAvatarDialog.setOnClick(AvatarOptionListener(activity, this, doctorExamineId))
    }

    /**
     * Opens ReasonForRejectionActivity. Note the argument order: id comes first, then
     * standardOrderId.
     */
    override fun setPreference(standardOrderId: String, id: String) {
        ReasonForRejectionActivity.start(mActivity, id, standardOrderId, null)
    }

    override fun hideLoading() {}

    fun playLiveRoom(extra: ChatRoomExtra) {}

    /**
     * Posts RefreshHomePageEvent only when the code is 200, but always shows the server message as
     * a global toast.
     */
    private fun onExamineSubmitted(response: ApiResponse<*>) {
        if (response.code == "200") {
            EventBus.getDefault().post(RefreshHomePageEvent())
        }
        ToastHelper.showToastGlobal(response.msg)
    }

    /**
     * Handles the send result for onDoctorInfo's team message. On success it updates the stored
     * message and its status in the SDK, posts the message on MessageEventBus, and opens team
     * session tid with a controller for doctor_id. Failure and exception take no action.
     */
    inner class SendMessageCallback
    internal constructor(protected val message: IMMessage, protected val listener: WVClickAbstractListener, protected val tid: Long?,
                         protected val params: H5JsBean.JsCommand.CommandParams?) : RequestCallback<Void> {

        override fun onSuccess(param: Void?) {
            // 发送成功
            NIMClient.getService(MsgService::class.java).updateIMMessage(message)
            NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
            MessageEventBus.getInstance().post(message)
            SessionHelper.openTeamSessionWithCallback(listener.mActivity, tid.toString(), null,
                ChatSessionController(null, 0, null, "" + params?.doctor_id)
            )
        }

        override fun onFailed(code: Int) {
            // 没有处理code
        }

        override fun onException(exception: Throwable?) {
            // 没有处理exception
        }

    }

    /**
     * Routes the avatar dialog choice. SELECT_PHOTO opens the gallery and any other type opens the
     * camera. Both pass doctorExamineId on to uploadImage.
     */
    inner class AvatarOptionListener(private val activity: FragmentActivity, private val listener: WVClickAbstractListener, private val doctorExamineId : Int)
        : ModifyAvatarDialog.PickerListener {

        override fun onClickListener(type: Int) {
            if (type == ModifyAvatarDialog.SELECT_PHOTO) listener.pickImage(activity, doctorExamineId)
            else listener.takePhoto(activity, doctorExamineId)
        }
    }

    /**
     * On confirm, opens the dialer with a tel: URI built from axbPhone. It only fills in the
     * number; it does not place the call.
     */
    inner class DialPhoneAction(private val axbPhone: String) : PhoneCallDialog.PhoneCallListener {

        override fun onConfirm() {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + axbPhone))
            mActivity.startActivity(intent)
        }
    }

    /**
     * Binds params.orderId (or "" when missing) to the AV channel reported by AVChatActivity. The
     * reply goes to checkResult, and errors go to handleErrorSecond. The log entry is written
     * right after subscribing, without waiting for the response.
     */
    fun requestChannelOrder(params: H5JsBean.JsCommand.CommandParams, channelId: String) {
        val orderId = params.orderId ?: ""
        val request = BindOrderIdAndChannelIdBean(channelId, orderId)
        ApiClient.bindOrderAndChannel(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: ApiResponse<*> -> checkResult(response) }, {throwable -> handleErrorSecond(throwable)})
        ExpertLogManager.getInstance().writeLogAsync("orderid" + orderId + "" + channelId)
    }

    /**
     * canTalk 1 fetches the profile and opens the chat at once. canTalk 3 shows a dialog whose
     * confirm button does the same fetch and open. canTalk 4 shows a dialog without a cancel
     * button whose button only dismisses it. Any other value does nothing.
     */
    fun handleCanTalk(chatPermission: ChatPermission, jsData: H5JsBean) {
        when (chatPermission.canTalk) {
            1 -> ApiClient.getExpertResponse2(ApiParams.TalkPermissionParams(jsData.cmd?.params?.toUid, chatPermission.canTalk))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgress(this) }
                    .doAfterTerminate { dismissProgress(this) }
                    .subscribe({ bean: BaseBean<*> -> onShareInfoLoaded(jsData, this, bean) },
                        { throwable -> handleError(throwable) })
            3 -> {
                val jIfenDialogFragment = JIfenDialogFragment()
                if (!TextUtils.isEmpty(chatPermission.alert)) {
                    // The alert text is split on the literal "hh" and trailing empty pieces are
                    // dropped. The first two pieces become two lines; for example, "AhhB" shows A,
                    // a line break, then B.
                    val alert = chatPermission.alert!!.split("hh".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    jIfenDialogFragment.setContent(alert[0] + "\n" + alert[1])
                }
                jIfenDialogFragment.setListener {
                    ApiClient.getExpertResponse2(ApiParams.TalkPermissionParams(jsData.cmd?.params?.toUid, chatPermission.canTalk))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { mActivity.showProgressDialog(null) }
                            .doAfterTerminate { mActivity.dismissProgressDialog() }
                            .subscribe({ bean: BaseBean<*> -> onTalkCheckLoaded(jsData, this, bean) },
                                    { throwable -> handleErrorAlt(throwable) })
                }
                // Shown through mActivity.fragmentManager, while the share and permission dialogs
                // in this class use supportFragmentManager.
                jIfenDialogFragment.show(mActivity.fragmentManager, JIfenDialogFragment::class.java.name)
            }
            4 -> {
                val jIfenDialogFragment = JIfenDialogFragment()
                if (!TextUtils.isEmpty(chatPermission.alert)) {
                    // Same alert split as in the canTalk 3 branch.
                    val alert = chatPermission.alert!!.split("hh".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    jIfenDialogFragment.setContent(alert[0] + "\n" + alert[1])
                }
                jIfenDialogFragment.setShowCancel(false)
                jIfenDialogFragment.setButtonText("")
                // In this branch the button only dismisses the dialog; no request follows.
                jIfenDialogFragment.setListener{ dismissDialog(jIfenDialogFragment)}
                jIfenDialogFragment.show(mActivity.fragmentManager, JIfenDialogFragment::class.java.getName())
            }
        }
    }

    private fun handleErrorAlt(throwable: Throwable) {
        ApiClient.handleRequestError(throwable)
    }

    private fun startRecommendAlt(activity: Activity, teamId: String){
        RecommendSelectActivity.startRecommend(activity, teamId)
    }

    /**
     * Handles the profile fetched after the canTalk 3 dialog. When the code is 0, it caches the
     * peer's name and cover in UserManager, logs in and opens the P2P session with a controller
     * built from the share data, and registers the recommend listener. Any other code shows
     * bean.msg.
     */
    private fun onTalkCheckLoaded(jsData: H5JsBean, listener: WVClickAbstractListener, bean: BaseBean<*>) {
        if (bean.code == 0) {
            UserManager.getInstance().saveYDLUser(jsData.cmd?.params?.toUid,
                    (bean.data as ProductShareWrapper).shareData.name,
                    (bean.data as ProductShareWrapper).shareData.cover)
            SessionHelper.loginAndOpenSession(listener.mActivity, jsData.cmd?.params?.toUid,
                    null,
                    ChatSessionController(jsData.cmd?.params?.toUid,(bean.data as ProductShareWrapper).shareData.blackStatus,(bean.data as ProductShareWrapper).shareData.name, (bean.data as ProductShareWrapper).shareData.user_type,
                                            (bean.data as ProductShareWrapper).shareData.is_first)
            )
            // Every chat-opening path in this class sets this registry listener again with a
            // lambda that ends in RecommendSelectActivity.startRecommend for the given team.
            ChatModuleRegistry.setListener { activity, teamId ->
                startRecommendAlt(activity, teamId)
            }
        } else ToastUtils2.showShortToast(listener.mActivity, bean.msg)
    }
    private fun dismissDialog(dialog: JIfenDialogFragment){
        dialog.dismiss()
    }

    private fun checkResult(response: ApiResponse<*>){
        when (response.code) {
            "200" -> {

            }
        }

    }

    private fun handleErrorSecond(throwable: Throwable){
        ApiClient.handleRequestError(throwable)
    }


    /**
     * The canTalk 1 counterpart of onTalkCheckLoaded, with the same steps: cache the peer, open
     * the session, register the recommend listener.
     */
    private fun onShareInfoLoaded(jsData: H5JsBean, listener: WVClickAbstractListener, bean: BaseBean<*>) {
        if (bean.code == 0) {
            UserManager.getInstance()
                    .saveYDLUser(jsData.cmd?.params?.toUid, (bean.data as ProductShareWrapper).shareData.name, (bean.data as ProductShareWrapper).shareData.cover)
            SessionHelper.loginAndOpenSession(listener.mActivity, jsData.cmd?.params?.toUid, null,
                    ChatSessionController(jsData.cmd?.params?.toUid,
                    (bean.data as ProductShareWrapper).shareData.blackStatus,
                    (bean.data as ProductShareWrapper).shareData.name,
                    (bean.data as ProductShareWrapper).shareData.user_type,
                    (bean.data as ProductShareWrapper).shareData.is_first))
            ChatModuleRegistry.setListener { activity, teamId ->
                startRecommend(activity, teamId)
            }
        } else {
            ToastUtils2.showShortToast(listener.mActivity, bean.msg)
        }
    }

    /**
     * Unlike the canTalk paths, this does not cache the peer in UserManager and passes an extra 1
     * to ChatSessionController. It is used only by onChat.
     */
    private fun onChatShareLoaded(listener: WVClickAbstractListener, params: H5JsBean.JsCommand.CommandParams?, bean: BaseBean<*>?) {
        if (bean != null && bean.code == 0) {
            SessionHelper.loginAndOpenSession(listener.mActivity, params?.toUid, null,
                    ChatSessionController(params?.toUid,
                    (bean.data as ProductShareWrapper).shareData.blackStatus,
                    (bean.data as ProductShareWrapper).shareData.name,
                    (bean.data as ProductShareWrapper).shareData.user_type,
                    (bean.data as ProductShareWrapper).shareData.is_first, 1))
            ChatModuleRegistry.setListener { activity, teamId ->
                RecommendSelectActivity.startRecommend(activity, teamId)
            }
        } else {
            ToastUtils2.showShortToast(listener.mActivity, bean!!.msg)
        }
    }

    private fun handleError(throwable: Throwable){
        ApiClient.handleRequestError(throwable)
    }

    private fun startRecommend(activity: Activity, teamId: String){
        RecommendSelectActivity.startRecommend(activity, teamId)
    }

    /**
     * showProgress and dismissProgress act on listener.mActivity; callers always pass this, so
     * both act on this listener's own host.
     */
    private fun showProgress(listener: WVClickAbstractListener){
        listener.mActivity.showProgressDialog(null)
    }

    private fun dismissProgress(listener: WVClickAbstractListener){
        listener.mActivity.dismissProgressDialog()
    }


    /**
     * Caches the peer's name and cover, then sends the prebuilt message. The chat session opens
     * only after the SDK reports success; a failure or an exception shows a toast instead.
     */
    private fun sendCustomMessage(uuid: String?, message: IMMessage, listener: WVClickAbstractListener, o2: ProductShareWrapper){
        UserManager.getInstance().saveYDLUser(uuid,o2.shareData.name, o2.shareData.cover)
        NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                // Records the sent message and its status in the SDK's local store before posting
                // it on MessageEventBus and opening the chat.
                NIMClient.getService(MsgService::class.java).updateIMMessage(message)
                NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                MessageEventBus.getInstance().post(message)
                SessionHelper.loginAndOpenSession(listener.mActivity, uuid, null,
                        ChatSessionController(uuid,o2.shareData.blackStatus,o2.shareData.name, o2.shareData.user_type,o2.shareData.is_first))
            }
            override fun onException(exception: Throwable?) {
                ToastUtils2.showShortToast(listener.mActivity, "")
            }

            override fun onFailed(code: Int) {
                ToastUtils2.showShortToast(listener.mActivity, "")
            }

        })
    }

    private fun handleMessageError(throwable: Throwable) {
        ApiClient.handleRequestError(throwable)
    }

    /**
     * When the code is 200, saves the returned UserSession even if it is null. If data exists, it
     * also posts it on EventBus and checks identityVerified. Verified users go to
     * PostReplyActivity with the same extras as onFeedback. Others get a dialog that cannot be
     * dismissed, whose confirm button opens the settle-detail page under H5_BASE_URL. Any other
     * code shows a generic server-error toast.
     */
    private fun onPostReplyLoginResult(listener: WVClickAbstractListener, jsData: H5JsBean, loginResponse: ApiResponse<*>) {
        if ("200" == loginResponse.code) {
            UserHelper.getInstance().saveUserInfo(loginResponse.data as UserSession?)
            if (loginResponse.data != null) {
                EventBus.getDefault().post(loginResponse.data)
                if ((loginResponse.data!! as UserSession).identityVerified) {
                    val intent = Intent(listener.mActivity, PostReplyActivity::class.java)
                    intent.putExtra("post_id", jsData.cmd?.params?.post_id)
                    intent.putExtra("reply_id", jsData.cmd?.params?.reply_id)
                    intent.putExtra("content", jsData.cmd?.params?.content)
                    intent.putExtra("is_update", jsData.cmd?.params?.is_update)
                    listener.mActivity.startActivityForResult(intent, JS_NATIVE_OPEN_PAGE)
                } else {
                    CommonDialog(listener.mActivity)
                            .setDismissable(false)
                            .setTitleText("请完成实名认证")
                            .setMessage("您的学员档案尚未通过实名认证，请先完成实名认证")
                            .setCancelButton("") { _ -> }
                            .setConfirmButton("") { _ ->
                                NewH5Activity.start(listener.mActivity, H5Params(ApiClient.H5_BASE_URL + "new/settle/detail"))
                            }
                            .show()
                }
            }
        } else {
            ToastUtils.showShort("服务器出错了，请稍后重试")
        }
    }

    /**
     * Called once for each verification stage with a JSON result, and does nothing useful unless
     * success is the string "true". Code -1 closes the progress dialog, 0 stores the id-card
     * fields, 2 stores the living photo, and 8 compares the scores and, if high enough, submits
     * identityInfo through checkIdentity. A JSONException, including one from a missing key,
     * closes the progress dialog.
     */
    private fun handleIdentityResult(listener: WVClickAbstractListener, code: Int, result: String) {
        try {
            val json = JSONObject(result)
            if (json.has("success") && json.getString("success") == "true") {
                // 0: 证件信息，2: 活体照片，8: 人脸比对结果
                when (code) {
                    -1 -> listener.mActivity.dismissProgressDialog()
                    0 -> {
                        val address = json.getString("address")
                        val birthday = json.getString("birthday")
                        val gender = json.getString("gender")
                        val idName = json.getString("id_name")
                        val idNumber = json.getString("id_number")
                        val idcardBackPhoto = json.getString("idcard_back_photo")
                        val idcardFrontPhoto = json.getString("idcard_front_photo")
                        val idcardPortraitPhoto = json.getString("idcard_portrait_photo")
                        val issuingAuthority = json.getString("issuing_authority")
                        val nation = json.getString("nation")
                        val validityPeriod = json.getString("validity_period")
                        val validityPeriodExpired = json.getString("validity_period_expired")
                        // All twelve fields are read before any is assigned, so a missing key
                        // throws before identityInfo is partly updated.
                        val info = listener.identityInfo
                        info.address = address
                        info.birthday = birthday
                        info.gender = gender
                        info.idName = idName
                        info.idNumber = idNumber
                        info.idcardBackPhoto = idcardBackPhoto
                        info.idcardFrontPhoto = idcardFrontPhoto
                        info.idcardPortraitPhoto = idcardPortraitPhoto
                        info.issuingAuthority = issuingAuthority
                        info.nation = nation
                        info.validityPeriod = validityPeriod
                        info.validityPeriodExpired = validityPeriodExpired
                    }
                    2 -> {
                        listener.identityInfo.checkPointPhoto = json.getString("living_photo")
                    }
                    8 -> {
                        val similarity = json.getString("similarity")
                        val threshold = json.getJSONObject("thresholds").getString("")
                        // The comparison is strictly greater-than. For example, similarity "75.0"
                        // against threshold "75.0" fails and shows a toast, while "75.1" passes.
                        // Both strings are parsed with toFloat.
                        if (similarity.toFloat() > threshold.toFloat()) {
                            ApiClient.checkIdentity(listener.identityInfo)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ bean: BaseBean<*> -> onIdentityChecked(listener, bean) }, { throwable ->
                                        listener.mActivity.dismissProgressDialog()
                                        ApiClient.handleRequestError(throwable)
                                    })
                        } else {
                            listener.mActivity.dismissProgressDialog()
                            ToastUtils2.showShortToast(listener.mActivity, "")
                        }
                    }
                }
            } else {
                listener.mActivity.dismissProgressDialog()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            listener.mActivity.dismissProgressDialog()
        }
    }

    /**
     * Closes the progress dialog first. Data equal to true counts as verified and calls the page's
     * completeAuthenticate(); false or null data shows bean.msg.
     */
    private fun onIdentityChecked(listener: WVClickAbstractListener, bean: BaseBean<*>) {
        listener.mActivity.dismissProgressDialog()
        val h5Activity = listener.mActivity as NewH5Activity
        if (bean.data != null && bean.data as Boolean) {
            h5Activity.callJSFunc("completeAuthenticate()")
            return
        }
        ToastUtils2.showShortToast(listener.mActivity, bean.msg)
    }

    /**
     * Packs the call details into an AudioMessageBean and navigates to /av/ConsultActivity through
     * ARouter with greenChannel, which skips ARouter interceptors. Missing strings become "" and
     * businessType becomes 0. userName, orderTimeRespDto and orderDetailPage can stay null.
     */
    fun openConsultActivity(params: H5JsBean.JsCommand.CommandParams?) {
        ARouter.getInstance().build("/av/ConsultActivity")
                .withSerializable("bean", AudioMessageBean().apply {

                    userHeadImg = params?.userHeadImg ?: ""
                    userName = params?.userName
                    token = params?.token ?: ""
                    uid = params?.uid ?: ""
                    channelId = params?.channelId ?: ""
                    orderTimeRespDto = params?.orderTimeRespDto
                    orderDetailPage = params?.orderDetailPage
                    businessType = params?.businessType ?: 0
                    orderId = params?.orderId ?: ""
                    orderServiceId = params?.orderServiceId ?: ""
                    noteTitle = params?.noteTitle ?: ""
                })
                .greenChannel()
                .navigation()
    }

    private fun showProgressThird(listener: WVClickAbstractListener){
        listener.mActivity.showProgressDialog(null)
    }

    private fun dismissProgressThird(listener: WVClickAbstractListener){
        listener.mActivity.dismissProgressDialog()
    }

    private fun startRecommendThird(activity: Activity, teamId: String){
        RecommendSelectActivity.startRecommend(activity, teamId)
    }

    private fun handleErrorThird(throwable: Throwable){
        ApiClient.handleRequestError(throwable)
    }

    /**
     * Opens the chat with resultTitle as the peer id; unlike onShareInfoLoaded, it does not cache
     * the peer in UserManager.
     */
    private fun onUserShareLoaded(listener: WVClickAbstractListener, resultTitle: String, bean: BaseBean<*>?) {
        if (bean != null && bean.code == 0) {
            SessionHelper.loginAndOpenSession(listener.mActivity, resultTitle, null,
                    ChatSessionController(resultTitle, (bean.data as ProductShareWrapper).shareData.blackStatus,
                                            (bean.data as ProductShareWrapper).shareData.name,
                                            (bean.data as ProductShareWrapper).shareData.user_type,
                                            (bean.data as ProductShareWrapper).shareData.is_first))
            ChatModuleRegistry.setListener { activity, teamId ->
                startRecommendThird(activity, teamId)
            }
        } else {
            ToastUtils2.showShortToast(listener.mActivity, bean!!.msg)
        }
    }

    /**
     * Opens the camera and, when at least one result comes back, converts the first result's
     * availablePath to a File and uploads it. A plain file path is used directly; anything else is
     * resolved as a Uri. Cancelling does nothing.
     */
    fun takePhoto(activity: FragmentActivity, doctorExamineId: Int) {
        PictureSelectorHelper.openCamera(activity, true, true, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result != null && !result.isEmpty()) {
                    val chooseFile: File
                    if (FileUtils.isFile(result[0].availablePath)) {
                        chooseFile = FileUtils.getFileByPath(result[0].availablePath)
                    } else {
                        chooseFile = UriUtils.uri2File(Uri.parse(result[0].availablePath))
                    }
                    uploadImage(activity, doctorExamineId, chooseFile)
                }
            }

            override fun onCancel() {
                // 取消
            }
        })
    }

    /**
     * Gallery version of takePhoto: it uses the first selected item, with the same path-to-File
     * conversion and the same upload.
     */
    fun pickImage(activity: FragmentActivity, doctorExamineId: Int) {
        PictureSelectorHelper.openGallery(activity, 1, false, true, true, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result != null && !result.isEmpty()) {
                    val chooseFile: File
                    if (FileUtils.isFile(result[0].availablePath)) {
                        chooseFile = FileUtils.getFileByPath(result[0].availablePath)
                    } else {
                        chooseFile = UriUtils.uri2File(Uri.parse(result[0].availablePath))
                    }
                    uploadImage(activity, doctorExamineId, chooseFile)
                }
            }

            override fun onCancel() {
                // 取消
            }
        })
    }

    /**
     * ApiRequestObserver is applied as a transformer, so activity must be a BaseActivity for the
     * cast. doOnError shows the error message as a toast, and then the subscriber's error handler
     * also reports it through ApiClient.handleRequestError. Success goes to
     * onDoctorExamineUploaded.
     */
    fun uploadImage(activity: FragmentActivity, doctorExamineId: Int, chooseFile: File) {
        ApiClient.uploadFile3(chooseFile).compose(ApiRequestObserver<String>(activity as BaseActivity, true, true, ""))
            .doOnError { throwable -> showUploadError(activity, throwable) }
            .subscribe({ response: ApiResponse<*> -> onDoctorExamineUploaded(doctorExamineId, response) },
                { throwable ->
                    handleUploadError(throwable)})
    }

    private fun showUploadError(activity: FragmentActivity, throwable: Throwable){
        ToastUtils2.showShortToast(activity, throwable.message)
    }

    private fun handleUploadError(throwable: Throwable){
        ApiClient.handleRequestError(throwable)
    }

    /**
     * Uses response.data from the upload as smallImage in a modifyInfo2 request with modifyType 2.
     * The doctorExamine map always gets doctorUid, examineMode 2, operatorUid and type 0, plus the
     * examine id when it is positive. LinkedHashMap keeps the keys in the order they are inserted.
     */
    private fun onDoctorExamineUploaded(doctorExamineId: Int, response: ApiResponse<*>) {
        if (response.code != "200") {
            ToastHelper.showToastGlobal(response.msg)
        } else {
            val userInfo = UserHelper.getInstance().userInfo2.userInfo
            val rest = LinkedHashMap<String, Any?>()
            val doctorExamine = LinkedHashMap<String, Any?>()
            // doctorExamineId comes from showDialog, where a missing id becomes 0, so in that case
            // the entry is left out.
            if (doctorExamineId > 0) {
                doctorExamine[""] = (doctorExamineId)
            }
            doctorExamine["doctorUid"] = userInfo.uid
            doctorExamine["examineMode"] = 2
            doctorExamine["operatorUid"] = userInfo.uid
            doctorExamine["type"] = 0
            rest["doctorExamine"] = doctorExamine
            rest[""] = (userInfo.doctorId)
            rest["modifyType"] = 2
            rest["smallImage"] = response.data
            rest["uid"] = userInfo.uid
            // The Boolean result goes to onExamineSubmitted, and request errors go to
            // handleExamineError.
            ApiClient.modifyInfo2(rest).compose(ApiRequestObserver<Boolean>(true)).subscribe({ result: ApiResponse<*> -> onExamineSubmitted(result)}, { throwable -> handleExamineError(throwable) })
        }
    }

    private fun handleExamineError(throwable: Throwable){
        ApiClient.handleRequestError(throwable)
    }

    /**
     * A null or empty uid stops with a toast. Otherwise it sends a P2P custom message that uses a
     * fixed booking-reminder text both as the content and in the CustomAttachSubScriptTime
     * attachment. The outcome is reported by toasts; the failure toast shows the SDK error code,
     * and the exception toast shows the exception message.
     */
    fun sendSubscribeTimeMessage(uuid: String?) {
        if (uuid == null || uuid == "") {
            ToastCompat.show(mActivity, "")
            return
        }
        val msg = CustomAttachSubScriptTime("您有新客户要预约，请尽快开启时间")
        val message = MessageBuilder.createCustomMessage(uuid,
                SessionTypeEnum.P2P, "您有新客户要预约，请尽快开启时间", msg)
        // 发送消息。如果需要关心发送结果，可设置回调函数。发送完成时，会收到回调。如果失败，会有错误码。
        NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(aVoid: Void?) {
                ToastUtils2.showShortToast(mActivity, "")
            }

            override fun onFailed(i: Int) {
                ToastCompat.show(mActivity, "" + i)
            }

            override fun onException(throwable: Throwable) {
                ToastCompat.show(mActivity, "" + throwable.message)
                throwable.message
            }
        })
    }

    /**
     * Builds the message but does not send it. A P2P custom message with a
     * CustomAttachReceivedMoney attachment is returned to the calling activity as the msg extra
     * with result code 500, and then the page finishes. Any sending is left to whatever receives
     * that result.
     */
    fun sendReceivedMoneyMessage(jsData: H5JsBean) {
        val Is_new = WebConfig.globalInfo.info.shoukuan_is_new == 1
        // Is_new is true only when WebConfig's shoukuan_is_new equals 1. The last argument is 0
        // only when serviceType is an empty string, because isEmpty() != true is also true for
        // null. For example, null gives 1, "" gives 0, and "a" gives 1.
        val msg = CustomAttachReceivedMoney(jsData.cmd?.params?.money,
                jsData.cmd?.params?.title, 0, jsData.cmd?.params?.orderId,
                Is_new,
                jsData.cmd?.params?.serviceType,
                jsData.cmd?.params?.serviceTime,
                if (jsData.cmd?.params?.serviceType?.isEmpty() != true) 1 else 0)
        Logger.e("")
        val message = MessageBuilder.createCustomMessage(jsData.cmd?.params?.toUid,
                SessionTypeEnum.P2P, jsData.cmd?.params?.title, msg)
        val intent = Intent()
        intent.putExtra("msg", message)
        mActivity.setResult(500, intent)
        mActivity.finish()
    }
}

/**
 * File-private request code 44, used when launching PayActivity and PostReplyActivity for a
 * result. Results for those launches come back to the host with this code.
 */
private val JS_NATIVE_OPEN_PAGE = 44
