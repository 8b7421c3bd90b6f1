package com.welreno.zj.android.fragment.message

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.chat.ChatSessionController
import app.event4.ProgressEvent
import com.bumptech.glide.Glide
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.MessageItemBean
import com.welreno.zj.android.databinding.FragmentPrivateChatBinding
import com.welreno.zj.android.databinding.ItemPrivateChatBinding
import com.welreno.zj.android.databinding.ItemPrivateChatTopBinding
import com.welreno.zj.android.databinding.ViewFragmentMessageNewCateBinding
import com.welreno.zj.android.im_ydl.CallSessionHelper
import com.welreno.zj.android.im_ydl.MsgReceiver
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.NetApiStore
import com.welreno.zj.android.utils.UserManager
import de.greenrobot.event.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 私聊: the counsellor's chats (message/v1/chat-users) of the category picked above them (all when
 * none is), the pinned ones in a row on top (top-list). A row shows the client, the consultation's
 * progress, the last message, its time and the unread count; where IM holds the conversation, its
 * own last message and count. A tap opens the chat; a long press offers to delete it.
 */
class FragmentPrivateChat : FragmentPull2Refresh() {
    private var binding: FragmentPrivateChatBinding? = null
    private var cate: ViewFragmentMessageNewCateBinding? = null
    private val adapter = RvAdapter(false)
    private val topAdapter = RvAdapter(true)
    private var pageIndex = 1

    /** The category shown (MessageItemBean.type: 1 clients, 2 groups, 3 visitors, 4 asking to consult), 0 all. */
    private var type = 0

    private val api by lazy(LazyThreadSafetyMode.NONE) { ApiClient.retrofit.create(NetApiStore::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBus.getDefault().register(this)
        val b = FragmentPrivateChatBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.rvListTop.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        b.rvListTop.adapter = topAdapter
        view.findViewById<RecyclerView>(R.id.rv_list).let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        val c = ViewFragmentMessageNewCateBinding.bind(view.findViewById(R.id.layout_cate))
        cate = c
        for ((tab, t) in listOf(c.tvCateConsultant to 1, c.tvCateGroup to 2, c.tvCateVisitor to 3, c.tvCateWantVisit to 4)) {
            tab.setOnClickListener { selectCate(if (type == t) 0 else t, tab) }
        }
    }

    override fun onResume() {
        super.onResume()
        onHeaderRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        binding = null
        cate = null
    }

    override fun onHeaderRefresh() {
        pageIndex = 1
        fetchData()
        fetchTop()
    }

    override fun onFooterLoadMore() {
        pageIndex++
        fetchData()
    }

    /** IM's unread counts or last messages changed: the rows show them, the newest conversation first. */
    fun onEventMainThread(event: ProgressEvent) {
        adapter.sortByConversation()
        adapter.notifyDataSetChanged()
        topAdapter.notifyDataSetChanged()
    }

    /** A message arrived: a sender the list doesn't hold yet is fetched with it. */
    fun onMessage(fromAccount: String) {
        if (adapter.data.none { it.toUid == fromAccount }) onHeaderRefresh()
    }

    fun clearAllRedPoints() {
        for (item in adapter.data + topAdapter.data) item.num = "0"
        adapter.notifyDataSetChanged()
        topAdapter.notifyDataSetChanged()
    }

    private fun selectCate(t: Int, tab: TextView) {
        val c = cate ?: return
        type = t
        for (v in listOf(c.tvCateConsultant, c.tvCateGroup, c.tvCateVisitor, c.tvCateWantVisit)) v.isSelected = t != 0 && v === tab
        // The selection's background moves under the picked category.
        val params = c.vSelectedBg.layoutParams as ConstraintLayout.LayoutParams
        params.startToStart = tab.id
        params.endToEnd = tab.id
        c.vSelectedBg.layoutParams = params
        c.vSelectedBg.visibility = if (t == 0) View.INVISIBLE else View.VISIBLE
        onHeaderRefresh()
    }

    private fun fetchData() {
        val page = pageIndex
        api.getMessageList(if (type == 0) null else type.toString(), null, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val list = response.data
                if (response.code != "200" || list == null) {
                    ApiClient.handleRequestError(Throwable(response.msg))
                    return@subscribe
                }
                setLoadMoreEnable(list.hasNextPage)
                if (page == 1) adapter.data.clear()
                adapter.data.addAll(list.list)
                adapter.sortByConversation()
                adapter.notifyDataSetChanged()
                finishHeaderRefresh()
                finishLoadMore()
            }, { throwable ->
                finishHeaderRefresh()
                finishLoadMore()
                ApiClient.handleRequestError(throwable)
            })
    }

    private fun fetchTop() {
        api.getMessageTopList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val list = response.data ?: return@subscribe
                topAdapter.data.clear()
                topAdapter.data.addAll(list)
                topAdapter.notifyDataSetChanged()
                binding?.rvListTop?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            }) { throwable -> throwable.printStackTrace() }
    }

    private fun open(context: Context, item: MessageItemBean) {
        if (item.chat_type == "2") {
            SessionHelper.openTeamSessionChecked(context, item.toUid, null,
                ChatSessionController(item.toUid, 0, item.toName, item.doctor_id))
        } else {
            CallSessionHelper.requestSessionWithShare(context, item.toUid, item.toName, 0)
        }
    }

    /** Deleting a chat takes it off the list, and IM forgets its messages and unread count. */
    private fun delete(context: Context, item: MessageItemBean) {
        AlertDialog.Builder(context).setItems(arrayOf("删除")) { _, _ ->
            api.deleteTalkJava(mapOf("toUid" to item.toUid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ base ->
                    if (base.code != 0) {
                        ApiClient.handleRequestError(Throwable(base.msg))
                        return@subscribe
                    }
                    val session = if (item.chat_type == "2") SessionTypeEnum.Team else SessionTypeEnum.P2P
                    NIMClient.getService(MsgService::class.java).clearUnreadCount(item.toUid, session)
                    NIMClient.getService(MsgService::class.java).clearChattingHistory(item.toUid, session)
                    adapter.data.remove(item)
                    topAdapter.data.removeAll { it.toUid == item.toUid }
                    adapter.notifyDataSetChanged()
                    topAdapter.notifyDataSetChanged()
                }, ApiClient::handleRequestError)
        }.show()
    }

    inner class RvAdapter(private val top: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val data = arrayListOf<MessageItemBean>()

        /** Rows whose conversation IM holds come first, newest first; the others keep the server's order. */
        fun sortByConversation() {
            data.sortByDescending { MsgReceiver.getContactTime(it.toUid) }
        }

        override fun getItemCount() = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = if (top) ItemPrivateChatTopBinding.inflate(inflater, parent, false).root
            else ItemPrivateChatBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(view) {}.also { holder ->
                view.setOnClickListener { data.getOrNull(holder.layoutPosition)?.let { open(view.context, it) } }
                if (!top) view.setOnLongClickListener {
                    data.getOrNull(holder.layoutPosition)?.let { delete(view.context, it) }
                    true
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            val uid = item.toUid
            // The in-app banner names the client as the list does.
            UserManager.getInstance().saveYDLUser(uid, item.toName, item.head)
            val known = uid != null && MsgReceiver.hasContact(uid)
            val unread = if (known) MsgReceiver.getUnNum(uid) else item.num?.toIntOrNull() ?: 0
            if (top) {
                val b = ItemPrivateChatTopBinding.bind(holder.itemView)
                Glide.with(holder.itemView.context).load(item.head).into(b.ivPrivateChatAvatar)
                b.tvPrivateChatName.text = item.toName
                b.ivPrivateChatRecommendTag.visibility = View.GONE
                showUnread(b.tvRedPoint, unread)
                return
            }
            val b = ItemPrivateChatBinding.bind(holder.itemView)
            Glide.with(holder.itemView.context).load(item.head).into(b.ivPrivateChatAvatar)
            b.tvPrivateChatName.text = item.toName
            val content = if (known) MsgReceiver.getContactContent(uid) else null
            b.tvPrivateChatMessage.text = if (TextUtils.isEmpty(content)) item.content else content
            b.tvPrivateChatMsgTime.text = if (known) time(MsgReceiver.getContactTime(uid)) else item.time
            b.tvPrivateChatProgress.text = item.progress
            b.tvPrivateChatProgress.visibility = if (TextUtils.isEmpty(item.progress)) View.GONE else View.VISIBLE
            b.tvPrivateChatTime.visibility = View.GONE
            b.ivAiAssistantWorking.visibility = View.GONE
            b.ivPrivateChatRecommendTag.visibility = View.GONE
            b.ivPrivateChatRisk1.visibility = View.GONE
            b.ivPrivateChatRisk2.visibility = View.GONE
            showUnread(b.tvRedPoint, unread)
        }

        private fun showUnread(view: TextView, unread: Int) {
            view.visibility = if (unread > 0) View.VISIBLE else View.GONE
            view.text = if (unread > 99) "99+" else unread.toString()
        }

        /** Today's messages by their time, older ones by their day. */
        private fun time(millis: Long): String {
            val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
            val pattern = if (SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(millis)) == today) "HH:mm" else "MM-dd"
            return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
        }
    }
}
