/*
 * Shows one grab-order item identified by a relation id, lists its questions and drives a single
 * bottom button through a status-based flow. initData reads the relation id from the intent and
 * calls getInfo. getInfo fetches the order off the main thread, stores the customer uid and
 * status, restyles the button for that status, and hands the question list to the adapter.
 * Clicking the button at status 1 sends a grab request, and a "true" result refreshes the page and
 * opens the voice dialog, asking for record permission first if it is missing. At status 2 the
 * click opens the dialog directly, and a successful reply locks the button and fetches the order
 * again.
 */
package com.welreno.zj.android.activity.msgdetail.graborder

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.ui.BaseTopBarActivity
import com.welreno.zj.android.base.GrabOrderDisputeRequest
import com.welreno.zj.android.utils.ActionCountUtils
import com.welreno.zj.android.utils.PermissionUtils2
import com.welreno.zj.android.utils.UserHelper
import app.dialog.VoiceRecordDialog
import app.callback.ReplyCallback
import app.callback2.PermissionCallback2
import app.dialog2.CommonDialog
import app.model.DisputeQuestionBean
import api.ApiClient
import app.util3.Logger
import app.util3.ToastUtils2
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

class GrabOrderDetailActivity : BaseTopBarActivity(), IAudioRecordCallback {

    /**
     * Intent extra keys. Only RELATION_ID is read in this class.
     */
    companion object {
        val ID = "id"
        val RELATION_ID = "relation_id"
    }

    override fun setupLayoutRes(): Int = R.layout.activity_grab_order_detail

    override fun topBarTitle(): String {
        return "抢单"
    }

    private lateinit var grabOrderDetailAdapter: GrabOrderDetailAdapter
    /**
     * Last status received by getInfo. It stays 0 until the first successful response, and a click
     * at 0 does nothing because the click handler acts only on 1 and 2.
     */
    private var orderStatus: Int = 0
    /**
     * initData overwrites this with the intent extra, or with an empty string when the extra is
     * absent.
     */
    private var relation_id:String="0"
    /**
     * Reassigned with a new dialog on every showBottom call.
     */
    private var bottomDialog: VoiceRecordDialog? = null
    /**
     * Customer uid from the latest successful getInfo, passed to the voice dialog. It is 0 before
     * the first response.
     */
    private var uid: Int = 0
    private lateinit var linearLayoutManager:LinearLayoutManager

    override fun initData() {
        // getInfo's success path writes to grabOrderDetailAdapter, so initView must have assigned
        // it before a response is delivered.
        relation_id=intent.getStringExtra(RELATION_ID)?:""
        getInfo()
    }

    override fun initView(save: Bundle?) {
        // detailPage is initialised when the object is constructed, so its prefix is already set
        // here even though it is declared further down.
        ActionCountUtils.trackEvent(detailPage + "scramble_order_detail_page_visit")
        grabOrderDetailAdapter=GrabOrderDetailAdapter()

        linearLayoutManager= LinearLayoutManager(this)
        linearLayoutManager.orientation=LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(R.id.rv_grap_order_detail).layoutManager=linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_grap_order_detail).adapter=grabOrderDetailAdapter
        // The action depends on the status from the last fetch. getInfo disables the button for
        // statuses 3 to 5, so only 1 and 2 reach this handler in practice.
        findViewById<TextView>(R.id.tv_voice_reply).setOnClickListener {
            if (orderStatus == 1) {
                ActionCountUtils.trackEvent(detailPage + "confirm_scramble_order_click")
                // The request carries the logged-in uid, the doctor id as a string and the
                // relation id.
                ApiClient.grabDisputeOrder2(GrabOrderDisputeRequest(
                        UserHelper.getInstance().userInfo2.uid,
                        UserHelper.getInstance().userInfo2.userInfo.doctorId.toString(),
                        relation_id!!
                )
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Only a data value equal to "true" counts as a won grab. Any other
                            // value shows the failure dialog.
                            if (it.data.equals("true")){
                                val toast = Toast.makeText(mContext, "抢单成功", Toast.LENGTH_SHORT)
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                                toast.show()
                                // This refreshes the page so the button label follows the status
                                // the server now reports.
                                getInfo()
                                // With the permission already granted the recorder opens at once.
                                // Otherwise it opens only from onGranted, and a denial leaves the
                                // refreshed page as it is.
                                if (XXPermissions.isGranted(this@GrabOrderDetailActivity, Permission.RECORD_AUDIO)) {
                                    showBottom()
                                } else {
                                    PermissionUtils2.checkPermissionArrayWithDialog(this@GrabOrderDetailActivity,
                                            "使用语音回复功能需要您授权录音权限用于语音录制",
                                            "请先到应用设置中开启录音权限以保证语音回复功能正常",
                                            object : PermissionCallback2 {
                                                override fun onDenied() {
                                                }
                                                override fun onGranted() {
                                                    showBottom()
                                                }

                                            }, Manifest.permission.RECORD_AUDIO)
                                }
                            }else{
                                // A lost grab shows a dismissable notice and does not refresh the
                                // page.
                                CommonDialog(this@GrabOrderDetailActivity)
                                        .setMessage("抢单失败，下次手速要快哦~")
                                        .setCancelButton("我知道了") {}
                                        .setDismissable(true)
                                        .setCancelVisibility(View.GONE)?.show()
                            }
                        }, {
                            // A failed request is passed to the shared error handler, and the page
                            // state is left unchanged.
                            ApiClient.handleRequestError(it)
                        })
            } else if (orderStatus == 2) {
                ActionCountUtils.trackEvent(detailPage + "confirm_scramble_reply_click")
                showBottom()
            }
        }
    }
    /**
     * 底部弹框
     */
    private fun showBottom() {
        // The dialog uses the customer uid from the last getInfo, so it is 0 if no response has
        // arrived yet.
        bottomDialog = VoiceRecordDialog(this@GrabOrderDetailActivity, uid!!, relation_id, object : ReplyCallback {
            // This applies the same locked style that getInfo uses for status 3, so the page looks
            // replied before the refresh arrives.
            override fun onReplySuccess() {
                ToastUtils2.showToastGlobal("回复成功")
                findViewById<TextView>(R.id.tv_voice_reply).text = "已回复，可在私聊窗口查看"
                findViewById<TextView>(R.id.tv_voice_reply).setTextColor(getColor(R.color.color_cdcdcd))
                findViewById<TextView>(R.id.tv_voice_reply).background = getDrawable(R.drawable.bg_f6f6f6_8dp)
                findViewById<TextView>(R.id.tv_voice_reply).isEnabled = false
                // The refetch is delayed by 600 ms and posted through a view, so it runs on the
                // main thread.
                findViewById<RecyclerView>(R.id.rv_grap_order_detail).postDelayed({ getInfo() }, 600)
            }
        })
        bottomDialog?.show()

    }

    /**
     * These audio callbacks only write log lines, and none of them changes the page state.
     */
    override fun onRecordReady() {
        Logger.log("onRecordReady")
    }

    override fun onRecordStart(file: File?, recordType: RecordType?) {
        Logger.log("onRecordStart")

    }

    override fun onRecordSuccess(file: File?, length: Long, recordType: RecordType?) {
        Logger.log("onRecordSuccess")

    }

    override fun onRecordFail() {
        Logger.log("onRecordFail")

    }

    override fun onRecordCancel() {
        Logger.log("onRecordCancel")
    }

    /**
     * Reaching the maximum recording time is ignored here.
     */
    override fun onRecordReachedMaxTime(i: Int) {
    }

    /**
     * Prefix for every event tracked on this page. For example, the visit event becomes
     * "scramble_order_detail_page|scramble_order_detail_page_visit".
     */
    private val detailPage: String = "scramble_order_detail_page|"
    /**
     * This loads the order for relation_id and updates uid, orderStatus, the tip, the question
     * text, the button and the list.
     */
    private fun getInfo() {
        ApiClient.getDisputeOrderInfo2(relation_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            // Only code 200 updates the page. Any other code toasts the server message and keeps
            // the previous state.
            if (200==it.code){
                uid=it.data.customerUid
                findViewById<TextView>(R.id.tip).text=it.data.tips
                findViewById<TextView>(R.id.visitor_content).text=it.data.customerQuestion
                orderStatus=it.data.status
                // Statuses 1 and 2 change only the label and do not restore colour, background or
                // enabled state. Statuses 3, 4 and 5 grey out and disable the button. Any other
                // value leaves the button as it was.
                when(orderStatus){
                    1->{
                        findViewById<TextView>(R.id.tv_voice_reply).text="确认抢单"
                    }
                    2->{
                        findViewById<TextView>(R.id.tv_voice_reply).text="语音回复"
                    }
                    3-> {
                        findViewById<TextView>(R.id.tv_voice_reply).text = "已回复，可在私聊窗口查看"
                        findViewById<TextView>(R.id.tv_voice_reply).setTextColor(getColor(R.color.color_cdcdcd))
                        findViewById<TextView>(R.id.tv_voice_reply).background = getDrawable(R.drawable.bg_f6f6f6_8dp)
                        findViewById<TextView>(R.id.tv_voice_reply).isEnabled = false
                    }
                    4 -> {
                        findViewById<TextView>(R.id.tv_voice_reply).text = "抢单已结束"
                        findViewById<TextView>(R.id.tv_voice_reply).setTextColor(getColor(R.color.color_cdcdcd))
                        findViewById<TextView>(R.id.tv_voice_reply).background = getDrawable(R.drawable.bg_f6f6f6_8dp)
                        findViewById<TextView>(R.id.tv_voice_reply).isEnabled = false
                    }
                    5->{
                        findViewById<TextView>(R.id.tv_voice_reply).text = "抢单已结束"
                        findViewById<TextView>(R.id.tv_voice_reply).setTextColor(getColor(R.color.color_cdcdcd))
                        findViewById<TextView>(R.id.tv_voice_reply).background = getDrawable(R.drawable.bg_f6f6f6_8dp)
                        findViewById<TextView>(R.id.tv_voice_reply).isEnabled = false
                    }
                }
               // The cast requires the list to be an ArrayList. The adapter keeps this exact list
               // object.
               grabOrderDetailAdapter.setContentData(it.data.landingExamineQuestion as ArrayList<DisputeQuestionBean>)
            }else{
                ToastUtils2.showToastGlobal(it.msg)
            }
        }, {
            // A transport or parsing failure shows its message, and the page state is left
            // unchanged.
            ToastUtils2.showToastGlobal(it.message)
        })
    }
}
