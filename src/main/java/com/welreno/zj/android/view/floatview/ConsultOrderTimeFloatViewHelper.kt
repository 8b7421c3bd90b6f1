/*
 * Fetches a consultation reminder for the signed-in doctor and shows it as a full-screen float
 * over the current activity. requestRemindInfo calls the API on an IO thread. On the main thread,
 * handleConsultInfo passes a successful response to createConsultOrderTimeFloat, which builds the
 * float. Its start button opens the order detail page and, for some consult types, asks the server
 * to start timing. Both buttons close the float through dismiss, keyed by TAG.
 */
package com.welreno.zj.android.view.floatview

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.welreno.zj.android.R
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.UserHelper

import api.ApiClient
import app.config2.UrlConfig
import app.listen.ModeSwitch
import app.model.ConsultOrderRemindInfo
import response.ApiResponse

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 预约咨询提醒弹窗
 */
object ConsultOrderTimeFloatViewHelper {

    /**
     * Identifies this float to EasyFloat in the show, isShow and dismiss calls.
     */
    const val TAG = "CONSULT_ORDER_TIME"
    /**
     * 请求弹窗内容
     */
    public fun requestRemindInfo(activity:Activity) {
        // Nothing is requested while ModeSwitch.getMode() is true.
        if (ModeSwitch.getMode())return
        // A failed request is only printed, and no float is shown.
        ApiClient.getConsultPopupInfo2(UserHelper.getInstance().userInfo2.userInfo.doctorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { remindInfoApiResponse -> handleConsultInfo(activity, remindInfoApiResponse) },
                Action1 { throwable -> logError(throwable) })
    }

    private fun logError(throwable: Throwable?) {
        throwable?.printStackTrace()
    }

    private fun handleConsultInfo(activity: Activity, remindInfoApiResponse: ApiResponse<*>) {
        // The mode is checked again because it may have changed while the request was running.
        if (ModeSwitch.getMode())return
        // Only a "200" code with non-null data shows the float, and that data must be a
        // ConsultOrderRemindInfo for the cast below.
        if (remindInfoApiResponse.code == "200") {
            remindInfoApiResponse.data?.let {
                createConsultOrderTimeFloat(activity, it as ConsultOrderRemindInfo)
            }
        }
    }

    /**
     * 显示弹窗
     */
    fun createConsultOrderTimeFloat(activity: Activity, consultOrderRemindInfo: ConsultOrderRemindInfo) {
        // Clears any reminder already shown before building the new one under the same TAG.
        dismiss()
        // Built with the application context; ShowPattern.CURRENT_ACTIVITY ties the float to the
        // activity in front, and it fills the screen, cannot be dragged and has no animation.
        EasyFloat.with(MyApplication.mContext) //设置布局
            .setLayout(R.layout.dialog_consult_order_remind) { view -> bindDialogView(consultOrderRemindInfo, activity, view) } //设置内容宽高
            .setMatchParent(true, true)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setTag(TAG)
            .setDragEnable(false)
            .setAnimator(null)
            .setGravity(Gravity.CENTER)
            .registerCallback {}
            .show()
    }

    private fun bindDialogView(remindInfo: ConsultOrderRemindInfo, activity: Activity, view: View) {
        view.findViewById<ImageButton>(R.id.ib_close).setOnClickListener { v -> onCloseClick(v) }
        val visitorName = view.findViewById<TextView>(R.id.tvOrderInfo)
        // Shows the remark name, or the nickname when the remark name is blank.
        visitorName.text = if (remindInfo.remarkName.isBlank()) remindInfo.nickName else remindInfo.remarkName
        val serviceStartTime = view.findViewById<TextView>(R.id.tvOrderStartTime)
        val serviceStartDate = view.findViewById<TextView>(R.id.tvOrderStartDate)
        val serviceEndTime = view.findViewById<TextView>(R.id.tvOrderEndTime)
        val serviceEndDate = view.findViewById<TextView>(R.id.tvOrderEndDate)
        val appointmentTime = view.findViewById<TextView>(R.id.tvOrderTime)
        // 咨询类型
        val serviceTypeName = view.findViewById<TextView>(R.id.tvOrderType)
        val startBtn = view.findViewById<Button>(R.id.btn_start)
        serviceStartTime.setText(remindInfo.serviceStartMinute)
        serviceStartDate.setText(remindInfo.serviceStartDate)
        serviceEndTime.setText(remindInfo.serviceEndMinute)
        serviceEndDate.setText(remindInfo.serviceEndDate)
        // The number of minutes is shown with the "分钟" suffix.
        appointmentTime.setText(remindInfo.appointmentTime.toString()+"分钟")
        serviceTypeName.setText(remindInfo.serviceTypeName)
        // The "电话" and "视频" types get the "去拨打" label; every other type gets "开始咨询".
        if(remindInfo.serviceTypeName == "电话" || remindInfo.serviceTypeName == "视频"){
            startBtn.text = "去拨打"
        }else{
            startBtn.text = "开始咨询"
        }
        startBtn.setOnClickListener { v ->
            onStartClick(
                activity,
                remindInfo,
                v
            )
        }
    }



    private fun markDismissed() {
        EasyFloat.dismiss(TAG, true)
    }

    fun dismiss() {
        try {
            // Returns early when no reminder float is showing, so repeat calls do nothing.
            if (!EasyFloat.isShow(TAG)) return
            // Dismissal is posted to the current activity's UI thread; any exception thrown here
            // is printed and swallowed.
            BaseActivity.getCurrentActivity().runOnUiThread { markDismissed() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    private fun onStartClick(
        activity: Activity,
        remindInfo: ConsultOrderRemindInfo,
        v: View
    ) {
        // Appends the order id and hidebar=1 to the order detail base URL.
        NewH5Activity.start(
            activity,
            H5Params(UrlConfig.orderDetailUrl + "orderid=" + remindInfo.id + "&hidebar=1")
        )
        // 当面和文字咨询需通知服务器开始计时
        if (remindInfo.serviceTypeName == "当面"|| remindInfo.serviceTypeName == "文字"){
            // The timing result is ignored and errors are only printed, so the page opens whether
            // or not timing starts.
            ApiClient.startTiming2(remindInfo.id,remindInfo.serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { },
                    Action1 { throwable -> logError(throwable) })
        }
        // Closes the float after the page has been launched.
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

}
