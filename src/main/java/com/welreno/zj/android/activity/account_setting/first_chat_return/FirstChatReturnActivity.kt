/*
 * Lets the user edit the default first reply sent in chats and switch auto-reply on or off. On
 * creation it fetches the reply text and its audit status from the server, and while a review is
 * pending it locks the editor and hides the save button. Saving calls ApiClient directly and
 * closes the screen on success. The toggle goes through FirstChatReturnPresenter, which reports
 * back through the FirstChatReturnView callbacks. The isRestoringAutoReply flag stops the toggle
 * listener from sending a new request while a failed change is being rolled back.
 */
package com.welreno.zj.android.activity.account_setting.first_chat_return

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import api.ApiClient
import app.chat.ChatSessionController
import com.alibaba.android.arouter.facade.annotation.Route
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserHelper
import kotlin.properties.Delegates
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Route(path = "/setting/chatreply/firstdefault")
class FirstChatReturnActivity : BaseActivity(), FirstChatReturnView {

    /**
     * Views are looked up lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val flStatus: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_status) }
    private val cardStatus: CardView by lazy { findViewById<CardView>(R.id.card_status) }
    private val ivStatus: ImageView by lazy { findViewById<ImageView>(R.id.iv_status) }
    private val tvStatus: TextView by lazy { findViewById<TextView>(R.id.tv_status) }
    private val tvStatusDesc: TextView by lazy { findViewById<TextView>(R.id.tv_status_desc) }
    private val tvStatusTip: TextView by lazy { findViewById<TextView>(R.id.tv_status_tip) }
    private val tvStatusAction: TextView by lazy { findViewById<TextView>(R.id.tv_status_action) }
    private val tvNumIndicator: TextView by lazy { findViewById<TextView>(R.id.tvNumIndicator) }
    private val editContent: EditText by lazy { findViewById<EditText>(R.id.editContent) }

    private val tb_first_chat:ToggleButton by lazy { findViewById<ToggleButton>(R.id.tb_first_chat) }
    private val btnSave:Button by lazy { findViewById<Button>(R.id.btnSave) }
    /**
     * The notNull delegate throws if this is read before init assigns it, and the toggle listener
     * depends on that assignment.
     */
    var presenter: FirstChatReturnPresenter by Delegates.notNull()

    /**
     * Set only while onSaveFirstReplyCheckInfoFailed reverts the toggle, so that this code-driven
     * change is not sent back to the server as a user choice.
     */
    private var isRestoringAutoReply = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_chat_return)
        init()
    }

    fun init(){
        presenter = FirstChatReturnPresenter(this)
        // The presenter keeps a nullable view and drops its callbacks until this is set.
        presenter.view = this
        refreshChatStatusInfo()
        editContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the characters of the current text, so 12 characters show "12/500"; it
                // only displays the count and does not block typing past 500, which the save
                // button checks instead.
                tvNumIndicator.text = "${s.toString().length}/500"
            }
        })
        // The initial state comes from the cached user info and is set before the listener is
        // attached, so it does not trigger a request.
        tb_first_chat.isChecked = UserHelper.getInstance().userInfo2.userInfo.is_auto_reply == 1
        // The switch shows the new state at once; the request result either confirms it in the
        // cache or rolls it back through the failure callback.
        tb_first_chat.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isRestoringAutoReply) return@setOnCheckedChangeListener
            val isAutoReply = if (isChecked)1 else 0
            presenter.setAutoReply(isAutoReply)
        }

        btnSave.setOnClickListener {
            //保存
            val editVal = editContent.text.toString()
            // Checks run in this order: empty text is rejected, then text over 500 characters, so
            // 501 characters are refused and exactly 500 are submitted.
            if(TextUtils.isEmpty(editVal)){
                ToastUtils2.showShortToast(this, "回复内容为必填")
            }else if(editVal.length > 500){
                ToastUtils2.showShortToast(this, "回复内容超过500字，请修改")
            }else{
                saveFirstChatReturnContent(editVal)
            }
        }

        //打开与小灵的会话
        tvStatusAction.setOnClickListener {
            // Opens a chat session with the fixed account id "17", logging in first through
            // SessionHelper.
            SessionHelper.loginAndOpenSession(this, "17", null,
                    ChatSessionController("17",0,"小灵",2,0))
        }
    }
    /*首次默认回复相关接口*/

    override fun onFirstChatReturnContentFetched(content: String?) {
        // Null content becomes empty text and the counter shows "0/500".
        editContent.setText(content)
        tvNumIndicator.text = "${content?.length ?: 0}/500"
    }

    override fun onFirstChatReturnSaved() {
        ToastUtils2.showShortToast(this, "保存成功")
        finish()
    }

    override fun onSaveFirstReplyCheckInfoSuccess(auto_reply: Int) {
        // CompoundButton notifies its listener only when the checked state actually changes, so
        // confirming the value the user already chose sends no second request.
        tb_first_chat.isChecked = auto_reply == 1
        UserHelper.getInstance().userInfo2.userInfo.is_auto_reply = auto_reply
    }

    override fun onSaveFirstChatReturnFailed(throwable: Throwable) {
        ApiClient.handleRequestError(throwable)
    }

    override fun onSaveFirstReplyCheckInfoFailed(throwable: Throwable) {
        ApiClient.handleRequestError(throwable)
        // The revert is wrapped in the flag because setting isChecked back to the cached value
        // would otherwise fire the listener and resend the old state.
        isRestoringAutoReply = true
        tb_first_chat.isChecked = UserHelper.getInstance().userInfo2.userInfo.is_auto_reply == 1
        isRestoringAutoReply = false
    }

    /**刷新回复状态以及内容*/
    private fun refreshChatStatusInfo(){
        // Runs on an IO thread and delivers to the main thread, showing a progress dialog from
        // subscription until the stream ends either way.
        ApiClient.getDoctorChatReplyInfo2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog(null) }
                .doOnTerminate { dismissProgressDialog() }
                .subscribe({
                    // The response counts as a success only when the code equals the string "200"
                    // and data is present; otherwise the server message is shown and the views
                    // stay as they are.
                    if("200" == it.code && it.data != null) {
                        onFirstChatReturnContentFetched(it.data!!.defaultFirstReply ?: "")
                        val defaultFirstReplyAuditStatus = it.data!!.defaultFirstReplyAuditStatus
                        // Status 2, labelled as under review, shows the panel in orange tones,
                        // locks the editor and hides save. Status 3, labelled as failed, shows it
                        // in red tones and keeps editing open. Any other value hides the panel.
                        if(defaultFirstReplyAuditStatus == 2 || defaultFirstReplyAuditStatus == 3){
                            flStatus.visibility = View.VISIBLE
                            cardStatus.setCardBackgroundColor(ContextCompat.getColor(this, if (defaultFirstReplyAuditStatus == 2)
                                R.color.color_FDF5D8 else R.color.color_FDEFEE))
                            tvStatus.text = if (defaultFirstReplyAuditStatus == 2) "审核中" else "审核失败"
                            tvStatus.setTextColor(ContextCompat.getColor(this, if (defaultFirstReplyAuditStatus == 2)
                                R.color.color_FD9C0B else R.color.color_E96C62))
                            ivStatus.setImageDrawable(ContextCompat.getDrawable(this,if (defaultFirstReplyAuditStatus == 2)
                                R.drawable.ic_chat_review_clock else R.drawable.ic_chat_review_fail))
                            // The reason line is hidden when the server sends no reason, so the
                            // panel then shows only the status.
                            if(TextUtils.isEmpty(it.data!!.defaultFirstReplyAuditReason)){
                                tvStatusDesc.visibility = View.GONE
                            }else{
                                tvStatusDesc.visibility = View.VISIBLE
                                tvStatusDesc.text = "原因：${it.data!!.defaultFirstReplyAuditReason}"
                            }
                            if(defaultFirstReplyAuditStatus == 2){
                                tvStatusTip.visibility = View.VISIBLE
                                editContent.isEnabled = false
                                btnSave.visibility = View.GONE
                            }else{
                                tvStatusTip.visibility = View.GONE
                                editContent.isEnabled = true
                                btnSave.visibility = View.VISIBLE
                            }
                        }else{
                            flStatus.visibility = View.GONE
                            editContent.isEnabled = true
                            btnSave.visibility = View.VISIBLE
                        }
                    }else{
                        ToastUtils2.showShortToast(this, it.msg)
                    }
                },{ApiClient.handleRequestError(it)})
    }

    /**保存内容*/
    private fun saveFirstChatReturnContent(text: String) {
        // The screen closes only when the code is "200" and data is true; any other reply shows
        // the server message and leaves the text in place for another try.
        ApiClient.submitFirstDefaultReply2(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog(null) }
                .doOnTerminate { dismissProgressDialog() }
                .subscribe({
                    if("200" == it.code && it.data == true) {
                        ToastUtils2.showShortToast(this@FirstChatReturnActivity, "保存成功，等待审核（1-3个工作日）")
                        finish()
                    }else{
                        ToastUtils2.showShortToast(this, it.msg)
                    }
                },{ApiClient.handleRequestError(it)})
    }
}
