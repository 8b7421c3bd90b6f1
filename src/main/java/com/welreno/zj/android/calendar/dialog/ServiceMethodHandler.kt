/*
 * Changes an order's service method to the option the user picked. It builds a request map from
 * the current order and the selected bean, sends it to the modify API on an IO thread and handles
 * the reply on the main thread. On code "200" it waits DELAY_TIME, then closes the method picker,
 * refreshes the appointment dialog and posts a ReservationSuccessEvent. Other codes show the
 * server message, and request errors are only printed.
 */
package com.welreno.zj.android.calendar.dialog

import api.ApiClient
import app.booking.model.ServiceMethodBean
import app.event4.ReservationSuccessEvent
import com.blankj.utilcode.util.ToastUtils
import de.greenrobot.event.EventBus
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ServiceMethodHandler(private val appointmentDialog: AppointmentDetailDialog,private val serviceMethodDialog:ServiceMethodDialog) : (ServiceMethodBean) -> Unit {
    override fun invoke(serviceMethodBean: ServiceMethodBean) {

        val map = HashMap<String, Any>()
        map["id"] = appointmentDialog.mServiceOrder!!.serviceId
        map["serviceDictionaryId"] = serviceMethodBean.id
        map["newServiceDictionaryName"] = serviceMethodBean.optionValue
        // The old type name is sent alongside the new option's name and id.
        map["oldServiceDictionaryName"] = appointmentDialog.mServiceOrder!!.serviceTypeStr

        ApiClient.modifyServiceMethod2(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if ("200" == it.code) {
                // If ivClose is null, none of the success steps run.
                appointmentDialog.ivClose?.postDelayed({
                    serviceMethodDialog.dismiss()
                    appointmentDialog.setData(appointmentDialog.mServiceOrder)
                    EventBus.getDefault().post(ReservationSuccessEvent())
                }, appointmentDialog.DELAY_TIME)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }, { it.printStackTrace() })
    }
}
