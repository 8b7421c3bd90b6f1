/*
 * Runs a form for creating, editing or deleting a special agreement made of a title and a
 * description. createIntent packs the agreement id, the delete and editability flags and the
 * current text into extras, and initData reads them back in onCreate to set up the fields, the
 * character counter and the buttons. The save button and the delete confirmation both build a
 * parameter map and hand it to editAgreement. editAgreement sends that map through
 * ApiClient.modifyAgreement2 and closes the screen with RESULT_OK when the response code is "200".
 */
package com.welreno.zj.android.specialagreement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import api.ApiClient
import api.ProgressTransformer
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.utils.EditTextUtils
import com.welreno.zj.android.view.TitleBar
import kotlinx.android.synthetic.main.activity_edit_special_agreement.*
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

class EditSpecialAgreementActivity: BaseActivity() {

    companion object {

        private const val AGREEMENT_ID = "agreement_id"
        private const val IS_DELETE = "is_delete"
        private const val EDIT_TITLE = "edit_title"
        private const val EDIT_DESC = "edit_desc"
        private const val TITLE = "title"
        private const val DESC = "desc"

        /**
         * Every extra is always written here, so the false fallbacks in initData apply only to
         * intents built some other way; such an intent gets read-only fields.
         */
        fun createIntent(
            activity: Activity,
            agreementId: Long = 0L,
            isDelete: Boolean = false,
            editTitle: Boolean = true,//标题是否可编辑
            editDesc: Boolean = true,//内容是否可编辑
            title: String,//当前标题
            desc: String,//当前描述
        ): Intent {
            val intent = Intent(activity, EditSpecialAgreementActivity::class.java)
            intent.putExtra(AGREEMENT_ID, agreementId)
            intent.putExtra(IS_DELETE, isDelete)
            intent.putExtra(EDIT_TITLE, editTitle)
            intent.putExtra(EDIT_DESC, editDesc)
            intent.putExtra(TITLE, title)
            intent.putExtra(DESC, desc)
            return intent
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_special_agreement)
        initData()
    }

    private fun initData(){
        // An id of 0 means a new agreement and any positive id means an existing one, which
        // decides the bar title, whether delete is possible and whether "id" is sent.
        val agreementId = intent.getLongExtra(AGREEMENT_ID, 0L)
        val isDelete = intent.getBooleanExtra(IS_DELETE, false)
        val isEditTitle = intent.getBooleanExtra(EDIT_TITLE, false)
        val isEditDesc = intent.getBooleanExtra(EDIT_DESC, false)
        val title = intent.getStringExtra(TITLE)
        val desc = intent.getStringExtra(DESC)

        if (agreementId > 0) {
            findViewById<TitleBar>(R.id.tb_special_agreement).setTitle("编辑约定")
        }
        //如果是编辑则显示删除按钮，否则不显示
        if (agreementId > 0 && isDelete) {
            tv_delete.setVisibleIfNotNull()
            tv_delete.setOnClickListener {
                val dialog = ErrorTipDialog(this)
                dialog.show()
                dialog.setContent("确认删除该约定？")
                // Deletion goes through the same editAgreement request: the current id and texts
                // are sent with isDelete set to 1. The dialog is dismissed right after the request
                // is started, not after it answers.
                dialog.confirmAction = {
                    val map = HashMap<String, Any>()
                    map["id"] = agreementId
                    //标题
                    map["subject"] = et_title.text.toString()
                    //描述
                    map["promiseDesc"] = et_content.text.toString()
                    //删除
                    map["isDelete"] = 1
                    editAgreement(map)
                    dialog.dismiss()
                }
            }

        }else{
            // This branch also runs for an existing agreement whose isDelete flag is false, so the
            // title can get focus there as well.
            tv_delete.setGoneIfNotNull()
            if(isEditTitle){
                EditTextUtils.focus(et_title)
            }
        }
        //标题是否可编辑
        et_title.isEnabled = isEditTitle
        //描述是否可编辑
        et_content.isEnabled = isEditDesc
        //标题不可编辑给出提示并禁止键盘弹出
        if (!isEditTitle) {
            tv_title.setTextColor(ContextCompat.getColor(this, R.color.color_9c9c9c))
            et_title.setTextColor(ContextCompat.getColor(this, R.color.color_9c9c9c))
            // The hint comes from the container's click listener, because the field itself has
            // just been disabled.
            ll_input_title.setOnClickListener {
                ToastUtils.showShort("此标题不支持编辑")
            }
        }
        //描述不可编辑给出提示并禁止键盘弹出
        if (!isEditDesc) {
            tv_content.setTextColor(ContextCompat.getColor(this, R.color.color_9c9c9c))
            et_content.setTextColor(ContextCompat.getColor(this, R.color.color_9c9c9c))
            ll_input_content.setOnClickListener {
                ToastUtils.showShort("此内容不支持编辑")
            }
        }
        //是否有默认标题，有则填入输入框
        if (!TextUtils.isEmpty(title)) {
            et_title.setText(title)
        }
        //是否有默认数据，有则更新tv_txt_num
        if (!TextUtils.isEmpty(desc)) {
            et_content.setText(desc)
            // The counter is set by hand because the TextWatcher is attached only below, after
            // setText; for example, desc "abc" shows "3/300". The !! cannot fail because isEmpty
            // is true for null.
            tv_txt_num.text = "${desc!!.length}/300"
        }
        //输入框字数监听
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //更新tv_txt_num
                if (s.toString().isNotEmpty()) {
                    // An empty field gives "0/300" and any other text gives its length, so typing
                    // 12 characters shows "12/300".
                    tv_txt_num.text = "${s.toString().length}/300"
                } else {
                    tv_txt_num.text = "0/300"
                }
            }
        })
        tv_add_special_agreement.setOnClickListener {
            val map = HashMap<String, Any>()
            //是否有id，有则为编辑，否则为新增
            if (agreementId > 0) {
                // The id is left out for a new agreement, so whether "id" is present is what
                // separates an add from an edit in the request.
                map["id"] = agreementId
            }
            //标题
            map["subject"] = et_title.text.toString()
            //描述
            map["promiseDesc"] = et_content.text.toString()
            editAgreement(map)
        }


    }

    /**
     * Any code other than "200" shows the server's msg and keeps the screen open with the user's
     * input.
     */
    fun editAgreement(map: Map<String, Any>) {
        ApiClient.modifyAgreement2(map)
            .compose(ProgressTransformer(this, false, true, ""))
            .subscribe {
                if (it.code == "200") {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
    }
}
