/*
 * Ends a service order with a chosen reason: writes the reason into the request map, calls the
 * end-service API on an IO thread and handles the reply on the main thread. On code "200" it waits
 * DELAY_TIME, then closes the duration dialog, posts a ReservationSuccessEvent and refreshes the
 * appointment dialog; any other code shows the server message.
 */
package com.welreno.zj.android.calendar.dialog

import api.ApiClient
import app.event4.ReservationSuccessEvent
import com.blankj.utilcode.util.ToastUtils
import de.greenrobot.event.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EndServiceReasonHandler(private val map:HashMap<String,Any>,private val appointmentDialog: AppointmentDetailDialog,private val durationDialog: OverConsultationDialog) : (String) -> Unit {
    override fun invoke(reason: String) {
        // This changes the caller's map itself, so the reason stays in it after the call.
        map["servicerEndReason"] = reason
        ApiClient.endService2(appointmentDialog.mServiceOrder!!.orderId, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if ("200" == it.code) {
                // If ivClose is null, the delayed block never runs, so nothing is dismissed or
                // refreshed.
                appointmentDialog.ivClose?.postDelayed({
                    durationDialog?.dismiss()
                    EventBus.getDefault().post(ReservationSuccessEvent())
                    appointmentDialog.setData(appointmentDialog.mServiceOrder)
                }, appointmentDialog.DELAY_TIME)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }, { e ->
            e.message?.let { ToastUtils.showShort(it) }
        })
    }
}
