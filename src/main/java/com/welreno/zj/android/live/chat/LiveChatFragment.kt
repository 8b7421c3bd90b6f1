/*
 * Shows the chat panel of a live session. It merges two kinds of messages in one adapter: paged
 * history fetched from ApiClient, and messages pushed live by the IM SDK. Each ChatMessageItem
 * wraps either a V2TIMMessage or a TencentHistoryMsgItem, so every tap, long-press and quote
 * handler branches on that inner type. Text, image, coupon (custom type 1001) and course (custom
 * type 1002) payloads each lead to their own preview, H5 page or quote. The presenter drives the
 * fragment through LiveData; its "initChatRoom" operation resets paging, re-registers the IM
 * listener and rebuilds the bottom function buttons from the live status. Outgoing text and custom
 * messages go through LiveChatController, which also holds the current quote.
 */
package com.welreno.zj.android.live.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMTextElem
import com.obtenia.trtc.R as TrtcR
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.course.coursePlay.CourseConfig
import com.welreno.zj.android.dialogfragment.ChooseListDialogFragment
import com.welreno.zj.android.dialogfragment.ForbidChatDialog
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.live.LiveDialogFragment
import com.welreno.zj.android.live.YdlLivePresent
import com.welreno.zj.android.live.bean.CourseItemBean
import com.welreno.zj.android.live.bean.ChatMessageBody
import com.welreno.zj.android.live.bean.QuoteMessage
import com.welreno.zj.android.live.recommend.LiveRecommendCourseItem
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.utils.PermissionUtils2
import com.blankj.utilcode.util.KeyboardUtils
import com.welreno.zj.android.view.popupwindow.MsgPopwindow
import kotlin.jvm.internal.Ref
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull
import analytics.EventTracker
import app.model.TencentHistoryMsgItem
import app.model.TencentImHistoryMsg
import app.model.TIMImage as TimImageContent
import app.model.CustomV2TIMImage as MsgImage
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import engine.GlideEngine
import app.model.CouponInfo
import analytics.GsonUtils as JsonParser
import app.util3.NotificationPermissionHelper
import app.log.AliyunLogReporter
import api.ApiClient
import java.util.Locale
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Most view and helper fields are lateinit and assigned in onViewCreated, so methods such as
 * clearQuoteMessage, quoteMessage and initChatRoom must only run after that.
 */
class LiveChatFragment : Fragment(R.layout.fragment_live_chat) {

    /**
     * Input box that gets focus and the soft keyboard after a message is quoted.
     */
    private lateinit var etInput: EditText
    /**
     * 引用消息布局
     */
    private lateinit var llReferMsg: LinearLayout

    /**
     * 引用消息内容
     */
    private lateinit var tvReferContent: TextView

    /**
     * 清除引用消息按钮
     */
    private lateinit var ibReferDelete: ImageView
    /**
     * Only live assistants see this button; the "enableInputPanel" and "disableInputPanel"
     * operations toggle it later.
     */
    private lateinit var ivAdd: ImageView
    /**
     * Visible when the presenter allows input or the user is a live assistant; the "disableInput"
     * operation hides it.
     */
    private lateinit var inputLayout: View
    private lateinit var rv: RecyclerView
    /**
     * Each item's inner value is either a V2TIMMessage (live) or a TencentHistoryMsgItem
     * (history), and every click handler checks which one it holds.
     */
    lateinit var chatAdapter: LiveChatAdapter
    lateinit var bottomAdapter: BottomFunctionAdapter
    /**
     * Built in onViewCreated; initChatRoom later gives it the group id that sends go to.
     */
    lateinit var inputPanel: LiveChatController
    /**
     * Created on first access by LiveChatPresentProvider, which is given this fragment.
     */
    val viewModel: YdlLivePresent by lazy(LiveChatPresentProvider(this))
    /**
     * Becomes false once a history page returns fewer than 50 raw items; it is also what enables
     * or disables up-fetch on the adapter.
     */
    private var hasMoreHistoryMsg = true
    /**
     * Paging cursor: the offset of the last raw item in the latest history page. A value of 0 asks
     * for the newest page.
     */
    private var latestOffset: Long = 0L
    /**
     * This one list instance is shared with bottomAdapter. initChatRoom clears and refills it in
     * place, then hands it back to the adapter.
     */
    internal val inputFunction = mutableListOf(FunctionType.PICTURE, FunctionType.COUPON, FunctionType.START_LIVE)
    /**
     * Registered with the IM message manager in initChatRoom. It is removed before a new one is
     * registered and again in onDestroyView.
     */
    private lateinit var msgListener: V2TIMAdvancedMsgListener
    /**
     * The last confirmation dialog shown; it is dismissed if still visible before the next one
     * opens.
     */
    private var operaDialog: LiveDialogFragment? = null
    /**
     * Empty-list placeholder. It is attached to the adapter only after a history load leaves the
     * list empty.
     */
    private lateinit var noCommentView: View
    /**
     * Reused across course-list emissions, so later lists replace its data instead of creating a
     * new dialog.
     */
    var recommendCourseDialogFragment: RecommendCourseDialogFragment? = null
    var mMsgPop: BasePopupView? = null
    /**
     * Stops a second observer from being added to sendRecommendCourseList within one view
     * lifecycle; onDestroyView resets it.
     */
    private var courseListObserved = false

    /**
     * Wires the adapter, the click handlers, the presenter observers, the function grid and the
     * input controller. It loads no history itself; loading starts when the presenter posts
     * "initChatRoom", or on up-fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rv = view.findViewById(R.id.rv)
        val dataList = ArrayList<ChatMessageItem>()
        // When the presenter has no coupon list page, the adapter starts with an empty string; the
        // "couponListPage" operation updates it later.
        val coupon = viewModel.couponListPage ?: ""
        chatAdapter = LiveChatAdapter(dataList, couponListPage = coupon)
        chatAdapter.setStartUpFetchPosition(2)
        // Up-fetch asks for the next older page, starting from the cursor saved by the previous
        // load.
        chatAdapter.setUpFetchListener {
            reqHistoryMsg(latestOffset)
        }
        // Short taps are dispatched on the id of the child view that was tapped: the quoted block,
        // the avatar or the message bubble.
        chatAdapter.setOnItemChildClickListener { _, view, position ->
            val item = chatAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.fl_refer_layoutContainer -> {
                    // 点击被引用的消息
                    val message = item.inner
                    var quote: QuoteMessage? = null
                    val deletedMsg: Boolean
                    if (message is V2TIMMessage) {
                        quote = JSON.parseObject(message.cloudCustomData)
                            .getJSONObject("referencedMessage")
                            .toJavaObject(QuoteMessage::class.java)
                        deletedMsg = chatAdapter.isDeletedMsg(quote.body!!.random)
                    } else if (message is TencentHistoryMsgItem) {
                        quote = JSON.parseObject(message.customData)
                            .getJSONObject("referencedMessage")
                            .toJavaObject(QuoteMessage::class.java)
                        // History items also carry a server flag saying their referenced message
                        // was deleted; either that flag or the adapter's set suppresses the tap.
                        deletedMsg = message.isDeleteReference || chatAdapter.isDeletedMsg(quote!!.body!!.random)
                    } else {
                        deletedMsg = false
                    }
                    if (!deletedMsg) {
                        val body = quote!!.body!!
                        // The elemType codes match those written by quoteMessage: 1 is text, 2 is
                        // custom, 3 is image.
                        when (body.elemType) {
                            1 -> {
                                PreviewReferMsgActivity.start(requireActivity(), body.textElem?.text)
                            }

                            2 -> {
                                val customData = body.customData
                                // customData holds the coupon or course JSON that quoteMessage
                                // copied from the original envelope.
                                when (body.customType) {
                                    1001 -> {
                                        val couponInfo = JSON.parseObject(customData, CouponInfo::class.java)
                                        NewH5Activity.start(context, H5Params(couponInfo.couponReceivePage))
                                    }

                                    1002 -> {
                                        val course = JSON.parseObject(customData, CourseItemBean::class.java)
                                        val clientTypes = course.clientTypes
                                        // A course opens only when clientTypes contains 2, the
                                        // same client type that removeNoSupportMsg requires. A
                                        // missing or empty list shows a toast instead.
                                        if (!clientTypes.isNullOrEmpty() && clientTypes.contains(2)) {
                                            NewH5Activity.start(
                                                context,
                                                H5Params(
                                                    CourseConfig.courseDetailUrl + course.id + "?liveId=" + viewModel.liveId
                                                )
                                            )
                                        } else {
                                            ToastUtils.showShort("无法查看该课程")
                                        }
                                    }
                                }
                            }

                            3 -> {
                                requireActivity().startActivity(
                                    Intent(requireActivity(), PicPreviewActivity::class.java).apply {
                                        // Opens the quote's big image URL; quoteMessage sets the
                                        // big and small image to the same object.
                                        putExtra("url", body.bigImage?.url)
                                    }
                                )
                            }
                        }
                    }
                }

                R.id.ivAvatar -> {
                    val message = item.inner
                    // The sender id comes from sender on live messages and from fromAccount on
                    // history items.
                    val sender = when (message) {
                        is V2TIMMessage -> message.sender
                        is TencentHistoryMsgItem -> message.fromAccount
                        else -> null
                    }
                    // Only an assistant can open the ban settings, and not for the assistant's own
                    // messages. The result comes back through userChatForbiddenInfoLiveData, which
                    // shows ForbidChatDialog.
                    if (sender != null && viewModel.isLiveAssistant() && viewModel.assistantUid != sender) {
                        viewModel.getUserChatForbiddenInfo(viewModel.liveId, sender)
                    }
                }

                R.id.layoutContainer -> {
                    val message = item.inner
                    if (message is V2TIMMessage) {
                        // A live message's deletion key is the numeric suffix of its msgID; see
                        // getMsgIdSuffix.
                        if (chatAdapter.isDeletedMsg(getMsgIdSuffix(message.msgID))) {
                            return@setOnItemChildClickListener
                        }
                        // Any elemType other than 1 or 3 is treated as custom: its bytes are
                        // decoded as UTF-8 JSON of the form {"type": ..., "data": "<payload
                        // JSON>"}.
                        when (message.elemType) {
                            1 -> {
                                PreviewReferMsgActivity.start(requireActivity(), message.textElem.text)
                            }

                            3 -> {
                                val imageList = message.imageElem.imageList
                                if (!imageList.isNullOrEmpty()) {
                                    requireActivity().startActivity(
                                        Intent(requireActivity(), PicPreviewActivity::class.java).apply {
                                            putExtra("url", imageList.first().url)
                                        }
                                    )
                                }
                            }

                            else -> {
                                val data = message.customElem.data
                                val dataJson = JSON.parseObject(String(data, Charsets.UTF_8))
                                val type = dataJson.getIntValue("type")
                                val dataStr = dataJson.getString("data")
                                // Only coupon (1001) and course (1002) payloads react. Course taps
                                // are also reported as "course_click", with part "live_detail_" +
                                // liveId.
                                if (type == 1001) {
                                    val couponInfo = JSON.parseObject(dataStr, CouponInfo::class.java)
                                    NewH5Activity.start(context, H5Params(couponInfo.couponReceivePage))
                                } else if (type == 1002) {
                                    val course = JSON.parseObject(dataStr, CourseItemBean::class.java)
                                    NewH5Activity.start(
                                        context,
                                        H5Params("${CourseConfig.courseDetailUrl}${course?.id}?liveId=${viewModel.liveId}")
                                    )
                                    EventTracker.trackEvent(
                                        "course_click", hashMapOf(
                                            "part" to "live_detail_" + viewModel.liveId,
                                            "position" to "chat",
                                            "element" to "course",
                                            "doctor_id" to "",
                                            "course_id" to course.id,
                                            "type" to "课程"
                                        )
                                    )
                                }
                            }
                        }
                    } else if (message is TencentHistoryMsgItem) {
                        // A history item counts as deleted if the server marked it or the
                        // adapter's set holds its random value.
                        if (chatAdapter.isDeletedMsg(message.random) || message.isDelete) {
                            return@setOnItemChildClickListener
                        }
                        // Only the first body element is inspected; the non-null assertion means
                        // an item with a null body throws here.
                        val msg = message.msgBody!![0]
                        when (msg.msgType) {
                            "TIMCustomElem" -> {
                                // The custom payload is a string under "Data" holding the same
                                // type and data envelope that live messages use.
                                val data = msg.msgContent?.getAsJsonPrimitive("Data")?.asString
                                val dataJson = JSON.parseObject(data)
                                val type = dataJson.getIntValue("type")
                                val dataStr = dataJson.getString("data")
                                if (type == 1001) {
                                    val couponInfo = JSON.parseObject(dataStr, CouponInfo::class.java)
                                    NewH5Activity.start(context, H5Params(couponInfo.couponReceivePage))
                                } else if (type == 1002) {
                                    val course = JSON.parseObject(dataStr, CourseItemBean::class.java)
                                    NewH5Activity.start(
                                        context,
                                        H5Params("${CourseConfig.courseDetailUrl}${course?.id}?liveId=${viewModel.liveId}")
                                    )
                                    EventTracker.trackEvent(
                                        "course_click", hashMapOf(
                                            "part" to "live_detail_" + viewModel.liveId,
                                            "position" to "chat",
                                            "element" to "course",
                                            "doctor_id" to "",
                                            "course_id" to course.id,
                                            "type" to "课程"
                                        )
                                    )
                                }
                            }

                            "TIMTextElem" -> {
                                PreviewReferMsgActivity.start(
                                    requireActivity(),
                                    msg.msgContent?.getAsJsonPrimitive("Text")?.asString
                                )
                            }

                            "TIMImageElem" -> {
                                // The content object is re-serialized with Gson and parsed as
                                // TimImageContent. The first entry of imageInfoArray supplies the
                                // URL, which may be null and is passed to the preview as is.
                                val json = if (msg.msgContent != null) Gson().toJson(msg.msgContent) else ""
                                val imageInfo = JsonParser.fromJson(json, TimImageContent::class.java)
                                    .imageInfoArray.firstOrNull()
                                val url = imageInfo?.url
                                requireActivity().startActivity(
                                    Intent(requireActivity(), PicPreviewActivity::class.java).apply {
                                        putExtra("url", url)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        // Long press first collects the sender, a sequence number and the deleted state, then acts
        // by view id. It always returns true, so the press never falls through to a short tap.
        chatAdapter.setOnItemChildLongClickListener { _, view, position ->
            val item = chatAdapter.getItem(position)
            if (item != null) {
                var msgFromAccount: String? = null
                var msgSeq = -1L
                var isDeleted = false
                val message = item.inner
                if (message is V2TIMMessage) {
                    msgFromAccount = message.sender
                    msgSeq = message.seq
                    isDeleted = chatAdapter.isDeletedMsg(getMsgIdSuffix(message.msgID))
                } else if (message is TencentHistoryMsgItem) {
                    msgFromAccount = message.fromAccount
                    // For history items the server offset is used as the sequence number; a null
                    // offset throws here.
                    msgSeq = message.offset!!
                    isDeleted = message.isDelete || chatAdapter.isDeletedMsg(message.random)
                }
                when (view.id) {
                    // Avatar long press offers a report or cancel chooser; choosing index 0
                    // reports the sender, or "" if no sender is known.
                    R.id.ivAvatar -> {
                        val fragment = ChooseListDialogFragment.newInstance("")
                        fragment.setItems(mutableListOf("举报", "取消"))
                        fragment.setItemListener { which ->
                            if (which == 0) {
                                viewModel.reportData(requireActivity(), msgFromAccount ?: "")
                            }
                        }
                        // Shown through the activity's framework fragmentManager, not the support
                        // manager used by the other dialogs.
                        fragment.show(requireActivity().fragmentManager, requireActivity().javaClass.simpleName)
                    }

                    R.id.layoutContainer -> {
                        if (!isDeleted) {
                            // Deleted messages get no menu. The popup is anchored to the bubble,
                            // lets touches pass through and is destroyed on dismiss.
                            mMsgPop = XPopup.Builder(requireActivity())
                                .isTouchThrough(true)
                                .isDestroyOnDismiss(true)
                                .atView(view)
                                .hasShadowBg(false)
                                .asCustom(
                                    MsgPopwindow(requireActivity(), viewModel.isLiveAssistant(), MessageMenuCallback(this, item,
                                        Ref.LongRef().also { it.element = msgSeq }, Ref.ObjectRef<String?>().also { it.element = msgFromAccount }))
                                )
                                .show()
                        }
                    }
                }
            }
            true
        }
        // 显示禁言设置弹窗
        viewModel.userChatForbiddenInfoLiveData.observe(viewLifecycleOwner) { info ->
            ForbidChatDialog(
                viewModel.liveId,
                info.userId.toString(),
                info.nickName,
                info.userType,
                info.isBanned,
                ForbidChatCallback(this, info)
            ).showNow(requireActivity().supportFragmentManager, "ForbidChat")
        }
        // An empty or blank result string shows no toast.
        viewModel.forbidChatLiveData.observe(viewLifecycleOwner) {
            if (it.isNotBlank()) {
                ToastUtils.showShort(it)
            }
        }
        viewModel.unForbidChatLiveData.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("解除禁言成功")
            } else {
                ToastUtils.showShort("解除禁言失败，请稍后重试")
            }
        }
        viewModel.deleteLiveChatMsgLiveData.observe(viewLifecycleOwner) {
            if (it) {
                ToastUtils.showShort("消息删除成功")
            } else {
                ToastUtils.showShort("消息删除失败，请稍后重试")
            }
        }
        // Looked up once here so that both operate observers and the initial setup can change its
        // visibility.
        val tvGetCoupon = view.findViewById<ImageView>(R.id.ivGetCoupon)
        // First of two observers on the same operate LiveData; each one reads the "operate" key
        // and ignores the values the other one handles.
        viewModel.operate.observe(viewLifecycleOwner) { bundle ->
            when (bundle.getString("operate")) {
                "couponListPage" -> {
                    chatAdapter.couponListPage = viewModel.couponListPage ?: ""
                }

                "changeLiveId" -> {
                    tvGetCoupon.visibility = if (viewModel.enableCoupon()) View.VISIBLE else View.GONE
                }
            }
        }
        rv.adapter = chatAdapter
        rv.layoutManager = LinearLayoutManager(context)
        // Inflated with rv as parent but not attached; reqHistoryMsg installs it only when the
        // adapter is still empty after a load.
        noCommentView = layoutInflater.inflate(R.layout.list_text_empty_view, rv, false)
        noCommentView.findViewById<ImageView>(R.id.iv_pic).run {
            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_no_content))
        }
        noCommentView.findViewById<TextView>(TrtcR.id.tv_content).run {
            text = "还没有人发言哦~"
        }
        // Turning the switch on filters the list to the main speaker, whose id initChatRoom sets
        // to assistantUid.
        view.findViewById<SwitchMaterial>(R.id.btnSwitch).apply {
            setOnCheckedChangeListener { _, isChecked ->
                chatAdapter.enableOnlyShowMainSpeaker(isChecked)
            }
        }
        etInput = view.findViewById(R.id.etInput)
        llReferMsg = view.findViewById(R.id.ll_refer_msg)
        tvReferContent = view.findViewById(R.id.tv_refer_content)
        ibReferDelete = view.findViewById(R.id.ib_refer_delete)

        ivAdd = view.findViewById(R.id.ivAdd)
        // Starting visibility. initChatRoom recomputes this and inputLayout once the room's status
        // is known.
        ivAdd.visibility = if (viewModel.isLiveAssistant()) View.VISIBLE else View.GONE
        inputLayout = view.findViewById(R.id.inputLayout)
        inputLayout.visibility = if (viewModel.enableInput() || viewModel.isLiveAssistant()) View.VISIBLE else View.GONE
        val mFuncFl = view.findViewById<RecyclerView>(R.id.rvInputFunction)
        tvGetCoupon.run {
            visibility = if (viewModel.enableCoupon()) View.VISIBLE else View.GONE
            setOnClickListener {
                // Opens the coupon list page as the presenter holds it at the time of the tap.
                NewH5Activity.start(this@LiveChatFragment.context, H5Params(viewModel.couponListPage))
            }
        }

        ibReferDelete.setOnClickListener {
            clearQuoteMessage()
        }

        // Four function buttons per row.
        mFuncFl.layoutManager = GridLayoutManager(context, 4)
        bottomAdapter = BottomFunctionAdapter(inputFunction)
        bottomAdapter.setOnItemClickListener { adapter, _, position ->
            when (adapter.getItem(position) as? FunctionType) {
                FunctionType.PICTURE -> {
                    checkPermissionBeforeSelectImage()
                }

                FunctionType.COUPON -> {
                    val fragment = CouponDialogFragment()
                    val bundle = Bundle()
                    // The coupon dialog reads the live id from its arguments; the id comes from
                    // the presenter's controller and may be null.
                    bundle.putString("liveId", viewModel.controller?.getLiveId())
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager, "CouponDialogFragment")
                }

                FunctionType.COURSE_RECOMMEND -> {
                    // The list is requested on every tap. Only the first tap in a view lifecycle
                    // subscribes; each emission keeps only the LiveRecommendCourseItem entries and
                    // shows the reused dialog.
                    viewModel.requestSendCourseList()
                    if (courseListObserved) return@setOnItemClickListener
                    courseListObserved = true
                    viewModel.sendRecommendCourseList.observe(viewLifecycleOwner) { dataList ->
                        val list = dataList.filterIsInstance<LiveRecommendCourseItem>()
                                as MutableList<LiveRecommendCourseItem>
                        if (recommendCourseDialogFragment == null) {
                            recommendCourseDialogFragment = RecommendCourseDialogFragment(list)
                        } else {
                            recommendCourseDialogFragment!!.setData(list)
                        }
                        recommendCourseDialogFragment!!.showFragment(
                            this,
                            recommendCourseDialogFragment,
                            "CouponDialogFragment"
                        )
                    }
                }

                FunctionType.START_LIVE -> {
                    // Each live-state button opens a confirmation; the matching state action runs
                    // only when the dialog listener fires. "等下再说" is passed as the right text and
                    // "确定" as the left text.
                    operateDialogTip("确定直播准备就绪，立即开始？", "等下再说", "确定", "startLive", PlayingStateAction(this))
                }

                FunctionType.STOP_LIVE -> {
                    operateDialogTip("确定结束直播？", "等下再说", "确定", "stopLive", EndStateAction(this))
                }

                FunctionType.PAUSE_LIVE -> {
                    operateDialogTip("确定暂停直播？", "等下再说", "确定", "pauseLive", PausedStateAction(this))
                }

                FunctionType.CONTINUE_LIVE -> {
                    operateDialogTip("确定继续直播？", "等下再说", "确定", "continueLive", RestoreStateAction(this))
                }

                else -> {
                }
            }
        }
        mFuncFl.adapter = bottomAdapter

        // The controller binds the add button, the input box, the quote bar, the function grid and
        // the list. Send failures are reported through SendFailureCallback.
        inputPanel = LiveChatController(chatAdapter, SendFailureCallback(this)).apply {
            bindAddButton(ivAdd)
            bindEditText(etInput)
            setReferenceView(llReferMsg, tvReferContent)
            setFunctionArea(mFuncFl)
            bindRecyclerView(rv)
        }
        // Assumes the hosting activity is a BaseActivity; any other host throws a
        // ClassCastException on this cast.
        inputPanel.observeKeyboard(activity?.window?.decorView, requireActivity() as BaseActivity)

        viewModel.operate.observe(viewLifecycleOwner) { bundle ->
            when (bundle.getString("operate") ?: "") {
                "disableInput" -> {
                    inputLayout.visibility = View.GONE
                }

                "initChatRoom" -> {
                    // Resets paging to the newest page and empties the list before initChatRoom
                    // loads it, so a room switch does not mix old and new messages.
                    latestOffset = 0L
                    hasMoreHistoryMsg = true
                    chatAdapter.setNewData(ArrayList())
                    initChatRoom()
                }

                "disableInputPanel" -> {
                    ivAdd.visibility = View.GONE
                }

                "enableInputPanel" -> {
                    ivAdd.visibility = View.VISIBLE
                }

                "enableCoupon" -> {
                    tvGetCoupon.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Unregisters the IM listener only if initChatRoom ever ran. Resetting the flag lets the next
     * view subscribe again, because its observer was tied to the old view's lifecycle.
     */
    override fun onDestroyView() {
        if (::msgListener.isInitialized) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        }
        courseListObserved = false
        super.onDestroyView()
    }

    /**
     * Asks for storage and media permissions, explaining why in a dialog. The outcome goes to
     * SelectImagePermissionCallback.
     */
    private fun checkPermissionBeforeSelectImage() {
        val permissionConfig = NotificationPermissionHelper.buildPermissionList()
        PermissionUtils2.checkPermissionListWithDialog(
            requireActivity(),
            "使用发送图片消息功能需要您授权存储(媒体/文件)权限用于相册选图",
            "请先到应用设置中开启存储(媒体/文件)权限以保证发送图片消息功能正常",
            SelectImagePermissionCallback(this),
            permissionConfig
        )
    }


    /**
     * 初始化聊天室
     */
    private fun initChatRoom() {
        // Everything here depends on presenter values for the current room: chat room id,
        // assistant id and live status.
        val liveGroupId = viewModel.chatRoomId

        //设置群组ID，主播标识
        inputPanel.setGroupId(liveGroupId)
        chatAdapter.mainSpeakerId = viewModel.assistantUid
        // Any listener left from a previous room is removed before a new one bound to this group
        // id is added, so pushes from the old group stop reaching the list.
        if (::msgListener.isInitialized) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        }
        msgListener = ChatMessageListener(liveGroupId, this)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
        // Callers reset latestOffset to 0 first, so this call loads the newest page.
        reqHistoryMsg(latestOffset)
        //设置底部按钮
        val liveStatus = viewModel.liveStatus
        // Status is matched case-insensitively with Locale.ROOT. A null or unknown status leaves
        // inputFunction as it was.
        when (liveStatus?.lowercase(Locale.ROOT)) {
            "start" -> {
                inputFunction.clear()
                inputFunction.addAll(started)
                if (viewModel.enableCoupon()) {
                    // The coupon button goes at index 1, right after PICTURE. For example, "start"
                    // with coupons enabled gives PICTURE, COUPON, PAUSE_LIVE, STOP_LIVE.
                    inputFunction.add(1, FunctionType.COUPON)
                }
            }

            "suspend" -> {
                inputFunction.clear()
                inputFunction.addAll(paused)
                if (viewModel.enableCoupon()) {
                    inputFunction.add(1, FunctionType.COUPON)
                }
            }

            "stop" -> {
                // The template lists are copied into inputFunction with addAll, so later inserts
                // never change the shared companion lists.
                inputFunction.clear()
                inputFunction.addAll(stop)
                if (viewModel.enableCoupon()) {
                    inputFunction.add(1, FunctionType.COUPON)
                }
            }

            "create" -> {
                inputFunction.clear()
                inputFunction.addAll(notStart)
                if (viewModel.enableCoupon()) {
                    inputFunction.add(1, FunctionType.COUPON)
                }
            }
        }

        // 添加推荐课程按钮
        if (!inputFunction.contains(FunctionType.COURSE_RECOMMEND)) {
            inputFunction.add(FunctionType.COURSE_RECOMMEND)
        }
        bottomAdapter.setNewData(inputFunction)
        val enableInput = viewModel.enableInput()
        // Repeats the onViewCreated visibility rules with the presenter state of the new room.
        inputLayout.visibility = if (enableInput || viewModel.isLiveAssistant()) View.VISIBLE else View.GONE
        ivAdd.visibility = if (viewModel.isLiveAssistant()) View.VISIBLE else View.GONE
    }

    /**
     * Loads one page of up to 50 messages on the io scheduler and handles it on the main thread.
     * Only older-page loads (offset not 0) mark the adapter as up-fetching; success and error both
     * clear the flag.
     */
    private fun reqHistoryMsg(offset: Long) {
        if (offset != 0L) {
            chatAdapter.isUpFetching = true
        }
        ApiClient.getLiveChatHistory(viewModel.controller?.getLiveId(), offset, 50)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (chatAdapter.isUpFetching) {
                    chatAdapter.isUpFetching = false
                }
                if (it.code == "200") {
                    // Unsupported messages are filtered out for display, but the paging decisions
                    // below use the raw page.
                    var tencentHistoryMsgItems: kotlin.collections.List<TencentHistoryMsgItem> = it.data
                    if (tencentHistoryMsgItems.isNotEmpty()) {
                        //移除不支持的消息
                        tencentHistoryMsgItems = tencentHistoryMsgItems.filter { item ->
                            removeNoSupportMsg(item.msgBody)
                        }
                    }
                    // For example, 50 raw items with 3 filtered out adds 47 rows, but the flag
                    // stays true because the raw page size reached 50.
                    hasMoreHistoryMsg = it.data.size >= 50
                    chatAdapter.setUpFetchEnable(hasMoreHistoryMsg)
                    // The next cursor is the offset of the last raw item, even when that item was
                    // filtered out.
                    it.data.lastOrNull()?.offset?.let { value ->
                        latestOffset = value.toLong()
                    }
                    if (tencentHistoryMsgItems.isNotEmpty()) {
                        // The page is reversed before being inserted at position 0, so the page's
                        // last item ends up at the very top, above the rows already shown.
                        chatAdapter.addData(0, tencentHistoryMsgItems.map { item ->
                            ChatMessageItem(item)
                        }.reversed())
                        //addData(0, list) 不会触发滚动
                        if (offset == 0L) {
                            scrollToBottom()
                        }
                    }
                    // The empty view is attached only when nothing at all is shown, not merely
                    // when this page was empty.
                    if (chatAdapter.data.size == 0)
                        chatAdapter.emptyView = noCommentView
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }, {
                it.printStackTrace()
                if (chatAdapter.isUpFetching) {
                    chatAdapter.isUpFetching = false
                }
            })
    }

    /**
     * 过滤掉不支持的消息
     */
    private fun removeNoSupportMsg(msgBody: List<TencentImHistoryMsg>?): Boolean {
        if (msgBody.isNullOrEmpty()) return false
        if (msgBody[0].msgType == "TIMCustomElem") {
            val data = msgBody[0].msgContent?.getAsJsonPrimitive("Data")?.asString
            val dataJson = JSON.parseObject(data)
            if (dataJson.getIntValue("type") == 1002) {
                val data = dataJson.getJSONObject("data")
                val clientTypes = data.getJSONArray("clientTypes")
                if (clientTypes.isNullOrEmpty()) {
                    return false
                }
                // 移动端必须在数组中
                return clientTypes.contains(2)
            }
        }
        return true
    }

    private fun scrollToBottom() {
        // Places the last adapter position at the top edge of the list, with offset 0.
        val layManager = rv.layoutManager as LinearLayoutManager
        layManager.scrollToPositionWithOffset(chatAdapter.itemCount - 1, 0)
    }

    /**
     * Opens the gallery for up to 9 images loaded through Glide. The selection is delivered to
     * ImageResultCallback.
     */
    fun selectImage() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(9)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(ImageResultCallback(this))
    }


    /**
     * Clears the preview text, hides the quote bar and drops the controller's reference, so the
     * next message is sent without a quote.
     */
    fun clearQuoteMessage() {
        tvReferContent.text = ""
        llReferMsg.setGoneIfNotNull()
        inputPanel.setReferenceMsg(null)
    }

    /**
     * Returns the part of msgID after its last '-' as a Long; for example "abc-7-12345" gives
     * 12345, and an id with no dash is parsed whole. A null or blank id gives "", and toLong
     * throws NumberFormatException for that or any other non-numeric suffix.
     */
    fun getMsgIdSuffix(msgID: String?): Long {
        val suffix = if (!msgID.isNullOrBlank()) {
            msgID.substring(msgID.lastIndexOf("-") + 1, msgID.length)
        } else {
            ""
        }
        return suffix.toLong()
    }

    /**
     * Only one confirmation dialog is kept at a time. The tag is used only as the fragment tag
     * when showing, and the action runs when the dialog's close callback fires. build may return
     * null, in which case nothing is shown.
     */
    private fun operateDialogTip(
        content: String,
        rightText: String,
        leftText: String,
        tag: String,
        action: () -> Unit
    ) {
        if (operaDialog?.isVisible == true) {
            operaDialog?.dismiss()
        }
        val fragment = LiveDialogFragment.Builder()
            .setContent(content)
            .setRightText(rightText)
            .setLeftText(leftText)
            .setListener(DialogCloseCallback { action() })
            .build()
        operaDialog = fragment
        fragment?.show(requireActivity().supportFragmentManager, tag)
    }

    /**
     * 引用消息
     */
    fun quoteMessage(message: Any) {
        val quote = QuoteMessage()
        val body = ChatMessageBody()
        var content = ""
        if (message is V2TIMMessage) {
            // For live messages elemType 1 is text, 2 is custom and 3 is image. Other types still
            // copy elemType, nickname and ids, but no content.
            when (message.elemType) {
                1 -> {
                    content = message.nickName + "：" + message.textElem.text
                    val elem = V2TIMTextElem()
                    elem.text = message.textElem.text
                    body.textElem = elem
                }

                2 -> {
                    val data = message.customElem.data
                    if (data != null) {
                        val dataJson = JSON.parseObject(String(data, Charsets.UTF_8))
                        val type = dataJson.getIntValue("type")
                        val dataStr = dataJson.getString("data")
                        if (type == 1001) {
                            val couponInfo = JSON.parseObject(dataStr, CouponInfo::class.java)
                            content = "[优惠券]" + (couponInfo.name ?: "优惠券")
                        } else if (type == 1002) {
                            val course = JSON.parseObject(dataStr, CourseItemBean::class.java)
                            content = "[课程]" + (course.title ?: "课程")
                        }
                        // Custom types other than 1001 and 1002 produce a preview of just the
                        // nickname and separator, but their type and raw data are still copied
                        // into the body.
                        content = message.nickName + "：" + content
                        body.customType = type
                        body.customData = dataStr
                    }
                }

                3 -> {
                    content = message.nickName + "：[图片]"
                    // Takes the first image's URL, so an empty image list throws; the same image
                    // object fills both the big and small slots.
                    val url = message.imageElem.imageList.first().url
                    val image = MsgImage(url)
                    body.bigImage = image
                    body.smallImage = image
                }
            }
            body.elemType = message.elemType
            body.nickName = message.nickName
            // A blank nickname is not an error; it is logged with the current user's uid, and the
            // quote is still set.
            if (body.nickName.isBlank()) {
                AliyunLogReporter.getInstance().addConsultantLog(
                    "LIVE",
                    "引用发送即时消息昵称：" + UserHelper.getInstance().getUser().userInfo.uid
                )
            }
            body.faceURL = message.faceUrl
            // random is derived from the msgID suffix so it matches the key isDeletedMsg checks.
            body.random = getMsgIdSuffix(message.msgID)
            quote.seq = message.seq
            quote.body = body
            inputPanel.setReferenceMsg(quote)
        } else if (message is TencentHistoryMsgItem) {
            val msgBody = message.msgBody
            // For history items the nickname and avatar come from the "nickname" and "header"
            // fields of customData, defaulting to "".
            val customJson = JSON.parseObject(message.customData)
            val nickName = customJson?.getString("nickname") ?: ""
            // Only single-element bodies become a quote. Other bodies set no reference, but the
            // quote bar is still shown below with empty content.
            if (msgBody != null && msgBody.size == 1) {
                val msg = msgBody[0]
                content = when (msg.msgType) {
                    "TIMCustomElem" -> {
                        val data = msg.msgContent?.getAsJsonPrimitive("Data")?.asString
                        if (data != null) {
                            val dataJson = JSON.parseObject(data)
                            val type = dataJson.getIntValue("type")
                            val dataStr = dataJson.getString("data")
                            val text = when (type) {
                                1001 -> {
                                    val couponInfo = JSON.parseObject(dataStr, CouponInfo::class.java)
                                    "[优惠券]" + (couponInfo.name ?: "优惠券")
                                }

                                1002 -> {
                                    val course = JSON.parseObject(dataStr, CourseItemBean::class.java)
                                    "[课程]" + (course.title ?: "课程")
                                }

                                else -> ""
                            }
                            // The elemType codes set here (2, 1, 3) match the live path, so quotes
                            // read back uniformly in the quote-tap handler.
                            body.elemType = 2
                            body.customType = type
                            body.customData = dataStr
                            "$nickName：$text"
                        } else {
                            ""
                        }
                    }

                    "TIMTextElem" -> {
                        val text = msg.msgContent?.getAsJsonPrimitive("Text")?.asString
                        body.elemType = 1
                        val elem = V2TIMTextElem()
                        elem.text = text
                        body.textElem = elem
                        "$nickName：$text"
                    }

                    "TIMImageElem" -> {
                        // Null content is passed as "" to the parser; the image URL may be null
                        // when nothing parses or the info array is empty.
                        val imageContent = JSON.parseObject(
                            if (msg.msgContent == null) "" else Gson().toJson(msg.msgContent),
                            TimImageContent::class.java
                        )
                        val imageInfo = imageContent?.imageInfoArray?.firstOrNull()
                        body.elemType = 3
                        val image = MsgImage(imageInfo?.url)
                        body.bigImage = image
                        body.smallImage = image
                        "$nickName：[图片]"
                    }

                    else -> ""
                }
                body.nickName = nickName
                if (body.nickName.isBlank()) {
                    AliyunLogReporter.getInstance().addConsultantLog(
                        "LIVE",
                        "引用发送历史消息昵称：" + UserHelper.getInstance().getUser().userInfo.uid
                    )
                }
                body.faceURL = customJson?.getString("header") ?: ""
                body.random = message.random
                // The server offset serves as the quote's seq; a missing offset becomes 0.
                quote.seq = message.offset ?: 0L
                quote.body = body
                inputPanel.setReferenceMsg(quote)
            }
        }
        // The keyboard is shown after a 500 ms delay, after prepareInput has set up the input
        // area.
        inputPanel.prepareInput()
        etInput.postDelayed({ KeyboardUtils.showSoftInput(etInput) }, 500L)
        tvReferContent.text = content
        llReferMsg.setVisibleIfNotNull()
    }

    /**
     * 发送优惠券消息
     */
    internal fun sendCoupon(json: CouponInfo) {
        // The envelope is {"type":1001,"data":"<coupon JSON>"}, with data itself a JSON string;
        // this is the shape the tap handlers read back with getString("data").
        val gsonMap =
            mapOf<String, Any?>("type" to 1001, "data" to JSON.toJSONString(json))
        val sendMsg = JSON.toJSONString(gsonMap)
        val data = sendMsg.toByteArray(Charsets.UTF_8)
        // Sent as UTF-8 bytes through the controller with a send callback that does nothing on
        // completion.
        inputPanel.sendCustomMessage(data, inputPanel.createSendCallback {})
    }

    /**
     * 发送课程消息
     */
    internal fun sendCourse(json: CourseItemBean?) {
        // A null course shows a toast and sends nothing.
        if (json == null) {
            ToastUtils.showShort("课程不存在")
            return
        }
        val gsonMap =
            mapOf<String, Any?>("type" to 1002, "data" to JSON.toJSONString(json))
        val sendMsg = JSON.toJSONString(gsonMap)
        val data = sendMsg.toByteArray(Charsets.UTF_8)
        inputPanel.sendCustomMessage(data, inputPanel.createSendCallback {})
    }

    companion object {
        private const val TAG = "livechat"

        /**
         * 底部功能按钮组
         */
        private val notStart: MutableList<FunctionType> = mutableListOf(FunctionType.PICTURE, FunctionType.START_LIVE)
        val started: MutableList<FunctionType> = mutableListOf(
            FunctionType.PICTURE,
            FunctionType.PAUSE_LIVE,
            FunctionType.STOP_LIVE
        )
        val paused: MutableList<FunctionType> = mutableListOf(
            FunctionType.PICTURE,
            FunctionType.CONTINUE_LIVE,
            FunctionType.STOP_LIVE
        )
        val stop: MutableList<FunctionType> = mutableListOf(FunctionType.PICTURE, FunctionType.START_LIVE)
    }
}
