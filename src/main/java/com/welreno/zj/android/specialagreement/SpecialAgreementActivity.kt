/*
 * Lists the user's special agreements, which the server returns in groups, and lets the user add
 * or edit one, turn it on or off, or change its booking duration. initData builds the adapter over
 * the shared mList, wires the add button, the row clicks and the child clicks, and then loads the
 * list. Every successful change, whether a RESULT_OK from the edit screen or a 200 from
 * modifyAgreement, reloads the whole list through getSpecialAgreementList instead of patching a
 * row. mList is cleared and refilled in place, and the adapter is then handed that same list.
 */
package com.welreno.zj.android.specialagreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import api.ApiRequestObserver
import app.model.PromiseBean
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

/**
 * 特殊约定列表页
 */
class SpecialAgreementActivity : BaseActivity() {

    /**
     * Flattened promises of all groups. It backs the adapter, so initData must create it before
     * any load.
     */
    private lateinit var mList: MutableList<PromiseBean>
    private lateinit var mSpecialAgreementAdapter: SpecialAgreementAdapter

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the result API requires. A RESULT_OK from the edit screen triggers a reload.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            getSpecialAgreementList()
        }
    }

    /**
     * 获取特殊约定列表
     */
    private fun getSpecialAgreementList() {
        ApiClient.getSpecialAgreementList2()
                .compose(ApiRequestObserver(this, true, true, ""))
                .subscribe { response ->
                    if (response.code == "200") {
                        // Clearing first keeps a reload from duplicating rows.
                        mList.clear()
                        val group = response.data
                        group.forEach {
                            // Copying the group's title and desc onto its first promise is what
                            // makes bindPromise draw a header. An empty group adds no rows and no
                            // header. For example, groups A with 2 items, B with 0 and C with 1
                            // give three rows, with headers on row 0 (A) and row 2 (C).
                            if (it.promiseList.isNotEmpty()) {
                                it.promiseList[0].title = it.title
                                it.promiseList[0].desc = it.desc
                            }
                            mList.addAll(it.promiseList)
                        }
                        mSpecialAgreementAdapter.setNewData(mList)
                        // Only the second group's isShowAddBtn controls the add row. With fewer
                        // than two groups, getOrNull gives null and the row is hidden.
                        if (group.getOrNull(1)?.isShowAddBtn == true) {
                            findViewById<ConstraintLayout>(R.id.cl_add_special_agreement).setVisibleIfNotNull()
                        } else {
                            findViewById<ConstraintLayout>(R.id.cl_add_special_agreement).setGoneIfNotNull()
                        }
                    }
                }
    }

    private fun initData() {
        mList = mutableListOf()
        mSpecialAgreementAdapter = SpecialAgreementAdapter(mList)
        findViewById<RecyclerView>(R.id.rv_special_agreement).adapter = mSpecialAgreementAdapter
        findViewById<TextView>(R.id.tv_add_special_agreement).setOnClickListener {
            // Opens the edit screen with an empty title and desc. The other arguments take
            // createIntent's defaults.
            val intent = EditSpecialAgreementActivity.createIntent(this, title = "", desc = "")
            activityLauncher.launch(intent)
        }
        mSpecialAgreementAdapter.setOnItemClickListener { _, _, position ->
            val promiseBean = mSpecialAgreementAdapter.data[position]
            // Rows with details open the edit screen, passing the 0/1 permission flags as
            // booleans. Rows without details only show a toast when their duration's durationId is
            // 0; otherwise the tap does nothing.
            if (promiseBean.isHasDetail == 1) {
                val intent = EditSpecialAgreementActivity.createIntent(
                        this,
                        promiseBean.id,
                        promiseBean.promiseCanDel == 1,
                        promiseBean.subjectCanEdit == 1,
                        promiseBean.descCanEdit == 1,
                        promiseBean.subject,
                        promiseBean.promiseDesc
                )
                activityLauncher.launch(intent)
            } else {
                promiseBean.durationDto?.run {
                    if (durationId == 0L) {
                        ToastUtils.showShort("平台规则不支持更改")
                    }
                }
            }
        }

        mSpecialAgreementAdapter.setOnItemChildClickListener { _, view, position ->
            val promiseBean = mSpecialAgreementAdapter.data[position]
            val map = hashMapOf<String, Any>()
            when (view.id) {
                R.id.ll_time -> {
                    // This check is needed because ll_time's click is registered whatever the flag
                    // says.
                    if (promiseBean.durationCanEdit != 1) {
                        return@setOnItemChildClickListener
                    }
                    val durationDto = promiseBean.durationDto
                    // With no durationDto the id falls back to 0. Every option is stamped with the
                    // current id before the picker opens.
                    val durationId = durationDto?.durationId ?: 0L
                    promiseBean.durationList.forEach {
                        it.selectDurationId = durationId
                    }
                    val durationTitle = durationDto?.title ?: "提前预约时长"
                    val durationDialog = SelectAppointmentDurationDialog(promiseBean.durationList, durationTitle, durationId)
                    // The picker hands back the chosen duration id, which is sent together with
                    // the promise id.
                    durationDialog.mSelectListener = {
                        map["durationId"] = it
                        map["id"] = promiseBean.id
                        modifyAgreement(map)
                    }
                    durationDialog.showNow(this.supportFragmentManager, "select_duration")
                }
                R.id.btn_switch_agreement -> {
                    map["id"] = promiseBean.id
                    val title: String
                    val content: String
                    // Requests the opposite state. An isSwitch of 1 sends 0 with the disable
                    // wording; any other value sends 1 with the enable wording.
                    if (promiseBean.isSwitch == 1) {
                        title = "确认停用该约定？"
                        content = "如停用，该特殊约定将从您的\n「专家主页」移除。"
                        map["isSwitch"] = 0
                    } else {
                        title = "确认使用该约定？"
                        content = "如使用，该特殊约定将呈现在您的\n「专家主页」，以告知来访者。"
                        map["isSwitch"] = 1
                    }
                    val dialog = SpecialAgreementTipDialog(this, title)
                    // show() must come before setContent, because setContent needs the layout that
                    // the dialog's onCreate sets.
                    dialog.show()
                    dialog.setContent(content)
                    // The dialog does not close itself on sure, so the action dismisses it after
                    // sending.
                    dialog.confirmAction = {
                        modifyAgreement(map)
                        dialog.dismiss()
                    }
                }
            }
        }
        // Runs only after mList and the adapter exist, since the response handler writes to both.
        getSpecialAgreementList()
    }

    /**
     * Sends a partial update map holding the id plus either isSwitch or durationId. A 200 reloads
     * the list; any other code shows the server's message.
     */
    fun modifyAgreement(map: Map<String, Any>) {
        ApiClient.modifyAgreement2(map)
                .compose(ApiRequestObserver(true))
                .subscribe {
                    if (it.code == "200") {
                        getSpecialAgreementList()
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_special_agreement)

        initData()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SpecialAgreementActivity::class.java))
        }
    }

}
