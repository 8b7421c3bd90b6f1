/*
 * Lets the user edit either the nickname or the short self-introduction, chosen by the integer
 * "from" intent extra (1 or 2). On creation the views are bound, the layout is adjusted for the
 * introduction case, and the server's audit record for the chosen field is fetched. Its status (1
 * pending, 2 rejected, 3 approved, per the inline notes) decides whether the text box is locked,
 * pre-filled or editable, and whether the title bar's right text submits. Submission goes through
 * modifyUserBaseInfo, which shows the shared loading dialog and, on success, runs a callback that
 * toasts and closes the screen.
 */
package com.welreno.zj.android.homepage.fragment.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import app.chat.ChatSessionController
import app.util3.DensityUtils
import app.util3.ToastUtils2

import api.ApiClient

import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.manager.moudle.UserInfoBean
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.view.DeleteEditTextView
import com.welreno.zj.android.view.TitleBar

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.setVisibleIfNotNull

@Route(path = "/mine/ModifyInfoActivity")
class ModifyInfoActivity : BaseActivity() {
    private lateinit var det_set_info: DeleteEditTextView
    private lateinit var tv_tip1: TextView
    private lateinit var tv_tip2: TextView
    lateinit var tb_title_bar: TitleBar
    private lateinit var iv_warn: ImageView

    /**
     * Keeps the title bar's submit text in step with the nickname box, comparing each edit against
     * the nickname held in userInfo at the time of the change.
     */
    class NickTextWatcher(val userInfo: UserInfoBean, val activity: ModifyInfoActivity) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // Enables submit only for a non-empty value that differs from the stored nickname. For
            // example, with "abc" stored, typing "abd" enables it, and going back to "abc" or
            // clearing the box disables it again.
            if (s?.length != 0 && s?.toString() != userInfo.nickName) {
                activity.tb_title_bar.setRightTextEnable(true)
                activity.tb_title_bar.setRightTextColor(activity.resources.getColor(R.color.color_1DA1F2))
            } else {
                activity.tb_title_bar.setRightTextEnable(false)
                activity.tb_title_bar.setRightTextColor(activity.resources.getColor(R.color.color_9d9ea7))
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_info)
        initDataAndEvent()
    }

    /**
     * Shared by the show and dismiss helpers; null means no dialog is being tracked.
     */
    private var loadingFragment: LoadingDialogFragment? = null

    /**
     * 获取弹出框句柄并显示弹出框
     */
    private fun showLoadingDialog() {
        try {
            if (null == loadingFragment) {
                loadingFragment = LoadingDialogFragment.newInstance("")
            }
            // Stops the same fragment instance from being added twice when a second request starts
            // while one is still running.
            if (loadingFragment!!.isAdded) {
                return
            }
            loadingFragment!!.isCancelable = false
            // showNow commits at once, so isAdded is already true for the next guard check; any
            // exception here is swallowed and the request still goes ahead.
            loadingFragment!!.showNow(supportFragmentManager, BaseActivity::class.java.simpleName)
        } catch (ignore: Exception) {
        }

    }

    /**
     * Arms nickname submission and attaches the watcher. Callers invoke this before setText, so
     * the watcher also judges the pre-filled text.
     */
    private fun checkNickSaveButton(bean: UserInfoBean) {
        tb_title_bar.setOnRightTextClick { rightText, _ ->
            if (ClickUtils.isFastClick()) {
                return@setOnRightTextClick
            }
            modifyUserBaseInfo(101) {
                ToastUtils2.showToastGlobal("提交成功，昵称审核中，预计24小时内审核完成")
                finish()
            }
        }
        det_set_info.addTextChangedListener(NickTextWatcher(bean, this))
    }


    @SuppressLint("SetTextI18n")
    private fun initDataAndEvent() {
        findView()
        // With the default 0, the audit query is still sent with 103, but neither status branch
        // below runs, so nothing is shown.
        val fromSet = intent.getIntExtra("from", 0)
        val userInfo = UserHelper.getInstance().userInfo2.userInfo
        if (2 == fromSet) {
            //简介
            tb_title_bar.setTitle("简介")
            // Introduction mode switches to a taller, start-aligned, 14sp multi-line box; nickname
            // mode keeps the layout defaults.
            det_set_info.layoutParams.height = DensityUtils.dp2px(180f)
            det_set_info.hint = "一句话介绍下自己"
            det_set_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            det_set_info.gravity = Gravity.START
        }
        // Back always reports RESULT_OK, whether or not anything was submitted.
        tb_title_bar.setOnLeftTextClick { leftText, _ ->
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Audit type 101 is queried for from 1 and 103 otherwise, the same codes used on submit.
        // Results arrive on the main thread, so views can be changed; non-"200" codes and errors
        // leave the screen as laid out.
        ApiClient.getUserAuditInfo2(if (1 == fromSet) 101 else 103)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200") {
                        val auditInfo = response.data
                        val audit_reason = auditInfo.auditReason
                        val audit_status = auditInfo.auditStatus
                        // Consulted only in the approved-nickname case, where it decides between
                        // locking the box and allowing a new edit.
                        val isJustModified = auditInfo.last7Day
                        val info = auditInfo.modifyAfter
                        if (1 == fromSet) {
                            when (audit_status) {
                                // Pending: shows the value under review in a locked box, and
                                // tapping it repeats the pending message.
                                1 -> {
                                    //待审核，需要显示审核中的内容
                                    tv_tip1.setVisibleIfNotNull()
                                    tv_tip1.text = "抱歉，七天内只能修改一次昵称"
                                    setCanNotSave()
                                    setEditText(info, "昵称审核中，预计24小时内审核完成")
                                    tv_tip2.setVisibleIfNotNull()
                                    tv_tip2.text = "昵称审核中，预计24小时内审核完成，暂无法修改。"
                                }
                                2 -> {
                                    tv_tip1.setVisibleIfNotNull()
                                    tv_tip1.text = "七天内可修改一次昵称"
                                    // The watcher is added before setText, so the current nickname
                                    // loads equal to userInfo.nickName and submit stays disabled
                                    // until the user changes it.
                                    checkNickSaveButton(userInfo)
                                    det_set_info.setText(userInfo.nickName)
                                    iv_warn.setVisibleIfNotNull()
                                    customerService("审核失败 ，$audit_reason。如有疑问联系客服小灵")

                                }
                                3 -> {//审核通过
                                    // Copies the approved value into the cached user info and the
                                    // IM profile. The watcher then compares against the new name,
                                    // so the pre-filled text below starts with submit disabled.
                                    info?.let { userInfo.nickName = it; updateUserName(it) }
                                    if (isJustModified) {
                                        //不可修改
                                        tv_tip1.setVisibleIfNotNull()
                                        tv_tip1.text = "抱歉，七天内只能修改一次昵称"
                                        setCanNotSave()
                                        setEditText(info, "抱歉，七天内只能修改一次")
                                    } else {
                                        //可修改
                                        tv_tip1.setVisibleIfNotNull()
                                        tv_tip1.text = "七天内可修改一次昵称"
                                        checkNickSaveButton(userInfo)
                                        // If info is null, the box is cleared and the watcher
                                        // disables submit, since the length is 0.
                                        det_set_info.setText(info)
                                    }
                                }
                                else -> {
                                }
                            }
                        } else if (2 == fromSet) {
                            when (audit_status) {
                                // Same locking as the pending nickname case, but without the
                                // seven-day tip line.
                                1 -> {
                                    //待审核，需要显示审核中的内容
                                    setCanNotSave()
                                    setEditText(info, "简介审核中，预计24小时内审核完成")
                                    tv_tip2.setVisibleIfNotNull()
                                    tv_tip2.text = "审核中，预计24小时内审核完成，暂无法修改"
                                }
                                2 -> {
                                    // The introduction path has no text watcher. setCanSave only
                                    // recolours the text and attaches the handler, and it leaves
                                    // the enabled flag as it is.
                                    setCanSave()
                                    iv_warn.setVisibleIfNotNull()
                                    customerService("审核失败，$audit_reason。如有疑问联系客服小灵")
                                }
                                3 -> {//审核通过
                                    // The approved introduction is pre-filled only when the server
                                    // returned one.
                                    info?.let { det_set_info.setText(info) }
                                    setCanSave()
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }) {
                }
    }


    /**
     * Sends the box's current text with the given type code. The block runs only on code "200",
     * other codes toast the server's msg, and both the success and error paths dismiss the dialog.
     */
    private fun modifyUserBaseInfo(type: Int, block: () -> Unit) {
        showLoadingDialog()
        val param = HashMap<String, Any>()
        param["modifyValue"] = det_set_info.text.toString()
        param["type"] = type
        ApiClient.modifyUserBaseInfo2(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    dismissLoadingDialog()
                    if (response.code == "200") {
                        block()
                    } else {
                        ToastUtils2.showToastGlobal(response.msg)
                    }
                }) {
                    dismissLoadingDialog()
                }
    }

    private fun dismissLoadingDialog() {
        try {
            // The reference is dropped only when the fragment is added, so an instance that was
            // never shown is kept for reuse by showLoadingDialog.
            if (null != loadingFragment) {
                if (loadingFragment!!.isAdded) {
                    loadingFragment!!.dismissAllowingStateLoss()
                    loadingFragment = null
                }
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Greys out and disables the submit text, but leaves any click handler attached.
     */
    private fun setCanNotSave() {
        tb_title_bar.setRightTextEnable(false)
        tb_title_bar.setRightTextColor(resources.getColor(R.color.color_9d9ea7))
    }

    private fun setCanSave() {
        tb_title_bar.setRightTextColor(resources.getColor(R.color.color_1DA1F2))
        // Submits the introduction with type 103; the fast-click check drops rapid repeat taps.
        tb_title_bar.setOnRightTextClick { rightText, _ ->
            if (ClickUtils.isFastClick()) {
                return@setOnRightTextClick
            }
            //简介的提交按钮
            modifyUserBaseInfo(103) {
                ToastUtils2.showToastGlobal("提交成功，简介审核中，预计24小时内审核完成")
                finish()
            }
        }
    }

    /**
     * 设置文字不可编辑，点击时提示
     */
    private fun setEditText(info: String?, toastTxt: String) {
        det_set_info.setText(info)
        // A null key listener makes the box read-only while it can still receive clicks.
        det_set_info.keyListener = null
        // Without touch focus, a tap goes to the click listener below instead of trying to edit,
        // so the toast appears.
        det_set_info.isFocusableInTouchMode = false
        det_set_info.setTextColor(resources.getColor(R.color.color_9d9ea7))
        det_set_info.setOnClickListener {
            //显示点击后提示
            ToastUtils2.showToastGlobal(toastTxt)
        }
    }


    /**
     * 找出控件
     */
    private fun findView() {
        this.det_set_info = findViewById(R.id.det_set_info)
        this.tv_tip1 = findViewById(R.id.tv_tip1)
        this.tv_tip2 = findViewById(R.id.tv_tip2)
        this.tb_title_bar = findViewById(R.id.tb_title_bar)
        this.iv_warn = findViewById(R.id.iv_warn)
    }

    private fun customerService(message: String) {
        tv_tip2.setVisibleIfNotNull()
        val spannableString = SpannableString(message)
        // Colours the message from the first "客服" to its end, so the contact wording stands out.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_1DA1F2)), spannableString.indexOf("客服"), spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_tip2.text = spannableString
        tv_tip2.setOnClickListener {
            // Tapping the tip opens a chat with the fixed account "17" through SessionHelper.
            SessionHelper.loginAndOpenSession(this, "17", null, ChatSessionController("17", 0, "小灵", -1, 0))
        }
    }

    private fun updateUserName(s: String) {
        // A one-entry map, because only the display name field is updated.
        val fields = HashMap<UserInfoFieldEnum, Any>(1)
        fields[UserInfoFieldEnum.Name] = s
        // Pushes the approved nickname to the NIM user profile; the result of the update call is
        // not observed.
        NIMClient.getService(UserService::class.java).updateUserInfo(fields)
    }


}
