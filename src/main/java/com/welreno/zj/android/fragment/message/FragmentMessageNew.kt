package com.welreno.zj.android.fragment.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import api.ApiClient
import app.assistant.MsgTabSelectEvent
import app.chat.ChatSessionController
import app.dialog.PhonePerformanceDialog
import app.event4.MsgPushEvent
import app.event4.ProgressEvent
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.welreno.uikit.api.NimUIKit
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.account_setting.TalkSettingActivity
import com.welreno.zj.android.activity.ai.AIAssistantSettingActivity
import com.welreno.zj.android.activity.notifications.NotificationsSettingActivity
import com.welreno.zj.android.databinding.FragmentMessageNewBinding
import com.welreno.zj.android.databinding.ViewPrivateChatMoreBinding
import com.welreno.zj.android.im_ydl.MsgReceiver
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.permission.BackgroudPermissionSetActivity
import com.welreno.zj.android.permission.PermissionsUtils
import com.welreno.zj.android.utils.DeviceInfoUtils
import com.welreno.zj.android.utils.NetApiStore
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.utils.UserManager
import de.greenrobot.event.EventBus
import notice.RefreshMessageEvent
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 消息 tab: the notices (通知), the interactions (互动) and the private chats (私聊), switched from
 * the title, each with its red point; the title's ⋯ panel, the AI assistant and customer service
 * entrances; tips above the pages when notifications or the float window are off, or the device is
 * below what calls need. A client's message arriving while the app is open is shown in the banner.
 */
class FragmentMessageNew : Fragment() {
    private var binding: FragmentMessageNewBinding? = null
    private val notification by lazy { FragmentNotification() }
    private val interact by lazy { FragmentInteract() }
    private val privateChat by lazy { FragmentPrivateChat() }

    private val incomingMessageObserver = Observer<List<IMMessage>> { messages ->
        // A batch is a sync of earlier messages, not one arriving now.
        if (messages.size > 1) return@Observer
        for (message in messages) {
            if (privateChat.view != null) privateChat.onMessage(message.sessionId)
            pushMessageInApp(message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentMessageNewBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.layoutTitle.tvTzTitle.setOnClickListener { show(notification) }
        b.layoutTitle.tvHdTitle.setOnClickListener { show(interact) }
        b.layoutTitle.tvSlTitle.setOnClickListener { show(privateChat) }
        b.layoutTitle.ivMoreTitle.setOnClickListener { showMore(it) }
        b.layoutTitle.ivAssistantEntrance.setOnClickListener { AIAssistantSettingActivity.start(it.context) }
        b.layoutTitle.ivServiceTitle.setOnClickListener {
            SessionHelper.loginAndOpenSession(it.context, "17", null, ChatSessionController("17", 0, "小灵", 2, 0))
        }
        b.tvSetPermission.setOnClickListener { PermissionsUtils.openNotificationSetting(requireActivity()) }
        b.tvGuide.setOnClickListener { startActivity(Intent(it.context, BackgroudPermissionSetActivity::class.java)) }
        b.tvDetail.setOnClickListener { PhonePerformanceDialog(requireActivity()).show() }
        EventBus.getDefault().register(this)
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingMessageObserver, true)
        show(notification)
    }

    override fun onResume() {
        super.onResume()
        val b = binding ?: return
        b.llPermissionTip.visibility = if (PermissionsUtils.hasNotificationPermission(requireContext())) View.GONE else View.VISIBLE
        b.llFloatPermissionTip.visibility = if (PermissionsUtils.hasFloatPermission(requireContext())) View.GONE else View.VISIBLE
        b.llOldDeviceTip.visibility = if (DeviceInfoUtils.isDeviceSupported(requireContext())) View.GONE else View.VISIBLE
        fetchRedPoints()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingMessageObserver, false)
        EventBus.getDefault().unregister(this)
        binding = null
    }

    /** The tab was picked: the title's counts are fetched again. */
    fun onEventMainThread(event: MsgTabSelectEvent) {
        fetchRedPoints()
    }

    /** A push arrived: the title's counts and the page shown are fetched again. */
    fun onEventMainThread(event: RefreshMessageEvent) {
        fetchRedPoints()
        (childFragmentManager.findFragmentById(R.id.fragment_container) as? FragmentPull2Refresh)?.onHeaderRefresh()
    }

    /** IM's unread counts changed: 私聊's red point shows their total. */
    fun onEventMainThread(event: ProgressEvent) {
        showRedPoint(binding?.layoutTitle?.tvSlRedPoint, NIMClient.getService(MsgService::class.java).totalUnreadCount)
    }

    private fun show(page: Fragment) {
        val b = binding ?: return
        b.layoutTitle.tvTzTitle.isSelected = page === notification
        b.layoutTitle.tvHdTitle.isSelected = page === interact
        b.layoutTitle.tvSlTitle.isSelected = page === privateChat
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, page).commitAllowingStateLoss()
    }

    private fun fetchRedPoints() {
        showRedPoint(binding?.layoutTitle?.tvSlRedPoint, NIMClient.getService(MsgService::class.java).totalUnreadCount)
        val uid = UserHelper.getInstance().getUserInfo2().uid ?: return
        ApiClient.retrofit.create(NetApiStore::class.java).getNotifyCountMessage(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val counts = response.data ?: return@subscribe
                showRedPoint(binding?.layoutTitle?.tvTzRedPoint, counts.notifyNum)
                showRedPoint(binding?.layoutTitle?.tvHdRedPoint, counts.interactNum)
            }) { throwable -> throwable.printStackTrace() }
    }

    private fun showRedPoint(view: TextView?, count: Int) {
        view ?: return
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
        view.text = if (count > 99) "99+" else count.toString()
    }

    /** The ⋯ panel under the title: clear unread, auto reply, notification settings. */
    private fun showMore(anchor: View) {
        val more = ViewPrivateChatMoreBinding.inflate(LayoutInflater.from(anchor.context))
        val popup = PopupWindow(more.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        more.tvClearUnreadMsg.setOnClickListener {
            clearUnread()
            popup.dismiss()
        }
        more.tvMoreAutoReply.setOnClickListener {
            startActivity(Intent(it.context, TalkSettingActivity::class.java))
            popup.dismiss()
        }
        more.tvNotificationSettings.setOnClickListener {
            startActivity(Intent(it.context, NotificationsSettingActivity::class.java))
            popup.dismiss()
        }
        popup.showAsDropDown(anchor)
    }

    /** Every page's red points go, and IM counts every conversation read. */
    private fun clearUnread() {
        notification.clearAllRedPoints()
        interact.clearAllRedPoints()
        privateChat.clearAllRedPoints()
        val service = NIMClient.getService(MsgService::class.java)
        service.queryRecentContacts().setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
            override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                result?.forEach { service.clearUnreadCount(it.contactId, it.sessionType) }
            }
        })
        MsgReceiver.clearItemUn()
        val b = binding ?: return
        for (point in listOf(b.layoutTitle.tvTzRedPoint, b.layoutTitle.tvHdRedPoint, b.layoutTitle.tvSlRedPoint)) point.visibility = View.GONE
    }

    /** A message just received is shown in the in-app banner, with the sender's name and avatar. */
    private fun pushMessageInApp(message: IMMessage) {
        if (System.currentTimeMillis() - message.time > 5000) return
        val event = MsgPushEvent()
        event.toUid = message.fromAccount
        event.content = when (message.msgType) {
            MsgTypeEnum.text -> message.content
            MsgTypeEnum.image -> "[图片]"
            MsgTypeEnum.audio -> "[语音]"
            MsgTypeEnum.video -> "[视频]"
            else -> "[链接]"
        }
        val info = NimUIKit.getUserInfoProvider().getUserInfo(message.fromAccount)
        val saved = UserManager.getInstance().getUser(message.fromAccount)
        event.name = info?.name ?: saved.nickName
        event.headUrl = info?.avatar ?: saved.avatar
        EventBus.getDefault().post(event)
    }
}
