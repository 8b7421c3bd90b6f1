/*
 * Drives the live-room chat input and message list. The bind and set methods store the list, edit
 * box, add button, function area and quote views in lateinit fields, so they must run before any
 * method that touches those fields. Text, image and custom messages are each created through the
 * IM message manager, stamped with the sender's nickname, avatar and optional quote as JSON cloud
 * custom data, and sent to groupId. On success, the callback from createSendCallback appends the
 * returned message and scrolls to it; on failure, the code and description go to the
 * SendFailCallback. Touch, editor and keyboard listeners switch between the soft keyboard and the
 * function area.
 */
package com.welreno.zj.android.live.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.GsonUtils
import app.log.AliyunLogReporter
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tuicore.TUIConfig
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.live.bean.CustomMessageData
import com.welreno.zj.android.live.bean.QuoteMessage
import com.welreno.zj.android.utils.SoftKeyboardObserver
import com.welreno.zj.android.utils.UserManager
import unnamed.setGoneIfNotNull

/**
 * 直播间聊天控制器
 */
class LiveChatController(
    private val adapter: LiveChatAdapter,
    private val sendMessageFailCallback: SendFailCallback
) {
    companion object {
        val TAG = "livechat"
    }
    /**
     * The group target of every send; it stays null until setGroupId is called.
     */
    private var groupId: String? = null

    /**
     * Receives the IM error code and description when a send made with createSendCallback fails.
     */
    fun interface SendFailCallback {
        fun onSendFailed(code: Int, desc: String?)
    }

    private lateinit var listBody: RecyclerView
    // 引用消息
    private lateinit var referenceMsgLl: ViewGroup
    private lateinit var referenceMsgTextView: TextView
    /**
     * The quote attached to the next text message. It is cleared by appendSentMessage and right
     * after the editor's send action.
     */
    private var referenceMsg: QuoteMessage? = null
    private lateinit var editText: EditText

    private lateinit var functionArea: ViewGroup

    // 加号按钮
    private lateinit var addButton: View

    fun setFunctionArea(area: ViewGroup){
        this.functionArea = area
    }


    /**
     * Needs bindEditText first. Focus is cleared so the box no longer holds input focus after the
     * keyboard closes.
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        editText.clearFocus()
    }

    /**
     * 展示底部功能（加号）布局，并自动滚动到列表底部。
     */
    fun showFunctionArea() {
        hideKeyboard()
        functionArea.visibility = View.VISIBLE
        val itemCount = listBody.adapter?.itemCount
        // Scrolls only when there are more than two items. With 3 items it jumps to index 2; with
        // 2 or fewer, or with no adapter, the position stays where it is.
        if (itemCount != null && itemCount > 2) {
            listBody.scrollToPosition(itemCount - 1)
        }
    }

    /**
     * 隐藏底部功能（加号）布局。
     */
    fun hideFunctionArea() {
        functionArea.visibility = View.GONE
    }

    /**
     * 在列表末尾添加一条消息
     */
    fun appendMessage(v2TIMMessage: V2TIMMessage?) {
        // A null message is ignored and nothing is added.
        v2TIMMessage ?: return
        adapter.addData(
            ChatMessageItem(
            inner = v2TIMMessage
        )
        )
        // Scrolls to the newly appended last index: with 5 items, that is position 4. Needs
        // bindRecyclerView first.
        listBody.smoothScrollToPosition(adapter.itemCount - 1)
    }

    /**
     * 在列表末尾添加一条刚发送成功的消息
     */
    fun appendSentMessage(v2TIMMessage: V2TIMMessage?) {
        v2TIMMessage ?: return
        // Clears the stored quote, since the sent message already carried it.
        setReferenceMsg(null)
        adapter.addData(
            ChatMessageItem(
            inner = v2TIMMessage
        )
        )
        listBody.smoothScrollToPosition(adapter.itemCount - 1)
    }

    /**
     * 收起输入相关区域：隐藏键盘和底部功能区（加号）布局。
     */
    fun collapseInput() {
        hideKeyboard()
        functionArea.visibility = View.GONE
    }

    /**
     * 发送自定义消息（如礼物）
     */
    fun sendCustomMessage(content: ByteArray, callback: V2TIMSendCallback<V2TIMMessage>) {
        // Every send follows the same order: create the message, fill in sender info, then send.
        // The receiver is null and groupId is the target, so it goes out as a group message at
        // normal priority with no offline push info. Custom messages carry no quote.
        V2TIMManager.getMessageManager().run {
            val timMessage = this.createCustomMessage(content)
            fillSenderInfo(timMessage, null)
            this.sendMessage(timMessage, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false, null, callback)
        }
    }

    /**
     * 发送图片消息。
     * @param path 本地图片路径
     */
    fun sendImageMessage(path: String, callback: V2TIMSendCallback<V2TIMMessage>) {
        V2TIMManager.getMessageManager().run {
            val timMessage = this.createImageMessage(path)
            fillSenderInfo(timMessage, null)
            this.sendMessage(timMessage, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false, null, callback)
        }
    }

    /**
     * 发送文字消息。
     */
    fun sendTextMessage(
        text: String,
        callback: V2TIMSendCallback<V2TIMMessage>,
        referenceMsg: QuoteMessage?
    ) {
        V2TIMManager.getMessageManager().run {
            val timMessage = this.createTextMessage(text)
            // Only text messages pass a quote into the custom data.
            fillSenderInfo(timMessage, referenceMsg)
            this.sendMessage(timMessage, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false, null, callback)
        }
    }

    /**
     * 将加号按钮与切换逻辑绑定
     */
    fun bindAddButton(add: View) {
        addButton = add
        // 加号切换
        add.setOnClickListener { showFunctionArea() }
    }

    /**
     * 将编辑框与切换逻辑绑定
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindEditText(et: EditText) {
        editText = et
        // obtain touch event for editText,if action up then hide functionArea
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) hideFunctionArea()
            // Returning false lets the EditText still handle the touch for cursor placement and
            // focus.
            return@setOnTouchListener false
        }
        // Only the IME send action is consumed; any other action falls through to the default
        // handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val keywords = editText.text?.toString()
                // Empty text sends nothing, yet the send action is still consumed.
                if (!keywords.isNullOrEmpty()) {
                    // send message
                    sendTextMessage(keywords, createSendCallback(), referenceMsg)
                    editText.text.clear()
                    referenceMsgTextView.text = ""
                    referenceMsgLl.setGoneIfNotNull()
                    setReferenceMsg(null)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * 将消息列表与切换逻辑绑定
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindRecyclerView(recyclerView: RecyclerView) {
        listBody = recyclerView
        // obtain touch event for recyclerView, then collapse keyboard and functionArea
        listBody.setOnTouchListener { _, event ->
            collapseInput()
            return@setOnTouchListener false
        }
    }

    /**
     * Must be called before the editor's send action runs, because that path clears
     * referenceMsgTextView and hides referenceMsgLl.
     */
    fun setReferenceView(viewGroup: ViewGroup, textView: TextView) {
        referenceMsgLl = viewGroup
        referenceMsgTextView = textView
    }

    /**
     * 生成软键盘展开/收起的全局布局监听器。
     */
    fun createGlobalLayoutListener(decorView: View, contentView: View) =
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            // The visible frame leaves out the keyboard, so the keyboard height is the screen
            // height minus the frame height. For example, 2400 minus 1600 gives 800 while the
            // keyboard is shown, and 0 when it is hidden.
            decorView.getWindowVisibleDisplayFrame(r)
            val screenHeight = decorView.context.resources.displayMetrics.heightPixels
            //检测软键盘占用高度
            val dis = screenHeight - r.height()
            //如果软键盘可见
            if (dis > 0) {
                if (contentView.paddingBottom != dis) {
                    listBody.adapter?.itemCount
                }
            } else {
                contentView.paddingBottom
            }
        }

    /**
     * 创建消息发送回调（带成功后的 UI 刷新）。
     */
    fun createSendCallback(callback: (() -> Unit)? = null): V2TIMSendCallback<V2TIMMessage> {
        return object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                TAG
                // The optional extra callback runs before the message is appended to the list.
                callback?.invoke()
                appendSentMessage(v2TIMMessage)
            }

            override fun onError(code: Int, desc: String?) {
                // On failure nothing is appended, and the stored quote is left as it is.
                sendMessageFailCallback.onSendFailed(code, desc)
            }

            override fun onProgress(progress: Int) {
                TAG
                "sendMsg onProgress:$progress"
            }
        }
    }

    /**
     * 填充发送者昵称、头像和自定义扩展信息。
     */
    private fun fillSenderInfo(v2TIMMessage: V2TIMMessage, qm: QuoteMessage?) {
        // nick name
        if (TUIConfig.getSelfNickName().isNullOrBlank()) {
            // Runs only when TUIConfig has no nickname yet. A non-blank realName wins over
            // nickName, and a null value counts as empty. For example, a blank realName and
            // nickName "A" give "A".
            UserManager.getInstance().userInfo2.userInfo.run {
                val nickName = nickName ?: ""
                val realName = realName ?: ""
                if (realName.isNullOrBlank()) {
                    TUIConfig.setSelfNickName(nickName)
                } else {
                    TUIConfig.setSelfNickName(realName)
                }
            }
        }
        // avatar
        if (TUIConfig.getSelfFaceUrl().isNullOrBlank()) {
            // The avatar falls back to an empty string when the user's head is null.
            TUIConfig.setSelfFaceUrl(UserManager.getInstance().userInfo2.userInfo.head ?: "")
        }
        val nick: String = TUIConfig.getSelfNickName()
        // If the nickname is still blank after filling, the user's uid is reported to the log.
        if (nick.isBlank()) AliyunLogReporter.getInstance()
            .addConsultantLog("LIVE", UserManager.getInstance().userInfo2.userInfo.uid.toString())

        // extension
        var m = CustomMessageData(TUIConfig.getSelfFaceUrl(), nick, qm)
        // The face URL, nickname and optional quote are serialized to JSON and stored as the
        // message's cloud custom data.
        v2TIMMessage.cloudCustomData = GsonUtils.toJson(m)
    }

    fun getGroupId(): String? {
        return groupId
    }

    fun setReferenceMsg(referenceMsg: QuoteMessage?) {
        this.referenceMsg = referenceMsg
    }

    fun getReferenceMsg(): QuoteMessage? {
        return referenceMsg
    }

    /** Makes the text input ready: the function area closes and the edit box takes focus. */
    fun prepareInput() {
        hideFunctionArea()
        // Requires bindEditText and setFunctionArea to have run.
        editText.requestFocus()
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    fun observeKeyboard(view: View?, activity: BaseActivity) {
        // With a null view, no keyboard listener is attached.
        if (view == null) {
            return
        }
        /**
         * 监听软键盘状态
         */
        SoftKeyboardObserver.attach(
            activity,
            object : SoftKeyboardObserver.KeyboardListener {
                // Showing the keyboard triggers nothing here.
                override fun onKeyboardShown(keyboardHeight: Int) {}

                override fun onKeyboardHidden(keyboardHeight: Int) {
                    listBody.adapter?.apply {
                        // When the keyboard hides, the list jumps to its last index, itemCount -
                        // 1.
                        listBody.scrollToPosition(this.itemCount - 1)
                    }
                }
            }
        )
    }
}
