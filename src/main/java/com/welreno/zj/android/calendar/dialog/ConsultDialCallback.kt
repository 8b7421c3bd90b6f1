/*
 * Adapts a string callback by forwarding each received string to the dialog's consultDial.
 */
package com.welreno.zj.android.calendar.dialog

class ConsultDialCallback(private val appointmentDialog: AppointmentDetailDialog) : (String) -> Unit {
    override fun invoke(it: String) {
        appointmentDialog. consultDial(it)
    }
}
