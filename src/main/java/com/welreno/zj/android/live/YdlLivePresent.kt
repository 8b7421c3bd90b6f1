/*
 * Holds the state of one live-room screen and turns server answers into commands for the view.
 * requestLiveDetail loads the room detail into liveDetail and gives the GestureVideoController a
 * LivePlayInfo built from it. It then runs an ordered chain of checks (shelf, independent sale,
 * course, price, enrollment, unlock) that ends either in liveShow or in a dialog. Commands reach
 * the view through operate, a Bundle whose SEND_MSG_OPERATE entry names the action, or through
 * operateMap when a click listener must travel too. The other calls (chat bans, message deletion,
 * recommendations, catalog, reports) run Rx requests on the io scheduler and publish to their own
 * LiveData. Most subscriptions go into mDisposables, which onCleared clears; the methods that read
 * liveDetail depend on a detail request having succeeded first.
 */
package com.welreno.zj.android.live

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.course.CourseService
import app.model.MiniInfo
import app.model.UserChatForbiddenInfo
import app.util3.Logger
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.internal.LinkedTreeMap
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.obtenia.player.PlayState
import com.obtenia.player.api.LivePageActions
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.course.coursePlay.CourseConfig
import com.welreno.zj.android.dialogfragment.ChooseListDialogFragment
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.live.bean.LiveDetailRequestBean
import com.welreno.zj.android.live.bean.LivePlayInfo
import com.welreno.zj.android.live.recommend.LiveRecommendBaseItem
import com.welreno.zj.android.live.recommend.LiveRecommendCourseItem
import com.welreno.zj.android.live.recommend.LiveRecommendContent
import com.welreno.zj.android.live.recommend.LiveRecommendGroupItem
import com.welreno.zj.android.live.recommend.LiveRecommendLiveItem
import com.welreno.zj.android.live.recommend.LiveRecommendSectionItem
import com.welreno.zj.android.live.utils.LiveTimeUtils
import com.welreno.zj.android.utils.ShareDialog
import app.im.TimeFormatter
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserHelper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Implements LivePageActions so the player UI can call into it for share, close, report,
 * reservation and full screen, and ShareDialog.InterruptListener, whose interrupt does nothing.
 */
class YdlLivePresent : ViewModel(), LivePageActions,
    ShareDialog.InterruptListener {
    /**
     * Keys and operation names shared with the view. Each OPERATE_* value is stored under
     * SEND_MSG_OPERATE in a Bundle or map, and the other keys name the extras that travel with it.
     */
    companion object {
        private const val TAG = "YdlLivePresent"
        const val SEND_MSG_BUNDLE_KEY_TITLE = "title"
        const val SEND_MSG_BUNDLE_KEY_START_TIME = "startTime"

        /**
         * 跳转购买的RequestCode
         */
        const val JUMP_BUY_REQUEST_CODE = 1121

        const val OPERATE_CHANGE_LIVE_ID = "changeLiveId"
        const val OPERATE_INIT_CHATROOM = "initChatRoom"
        const val OPERATE_INIT_DETAIL = "initDetail"
        const val OPERATE_PAUSE_LIVE = "pauseLive"
        const val OPERATE_SHOW_SPEECH_CHOICES = "showSpeechChoices"

        const val OPERATE_SHOW_LIVE_DIALOG = "showLiveDialog"

        const val OPERATE_FULL_SCREEN = "showFullScreen"

        const val OPERATE_CLOSE_LIVE = "closeLive"

        const val OPERATE_GET_COUPONLISTPAGE = "couponListPage"

        const val OPERATE_ENABLE_COUPON = "enableCoupon"

        const val OPERATE_SHARE_LIVE = "shareLive"

        const val OPERATE_SHARE_BITMAP_LIVE = "shareBitmapLive"

        const val OPERATE_DISABLE_INPUT = "disableInput"

        const val OPERATE_DISABLE_INPUT_PANEL = "disableInputPanel"

        const val OPERATE_ENABLE_INPUT_PANEL = "enableInputPanel"

        const val OPERATE_DISABLE_SCREENSHOT = "disable_screenshot"

        const val OPERATE_BACK = "back"

        const val OPERATE_SHOW_JOIN_GROUP_FAIL = "showJoinGroupFail"

        const val LIVE_DIALOG_BUNDLE_TAG = "liveDialogTAG"

        const val LIVE_DIALOG_BUNDLE_CONTENT = "liveDialogContent"
        const val LIVE_DIALOG_BUNDLE_TITLE = "liveDialogTitle"
        const val LIVE_DIALOG_BUNDLE_LEFT = "liveDialogLeft"
        const val LIVE_DIALOG_BUNDLE_RIGHT = "liveDialogRight"
        /**
         * Map-only key: dialogs that carry a LiveDialogFragment.ClickListener go through
         * operateMap, with the listener stored under this key.
         */
        const val LIVE_DIALOG_MAP_CLICK_LISTENER = "liveDialogClick"

        /**
         * Field names of the request body that operateLiveState and reservation send.
         */
        const val REQUEST_BODY_LIVE_ID = "liveId"
        const val REQUEST_BODY_OPERATE_EVENT = "event"

        const val SEND_MSG_OPERATE = "operate"
        const val SEND_MSG_TITLE = "title"
        const val SEND_MSG_KEY_SUMMARY = "summary"
        const val SEND_MSG_IMG_DETAIL = "imgDetail"
        const val SEND_MSG_IMAGE_SHARE = "imgShare"
        const val SEND_MSG_SHARE_URL = "shareUrl"
        const val SEND_MSG_HAS_SHARE_BITMAP = "hasShareBitmap"
        const val SEND_MSG_LIVE_STATUS = "liveStatus"
        const val SEND_MSG_LIVE_LINK = "liveLink" //直播链接
        const val SEND_MSG_PLAY_BACK_LINK = "playbackLink"//回放链接
        const val SEND_MSG_SUPPORT_PLAYBACK = "supportPlayback"//是否支持回放
        const val SEND_MSG_RESERVATION = "reservation"//预约


    }


    //当前细节数据
    private var liveDetail: LiveDetailRequestBean? = null

    /**
     * Player controller assigned from outside. Every call through it is null-safe, so before it is
     * set a detail load still stores data and emits operations, but no play info is bound.
     */
    var controller : GestureVideoController? = null
    /**
     * Because this is LiveData, an inactive observer sees only the latest Bundle. Several
     * postValue calls made before the main thread runs are likewise delivered as just the last
     * one.
     */
    val operate: MutableLiveData<Bundle> by lazy { MutableLiveData<Bundle>() }
    /**
     * Same role as operate, but the values are maps, so they can carry objects such as click
     * listeners next to strings.
     */
    val operateMap: MutableLiveData<Map<String, Any>> by lazy { MutableLiveData<Map<String, Any>>() }
    /**
     * Starts as null, so an observer can tell "not loaded yet" apart from false. It is set from
     * detail.independentSale after every detail load that passes the shelf check.
     */
    val independentSaleLiveData : MutableLiveData<Boolean> by lazy{ MutableLiveData(null) }

    /**
     * Kept so that a new requestLivesAndCourses call cancels the previous combined request before
     * building another.
     */
    private var mRequestLivesAndCourses : Subscription? = null
    var mQueryCoursesSubscription : Subscription? = null
    /**
     * Filled by requestLivesAndCourses: live items and course items, each group led by an empty
     * header item.
     */
    val courseLives: MutableLiveData<List<LiveRecommendBaseItem>> by lazy{ MutableLiveData() }//关联内容
    /**
     * Filled by requestSendCourseList with course items only and no header item.
     */
    val sendRecommendCourseList: MutableLiveData<List<LiveRecommendBaseItem>> by lazy{ MutableLiveData() }//关联内容

    /**
     * Catalog built by queryCourses; it receives a new, growing snapshot after each chapter.
     */
    val courseInfo : MutableLiveData<List<MultiItemEntity>> by lazy{ MutableLiveData() }
    /**
     * clear() in onCleared unsubscribes every member. The per-call Subscription fields are added
     * here too, so a replaced subscription stays in the composite after being unsubscribed until
     * clear runs.
     */
    private val mDisposables = CompositeSubscription()
    /**
     * chatRoomId, assistantUid and couponListPage are copied from the detail before the matching
     * operations are sent, so observers can read them when the message arrives.
     */
    var chatRoomId = ""
    var liveId = ""
    var assistantUid = ""
    var couponListPage: String? = ""
    /**
     * Flipped by toggleFullScreenState before OPERATE_FULL_SCREEN is emitted.
     */
    var isFullScreen = false
    var getMiniInfoSubscription: Subscription? = null//获取解禁信息(Subscription)

    //普通直播间业务
    val userChatForbiddenInfoLiveData: MutableLiveData<UserChatForbiddenInfo> by lazy{ MutableLiveData<UserChatForbiddenInfo> () }

    /**
     * Like the other Subscription fields here, this holds the latest request of its kind so the
     * next call can cancel it first.
     */
    var mgetUserChatForbiddenInfoSubscription: Subscription? = null

    val forbidChatLiveData : MutableLiveData<String> by lazy{ MutableLiveData() }

    var forbidChatSubscription : Subscription? = null//禁言(Subscription)

    val unForbidChatLiveData: MutableLiveData<Boolean> by lazy{ MutableLiveData() }

    var unForbidChatSubscription : Subscription? = null//解禁(Subscription)

    val deleteLiveChatMsgLiveData: MutableLiveData<Boolean> by lazy{ MutableLiveData() }

    var deleteLiveChatMsgSubscription : Subscription? = null//删除直播聊天消息(Subscription)

    /**
     * Null until a detail has loaded.
     */
    val liveStatus: String?
        get() = liveDetail?.liveStatus

    /**
     * Cancels any delete still in flight, then sets deleteLiveChatMsgLiveData to true only when
     * the server answers code "200". A non-200 answer and a thrown error both give false, so the
     * observer cannot tell them apart.
     */
    fun deleteLiveChatMessage(liveId: String, msgId: Long)  {
        if (deleteLiveChatMsgSubscription != null) {
            deleteLiveChatMsgSubscription!!.unsubscribe()
        }
        deleteLiveChatMsgSubscription = ApiClient.deleteLiveChatMsg(liveId,msgId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                deleteLiveChatMsgLiveData.value = response.code == "200"
            }) { e: Throwable ->
                deleteLiveChatMsgLiveData.value = false
                e.printStackTrace()
            }
        deleteLiveChatMsgSubscription?.let {
            mDisposables.add(it)
        }
    }

    /**
     * Sends status "1"; unForbidChat sends "2" to the same endpoint. The result is published as a
     * message string shown to the user, naming the banned user's nickName on success.
     */
    fun forbidChat(liveId: String, userId: String, nickName: String)  {
        if (forbidChatSubscription != null) {
            forbidChatSubscription!!.unsubscribe()
        }
        // liveId and userId are parsed with toLong while the request is being built. A non-numeric
        // id therefore throws NumberFormatException on the caller's thread instead of reaching the
        // error handler.
        forbidChatSubscription = ApiClient.setUserChatForbiddenStatus(liveId.toLong(),userId.toLong(),"1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == "200") {
                    forbidChatLiveData.value = "您已成功禁言$nickName"
                } else {
                    forbidChatLiveData.value = "禁言失败，请稍后重试"
                }

            }) { e: Throwable ->
                forbidChatLiveData.value = "禁言失败，请稍后重试"
                e.printStackTrace()
            }
        forbidChatSubscription?.let {
            mDisposables.add(it)
        }
    }

    /**
     * 获取小程序的端口信息
     */
    fun getMiniInfo(activity: Activity)  {
        // On a "200" answer with a non-empty list, the first MiniInfo is used to open its release
        // mini program through the WeChat open SDK. An empty or null list leaves nothing visible;
        // a non-200 code or an error shows a toast.
        if (getMiniInfoSubscription != null) {
            getMiniInfoSubscription!!.unsubscribe()
        }
        getMiniInfoSubscription = ApiClient.getMiniInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == "200") {
                    response.data.let {
                        // isNullOrEmpty covers both a null and an empty list, so response.data[0]
                        // below is reached only when there is at least one entry.
                        if (it.isNullOrEmpty().not()) {
                            val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                            val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                            val miniInfo: MiniInfo = response.data[0]
                            req.userName = miniInfo.appletId
                            // The page path carries the MiniInfo's ffrom value and the current
                            // user's uid as query parameters.
                            req.path = "pages/code/code?ffrom=" + miniInfo.ffrom + "&uid=" + UserHelper.getInstance().getUserInfo().uid
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //正式版:0，测试版:1，体验版:2
                            wxApi.sendReq(req)
                        }
                    }

                } else {
                    ToastUtils2.showShortToast(activity,"获取解禁信息失败")
                }
            }) { e: Throwable ->
                ToastUtils2.showShortToast(activity,"获取解禁信息失败")
                e.printStackTrace()
            }
        getMiniInfoSubscription?.let {
            mDisposables.add(it)
        }
    }

    /**
     *  获取用户禁言信息
     */
    fun getUserChatForbiddenInfo(liveId: String, userId: String)  {
        // Only a "200" answer updates userChatForbiddenInfoLiveData, with response.data as given.
        // A failure keeps the previous value and shows a toast instead.
        if (mgetUserChatForbiddenInfoSubscription != null) {
            mgetUserChatForbiddenInfoSubscription!!.unsubscribe()
        }
        mgetUserChatForbiddenInfoSubscription = ApiClient.getUserChatForbiddenInfo(liveId, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == "200") {
                    userChatForbiddenInfoLiveData.value = response.data
                } else {
                    ToastUtils.showShort("获取用户禁言状态失败,请稍后重试")
                }

            }) { e: Throwable ->
                ToastUtils.showShort("获取用户禁言状态失败,请稍后重试")
                e.printStackTrace()
            }
        mgetUserChatForbiddenInfoSubscription?.let {
            mDisposables.add(it)
        }
    }
    /**
     * Unsubscribes everything collected in mDisposables when the ViewModel is discarded.
     */
    public override fun onCleared() {
        super.onCleared()
        mDisposables.clear()
    }

    /**
     * Reports a player state change. The live id comes from the controller, not from this.liveId,
     * and the event is the state's stateName in upper case; a stateName of "pause" would be sent
     * as "PAUSE". call runs on the main thread only when code is "200" and data is true. Otherwise
     * response.msg is shown as a toast, and a network error is only printed.
     */
    fun operateLiveState(context: Context, string: PlayState, call: () -> Unit) {
        val map = HashMap<String, String>()
        val _liveId = controller?.playingLiveId() ?: ""
        map[REQUEST_BODY_LIVE_ID] = _liveId
        val operateEvent = string.stateName.uppercase(Locale.ROOT)
        map[REQUEST_BODY_OPERATE_EVENT] = operateEvent

        // Derives a Retrofit from the shared one with apiBaseUrl as its base URL; the other
        // ILiveNetApiStore calls in this class follow the same pattern.
        val retrofit = ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.apiBaseUrl)
            .build()
        mDisposables.add(
            retrofit.create(ILiveNetApiStore::class.java).operate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200") {
                        if (response.data) {
                            call()
                            return@subscribe
                        }
                    }
                    // 操作失败
                    ToastUtils2.showShortToast(
                        context.applicationContext,
                        response.msg
                    )
                }) { e: Throwable ->
                    e.printStackTrace()
                }
        )
    }

    /**
     * Builds the catalog for the course this live belongs to: a "课程目录" header when the catalog is
     * non-empty, then one group per chapter, each holding one entry per section. No observeOn is
     * applied, so the handler runs on an io thread, which is why courseInfo is updated with
     * postValue.
     */
    fun queryCourses(context: Context) {
        mQueryCoursesSubscription?.unsubscribe()
        // With no detail or no course loaded, courseId is "" and the catalog request is still made
        // with it.
        val courseId = liveDetail?.courseInfo?.courseId ?: ""
        mQueryCoursesSubscription = CourseService.getCatalog(courseId.toString())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val course = ArrayList<MultiItemEntity>()
                if (response.code == "200") {
                    val _data = (response.data as List<CourseCatalogBean>?)
                    if (!_data.isNullOrEmpty()) {
                        course.add(
                            LiveRecommendSectionItem(
                                "课程目录"
                            )
                        )
                    }
                    _data?.forEach {
                        // Chapter labels add 1 to chapterId, so chapterId 0 is shown as "第1节".
                        val group = LiveRecommendGroupItem(
                            "第${it.chapterId+1}节"
                        )
                        it.sections?.forEachIndexed { index, it2 ->
                            val durationText = TimeFormatter.formatDuration(it2.resourcesDuration)
                            // A zero duration is mapped to progress 0, so the division never runs
                            // with a zero divisor.
                            val progress = if (it2.resourcesDuration == 0L) 0 else (it2.currentProgress / it2.resourcesDuration).toInt()
                            // resourcesType 1, 2 and 3 map to Text, Audio and Video. Any other
                            // value is shown as Live.
                            val type = when(it2.resourcesType) {
                                1 -> LiveRecommendContent.Type.Text
                                2 -> LiveRecommendContent.Type.Audio
                                3 -> LiveRecommendContent.Type.Video
                                else -> LiveRecommendContent.Type.Live
                            }
                            group.addSubItem(
                                LiveRecommendContent(
                                    index,
                                    it2.title ?: "",
                                    durationText,
                                    progress,
                                    type,
                                    it2.courseId.toString()
                                )
                            )
                        }
                        course.add(group)
                        // Posted after every chapter, so a snapshot of the list is sent again each
                        // time it grows.
                        courseInfo.postValue(ArrayList(course))
                    }
                } else {
                    // 操作失败
                    ToastUtils2.showShortToast(
                        context.applicationContext,
                        response.msg
                    )
                }
            }
            ) { e: Throwable ->
                e.printStackTrace()
            }
        mQueryCoursesSubscription?.let {
            mDisposables.add(it)
        }
    }

    /**
     * An empty liveId returns before anything is requested. Otherwise liveId is stored at once, so
     * other calls see the requested room even before the answer arrives.
     */
    fun requestLiveDetail(context: AppCompatActivity, liveId: String) {
        if ("" == liveId) return
        this.liveId = liveId
        val retrofit = ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.apiBaseUrl)
            .build()
        mDisposables.add(retrofit.create(ILiveNetApiStore::class.java)
            .requestLiveDetail(liveId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                this.liveDetail = response.data

                // OPERATE_CHANGE_LIVE_ID is emitted before bindLiveId, because afterwards
                // playingLiveId() would already equal liveId. With no controller it is emitted as
                // well, since null differs from liveId.
                if (controller?.playingLiveId() != liveId) {
                    sendMainValue(OPERATE_CHANGE_LIVE_ID)
                }
                controller?.bindLiveId(liveId)
                // The controller's current playInfo is cast to LivePlayInfo and passed in as the
                // fallback. liveDetailToDataBean returns that fallback unchanged when
                // response.data was null.
                controller?.let {
                    it.bindPlayInfo(
                        liveDetailToDataBean(
                            liveDetail,
                            it.playInfo() as LivePlayInfo,
                            liveId
                        )
                    )
                }

                // From here the checks run in order and each branch ends the handler. Unshelved
                // content gets a close-only dialog, and independently sold content plays. A
                // missing courseInfo shows the cover, and a free course plays. An enrolled course
                // plays if unlocked and otherwise shows an unlock notice. Any other case gets a
                // purchase dialog.
                liveDetail?.let {detail->
                    this.liveId = liveId
                    sendMainValue(OPERATE_INIT_DETAIL)
                    // The shelf check comes before chat room and coupon setup, so an unshelved
                    // live never emits OPERATE_INIT_CHATROOM or OPERATE_GET_COUPONLISTPAGE.
                    if (!detail.shelf) {
                        //没有上架
                        Logger.info(TAG, "没上架")
                        val map = HashMap<String, Any>()
                        map[SEND_MSG_OPERATE] = OPERATE_SHOW_LIVE_DIALOG
                        map[LIVE_DIALOG_BUNDLE_CONTENT] = "直播内容已下架"
                        map[LIVE_DIALOG_BUNDLE_RIGHT] = "知道了"
                        // The right button goes through closeLive, which emits OPERATE_CLOSE_LIVE.
                        map[LIVE_DIALOG_MAP_CLICK_LISTENER] = object : LiveDialogFragment.ClickListener {
                            override fun onRightClick() {
                                super.onRightClick()
                                closeLive()
                            }

                        }
                        sendMainMap(map)
                        return@subscribe
                    }
                    //分发聊天室
                    chatRoomId = detail.chatRoomId
                    assistantUid = detail.assistantUid
                    couponListPage = detail.couponListPage
                    // The fields above are assigned before these messages are sent. On the main
                    // thread setValue dispatches immediately, so an observer reading
                    // couponListPage, chatRoomId or assistantUid while handling the message sees
                    // the new values.
                    sendMainValue(OPERATE_GET_COUPONLISTPAGE)
                    controller?.checkJoinGroup(true)
                    sendMainValue(OPERATE_INIT_CHATROOM)

                    if (detail.isEnableCoupon) {
                        sendMainValue(OPERATE_ENABLE_COUPON)
                    }
                    // Posted even when false, so after any detail that passes the shelf check this
                    // LiveData no longer holds its initial null.
                    independentSaleLiveData.postValue(detail.independentSale)
                    if (detail.independentSale) {
                        //独立售卖的，不做后续检测
                        Logger.info(TAG, "独立售卖")
                        liveShow(detail)
                        detail.recommend.relationCourseIds
                        detail.recommend.relationLiveIds
                        return@subscribe
                    }
                    Logger.info(TAG, "非独立售卖")
                    val courseInfo = detail.courseInfo
                    // The paid-course checks need courseInfo. Without it, the player is only told
                    // to refresh its state.
                    if (courseInfo == null) {
                        Logger.info(TAG, "显示封面")
                        //显示封面，不做后续检测
                        val bundle = Bundle()
                        bundle.putString(SEND_MSG_IMG_DETAIL, detail.imgDetail)
                        controller?.refreshPlayState(notify = true)
                        return@subscribe
                    }

                    // A null salesPrice counts as 0.0, so a course with no price is treated as
                    // free. For example, a salesPrice of 0.0 plays, while 9.9 moves on to the
                    // enrollment check.
                    if ((courseInfo.salesPrice ?: 0.0) <= 0) {
                        //非收费（免费），则做后续检测
                        liveShow(detail)
                        return@subscribe
                    }

                    if(courseInfo.performance) {
                        //报名成功
                        if (courseInfo.unlock) {
                            //已解锁
                            Logger.info(TAG, "已解锁")
                            liveShow(detail)
                        } else {
                            Logger.info(TAG, "提示解锁")
                            val bundle = Bundle()
                            bundle.putString(
                                SEND_MSG_OPERATE,
                                OPERATE_SHOW_LIVE_DIALOG
                            )
                            bundle.putString(
                                LIVE_DIALOG_BUNDLE_CONTENT,
                                "章节未解锁，请按顺序完成学习"
                            )
                            bundle.putString(
                                LIVE_DIALOG_BUNDLE_RIGHT,
                                "知道了"
                            )
                            // A copy is sent so that clearing and reusing bundle on the next lines
                            // does not change the Bundle that operate now holds.
                            sendMainValue(Bundle(bundle))
                            bundle.clear()
                            bundle.putString(SEND_MSG_IMG_DETAIL, detail.imgDetail)
                            controller?.refreshPlayState(notify = true)
                            //提示，章节未解锁，请按顺序完成学习
                        }

                    } else {
                        //未报名
                        Logger.info(TAG, "提示购买")
                        val map = HashMap<String, Any>()
                        map[SEND_MSG_OPERATE] = OPERATE_SHOW_LIVE_DIALOG
                        map[LIVE_DIALOG_BUNDLE_CONTENT] = "付费内容，请购买后观看"
                        map[LIVE_DIALOG_BUNDLE_RIGHT] = "去购买"
                        map[LIVE_DIALOG_BUNDLE_LEFT] = "取消"
                        // The right button opens the course detail page (h5DetailUrl followed by
                        // courseId) for a result with JUMP_BUY_REQUEST_CODE, so the activity can
                        // match the result on return. The left button closes the room.
                        map[LIVE_DIALOG_MAP_CLICK_LISTENER] = object : LiveDialogFragment.ClickListener {
                            override fun onRightClick() {
                                NewH5Activity.startForResult(
                                    context,
                                    H5Params(CourseConfig.h5DetailUrl + courseInfo.courseId),
                                    JUMP_BUY_REQUEST_CODE
                                )
                            }

                            override fun onLeftClick() {
                                closeLive()
                            }

                        }
                        sendMainMap(map)
                        // The player state is refreshed right after the dialog is sent, without
                        // waiting for the user's choice.
                        controller?.refreshPlayState(notify = true)
                        //提示，您还未购买课程，请购买课程后学习
                        // 去购买课程
                    }
                }
            }) { e: Throwable ->
                e.printStackTrace()
            }
        )
    }

    /**
     * Builds courseLives from the detail's recommend ids. request0 and request1 each resolve to
     * true and add to the shared recommendItems inside map on an io thread. concatWith runs them
     * one after the other, so lives always come before courses and the two never write the list at
     * the same time. last() waits for both to finish before anything is posted.
     */
    fun requestLivesAndCourses() {
        mRequestLivesAndCourses?.unsubscribe()

        // With no detail or no recommend, nothing is requested and courseLives is not updated.
        val _recommend = liveDetail?.recommend
        if (_recommend != null) {
            val recommendItems = mutableListOf<LiveRecommendBaseItem>()
            val request0: Observable<Boolean> = _recommend.relationLiveIds?.let{
                //判断是否有值，有的话，执行网络请求
                if (it.isNotEmpty()) {
                    ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.apiBaseUrl)
                        .build().create(ILiveNetApiStore::class.java)
                        .requestLives(liveIds = it)
                        .subscribeOn(Schedulers.io())
                        .map { response ->
                            if (response.code == "200") {
                                response.data.list.let {
                                    if (it.isNotEmpty()) {
                                        // The no-argument item acts as the header of the lives
                                        // group and is added only when at least one live came
                                        // back.
                                        recommendItems.add(LiveRecommendLiveItem())
                                    }
                                    for (live in it) {
                                        recommendItems.add(LiveRecommendLiveItem(live))
                                    }
                                }
                            }
                            // Returns true whatever the code, so a non-200 answer just adds no
                            // items rather than failing the chain.
                            true
                        }
                }else {
                    Observable.just(true)
                }
            }?:Observable.just(true)
            val request1 : Observable<Boolean> = _recommend.relationCourseIds?.let{
                //判断是否有值，有的话，执行网络请求
                if (it.isNotEmpty()) {
                    ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.apiBaseUrl).build()
                        .create(ILiveNetApiStore::class.java)
                        .queryCourses(
                            mapOf(
                                "pageNo" to "1",
                                "clientType" to "2",
                                "pageSize" to "10",
                                "courseIds" to _recommend.relationCourseIds
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .map { response ->
                            if (response.code == "200") {
                                response.data.list.let {it2->
                                    if (it2.isNotEmpty()) {
                                        recommendItems.add(LiveRecommendCourseItem())
                                    }
                                    for (course in it2) {
                                        recommendItems.add(LiveRecommendCourseItem(course))
                                    }
                                }
                            }
                            true
                        }
                }else{
                    Observable.just(true)
                }
            }?:Observable.just(true)
            mRequestLivesAndCourses = request0.concatWith(request1)
                .last()
                .subscribe({_:Boolean  ->
                    courseLives.postValue(recommendItems)
                }){
                    // On error, the items gathered so far are still posted; for example, lives
                    // added by request0 remain when the course request fails.
                    Logger.info(TAG, "queryCourses error ")
                    courseLives.postValue(recommendItems)
                }
        }
        mRequestLivesAndCourses?.let { mDisposables.add(it) }
    }

    /**
     * Posts the related courses without a header item. With no detail, no recommend or no
     * relationCourseIds, an empty list is posted at once. A non-200 answer posts an empty list,
     * and a thrown error posts nothing.
     */
    fun requestSendCourseList() {

        val recommendItems = mutableListOf<LiveRecommendBaseItem>()
        liveDetail?.takeIf {
            it.recommend != null
        }?.run {
            liveDetail?.recommend?.relationCourseIds?.run {

            mDisposables.add(ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.apiBaseUrl).build()
                .create(ILiveNetApiStore::class.java)
                .queryCourses(
                    mapOf(
                        "pageNo" to "1",
                        "pageSize" to "10",
                        "courseIds" to liveDetail!!.recommend!!.relationCourseIds
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200") {
                        response.data.list.forEach {
                            recommendItems.add(LiveRecommendCourseItem(it))
                        }
                    }
                    sendRecommendCourseList.postValue(recommendItems)
                }) { e: Throwable ->
                    e.printStackTrace()
                })
                // This return leaves the whole method, so the immediate empty post below is
                // skipped while the request is pending.
                return
            }
        }

        sendRecommendCourseList.postValue(recommendItems)
    }

    /**
     * Books a reservation for the live the controller is playing. On "200", the play info's
     * hasReservation takes response.data, with null counting as false. Whatever the code, the
     * controller then switches to PLAY_STATE_PREVIEW with true; only a thrown error skips that.
     */
    override fun reservation() {
        val map = HashMap<String, String>()
        val _liveId = controller?.playingLiveId() ?: ""
        map[REQUEST_BODY_LIVE_ID] = _liveId

        val retrofit = ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.apiBaseUrl)
            .build()
        mDisposables.add(
            retrofit.create(ILiveNetApiStore::class.java).reservation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val operate = Bundle()
                    if (response.code == "200") {
                        Logger.info(TAG, "reservation success")
                        (controller?.playInfo() as LivePlayInfo?)?.let {
                            it.hasReservation = response.data ?: false
                        }
                        val startTime = liveDetail?.startTime
                        operate.putLong(
                            SEND_MSG_BUNDLE_KEY_START_TIME,
                            LiveTimeUtils.getTimeLongFromServerString(startTime ?: "0")
                        )
                        operate.putBoolean(SEND_MSG_RESERVATION, response.data ?: false)
                    }
                    controller?.changePlayState(PlayState.PLAY_STATE_PREVIEW, true)
                }) { e: Throwable ->
                    e.printStackTrace()
                }
        )
    }

    /**
     * setValue may only be called on the main thread, so other threads go through postValue.
     * postValue delivers later on the main thread and keeps only the last of several pending
     * values.
     */
    fun sendMainValue(msg: Bundle) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            operate.value = msg
        } else {
            operate.postValue(msg)
        }
    }

    /**
     * Same thread rule as sendMainValue, applied to operateMap.
     */
    private fun sendMainMap(map: Map<String, Any>) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            operateMap.value = map
        } else {
            operateMap.postValue(map)
        }
    }

    /**
     * 分享直播间
     */
    override fun shareLive() {
        // Packs the share data for the view. The start time is formatted with the "MM月dd日 HH:mm"
        // pattern in Locale.CHINA through LiveTimeUtils.parseOrDefault. A missing summary or title
        // becomes an empty string, while imgShare and shareUrl may be null.
        val operate = Bundle()
        operate.putString(SEND_MSG_OPERATE, OPERATE_SHARE_LIVE)
        val startTime =
            LiveTimeUtils.parseOrDefault<String>(liveDetail?.startTime) {
                SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(it)
            }
        operate.putString(SEND_MSG_BUNDLE_KEY_START_TIME, startTime)
        operate.putString(SEND_MSG_IMAGE_SHARE, liveDetail?.imgShare)
        operate.putString(SEND_MSG_KEY_SUMMARY, liveDetail?.summary ?: "")
        operate.putString(SEND_MSG_TITLE, liveDetail?.title ?: "")
        operate.putString(SEND_MSG_SHARE_URL, liveDetail?.shareUrl)
        sendMainValue(operate)
    }

    /**
     * 分享直播间,生成截图图片
     */
    fun showBitmapShare() {
        // Differs from shareLive: the time includes the weekday (EEEE), imgDetail is added,
        // shareUrl defaults to "", and title may be null.
        val operate = Bundle()
        operate.putString(SEND_MSG_OPERATE, OPERATE_SHARE_BITMAP_LIVE)

        //格式化分享时间以后传输给视图层数据
        val startTime =
            LiveTimeUtils.parseOrDefault<String>(liveDetail?.startTime) {
                SimpleDateFormat("MM月dd日 EEEE HH:mm", Locale.CHINA).format(it)
            }
        operate.putString(SEND_MSG_BUNDLE_KEY_START_TIME, startTime)
        operate.putString(SEND_MSG_IMAGE_SHARE, liveDetail?.imgShare)
        operate.putString(SEND_MSG_IMG_DETAIL, liveDetail?.imgDetail)
        operate.putString(SEND_MSG_TITLE, liveDetail?.title)

        operate.putString(SEND_MSG_SHARE_URL, liveDetail?.shareUrl ?: "")
        sendMainValue(operate)
    }

    /**
     * 切换全屏状态
     */
    override fun toggleFullScreenState() {
        //切换状态
        isFullScreen = !isFullScreen
        // The flag is flipped before the message is sent, so the observer reads the new
        // isFullScreen value.
        sendMainValue(OPERATE_FULL_SCREEN)
    }

    /**
     * 退出直播间状态
     */
    override fun closeLive() {
        sendMainValue(OPERATE_CLOSE_LIVE)
    }

    override fun report(context: Context) {
        // The context must be an Activity, because the cast would fail otherwise; the report
        // targets the live's actorId.
        reportData(context as Activity)
    }

    /**
     * Loads the report reasons, where success is code 0 rather than the "200" string used
     * elsewhere, and reads data as a map from reason id to label. Ids and labels are filled in the
     * same loop, so dialog position i maps back to uids[i]. Picking an item sends the report with
     * that id and the actorId.
     */
    private fun reportData(mActivity: Activity) {
        val chooseListDialogFragment = ChooseListDialogFragment.newInstance("")
        ApiClient.getReasonItem(ApiParams.NoArgParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _s ->
                //展示下拉列表数据
                if(_s.code != 0) {
                    ToastUtils2.showShortToast(mActivity, _s.msg)
                    return@subscribe
                }
                val s = _s.data as LinkedTreeMap<String, String>
                //声明两个集合用于传值value--key
                val uids = ArrayList<String>()
                val values = ArrayList<String>()
                // LinkedTreeMap iterates in insertion order, so the labels appear in the order the
                // server sent them.
                for ((uid, value) in s) {
                    uids.add(uid)
                    values.add(value)
                }
                chooseListDialogFragment.refreshItems(values)
                chooseListDialogFragment.setItemListener { position: Int ->
                    //需要调用举报接口
                    ApiClient.reportChat(ApiParams.TypeToUidParams(uids[position], liveDetail?.actorId?.toString())).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({ baseBean ->
                            if (baseBean.code == 0) {
                                ToastUtils2.showShortToast(mActivity, "举报成功")
                            } else {
                                ToastUtils2.showShortToast(mActivity, "举报失败")
                            }
                        },
                            { throwable -> ApiClient.handleRequestError(throwable) })
                }
                chooseListDialogFragment.show(
                    mActivity.fragmentManager,
                    chooseListDialogFragment.javaClass.getSimpleName()
                )

            }
            ) { throwable -> ApiClient.handleRequestError(throwable) }
    }

    /**
     * Same flow as the private overload, except the report targets the given uid instead of the
     * live's actorId.
     */
    fun reportData(mActivity: Activity, uid: String) {
        val chooseListDialogFragment = ChooseListDialogFragment.newInstance("")
        ApiClient.getReasonItem(ApiParams.NoArgParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _s ->
                //展示下拉列表数据
                if(_s.code != 0) {
                    ToastUtils2.showShortToast(mActivity, _s.msg)
                    return@subscribe
                }
                val s = _s.data as LinkedTreeMap<String, String>
                //声明两个集合用于传值value--key
                val reasonIds = ArrayList<String>()
                val values = ArrayList<String>()
                for ((reasonId, value) in s) {
                    reasonIds.add(reasonId)
                    values.add(value)
                }
                chooseListDialogFragment.refreshItems(values)
                chooseListDialogFragment.setItemListener { position: Int ->
                    //需要调用举报接口
                    ApiClient.reportChat(ApiParams.TypeToUidParams(reasonIds[position], uid)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({ baseBean ->
                            if (baseBean.code == 0) {
                                ToastUtils2.showShortToast(mActivity, "举报成功")
                            } else {
                                ToastUtils2.showShortToast(mActivity, "举报失败")
                            }
                        },
                            { throwable -> ApiClient.handleRequestError(throwable) })
                }
                chooseListDialogFragment.show(
                    mActivity.fragmentManager,
                    chooseListDialogFragment.javaClass.getSimpleName()
                )

            }
            ) { throwable -> ApiClient.handleRequestError(throwable) }
    }

    /**
     * 返回
     */
    override fun back() {
        sendMainValue(OPERATE_BACK)
    }

    /**
     * 显示不能加群的原因
     */
    override fun showJoinGroupFail() {
        sendMainValue(OPERATE_SHOW_JOIN_GROUP_FAIL)
    }

    override fun showSpeechChoices() {
        sendMainValue(OPERATE_SHOW_SPEECH_CHOICES)
    }

    /**
     * Does nothing, so an interruption from the share dialog has no effect here.
     */
    override fun interrupt() {

    }

    /**
     * Status "2" lifts the ban. The ids are parsed with toLong while the request is built, as in
     * forbidChat, and the result is published as a boolean rather than a message.
     */
    fun unForbidChat(liveId: String, userId: String)  {
        if (unForbidChatSubscription != null) {
            unForbidChatSubscription!!.unsubscribe()
        }
        unForbidChatSubscription = ApiClient.setUserChatForbiddenStatus(liveId.toLong(),userId.toLong(),"2")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                    if (response.code == "200") {
                        unForbidChatLiveData.value = true
                    } else {
                        unForbidChatLiveData.value = false
                    }

            }) { e: Throwable ->
                unForbidChatLiveData.value = false
                e.printStackTrace()
            }
        unForbidChatSubscription?.let {
            mDisposables.add(it)
        }
    }

    /**
     * 详情数据转换为播放信息，没有详情时沿用上一次的播放信息
     */
    private fun liveDetailToDataBean(
        liveDetail: LiveDetailRequestBean?,
        lastBean: LivePlayInfo,
        liveId: String
    ): LivePlayInfo {
        // When the previous chat room id is non-empty and differs from the new one, the controller
        // leaves the old room before the new info is bound.
        if (liveDetail != null) {
            val chatRoomId = lastBean.chatRoomId
            if (!TextUtils.isEmpty(chatRoomId) && chatRoomId != liveDetail.chatRoomId) {
                //聊天室变更，退出旧的聊天室
                controller?.exitChatRoom(chatRoomId)
            }
            // Playback counts as valid when there is no effective time, or when that time is later
            // than now; an effective time an hour ahead gives true, and one an hour past gives
            // false. isValidTime applies the same rule.
            val playbackValid = liveDetail.playbackEffectiveTime == null ||
                    LiveTimeUtils.getTimeLongFromServerString(liveDetail.playbackEffectiveTime) > System.currentTimeMillis()
            val playInfo = LivePlayInfo(
                liveId,
                liveDetail.title,
                liveDetail.imgDetail,
                liveDetail.supportPlayback,
                liveDetail.startTimeCountdown,
                liveDetail.reservation,
                liveDetail.disableScreenshot,
                UserHelper.getInstance().userInfo.uid,
                liveDetail.playbackLink,
                liveDetail.pullStreamInfo?.rtmp ?: "",
                playbackValid,
                liveDetail.chatRoomId
            )
            // A valid previous info passes on its playType, so loading a new detail keeps the
            // previous play type.
            if (!lastBean.isInValid()) {
                playInfo.playType = lastBean.playType
            }
            // The state comes from liveStatus. When that gives PLAYBACK and the previous info is
            // valid, the previous state is kept instead.
            val playState = PlayState.PLAY_STATE_INIT.getPlayState(liveDetail.liveStatus)
            playInfo.playState = playState
            if (playState == PlayState.PLAY_STATE_PLAYBACK && !lastBean.isInValid()) {
                playInfo.playState = lastBean.playState
            }
            return playInfo
        }
        return lastBean
    }

    /**
     * 验证有效期
     */
    private fun isValidTime(effectiveTime: String?): Boolean {
        // A null effective time means the playback never expires.
        if (effectiveTime == null) return true
        return LiveTimeUtils.getTimeLongFromServerString(effectiveTime) > System.currentTimeMillis()
    }

    /**
     * 播放流程处理
     */
    private fun liveShow(detail: LiveDetailRequestBean) {
        // Emits the screenshot and input-panel operations first, then refreshes the player
        // according to liveStatus.
        Logger.info(TAG, "播放流程")
        if (detail.disableScreenshot) {
            Logger.info(TAG, "禁止录屏")
            sendMainValue(OPERATE_DISABLE_SCREENSHOT)
        }
        // The assistant gets the input panel and skips the enableChat check. Everyone else loses
        // the panel, and also loses input when chat is off.
        if (isLiveAssistant()) {
            sendMainValue(OPERATE_ENABLE_INPUT_PANEL)
        } else {
            sendMainValue(OPERATE_DISABLE_INPUT_PANEL)
            if (!detail.enableChat) {
                sendMainValue(OPERATE_DISABLE_INPUT)
            }
        }
        // Status strings are compared ignoring case. A status that matches none of the branches
        // leads to no refresh.
        if ("create".equals(detail.liveStatus, true)) {
            //预览状态
            Logger.info(TAG, "预览状态")
            controller?.refreshPlayState(notify = true)
        } else if ("stop".equals(detail.liveStatus, true)) {
            //结束状态
            Logger.info(TAG, "结束状态")
            // Every path in this branch ends in the same refresh below.
            if (detail.supportPlayback) {
                Logger.info(TAG, "支持回放")
                if (!TextUtils.isEmpty(detail.playbackLink)) {
                    Logger.info(TAG, "配置好回放地址")
                    if (isValidTime(detail.playbackEffectiveTime)) {
                        Logger.info(TAG, "回放地址在有效期")
                    }
                } else {
                    Logger.info(TAG, "没有配置回放地址")
                }
            } else {
                Logger.info(TAG, "不支持回放，结束直播")
            }
            controller?.refreshPlayState(notify = true)
        } else if ("playback".equals(detail.liveStatus, true)) {
            //正在回放
            Logger.info(TAG, "正在回放")
            //判断有效期
            if (isValidTime(detail.playbackEffectiveTime)) {
                Logger.info(TAG, "回放有效期有效")

                // preparePlayback runs before the refresh, and only while the playback time is
                // still valid.
                controller?.preparePlayback()
                controller?.refreshPlayState(notify = true)
            } else {
                Logger.info(TAG, "回放有效期无效")
                controller?.refreshPlayState(notify = true)
            }
        } else if ("start".equals(detail.liveStatus, true)) {
            Logger.info(TAG, "正在播放直播")
            controller?.refreshPlayState(notify = true)
        } else if ("suspend".equals(detail.liveStatus, true)) {
            //直播暂停
            Logger.info(TAG, "直播暂停")
            controller?.refreshPlayState(notify = true)
        }
    }

    /**
     * Wraps an operation name in a new Bundle under SEND_MSG_OPERATE, logs it and dispatches it
     * with the thread rule above.
     */
    private fun sendMainValue(operate: String) {
        Logger.info(TAG, "sendMainValue $operate")
        val msg = Bundle()
        msg.putString(SEND_MSG_OPERATE, operate)
        sendMainValue(msg)
    }

    fun addGroupListener() {
        controller?.addGroupListener()
    }

    fun removeGroupListener() {
        controller?.removeGroupListener()
    }

    fun initLive() {
        controller?.initPlayer()
    }

    //当前数据是否可以使用优惠券
    fun enableCoupon(): Boolean {
        // False until a detail has loaded.
        return liveDetail?.isEnableCoupon ?: false
    }

    /**
     * False until a detail has loaded.
     */
    fun enableInput() = liveDetail?.enableChat ?: false
    /**
     * 当前用户是否为直播助理
     */
    fun isLiveAssistant() = liveDetail?.assistantUid == UserHelper.getInstance().userInfo.uid

    fun joinGroupCheck() {
        controller?.checkJoinGroup(true)
    }

    /**
     * True while the controller's play info is still in PLAY_STATE_INIT. It is false when there is
     * no controller or no play info, because the null state does not equal PLAY_STATE_INIT.
     */
    fun isInValidPlay(): Boolean {
        val info = controller?.playInfo() as LivePlayInfo?
        return info?.playState == PlayState.PLAY_STATE_INIT
    }
}
