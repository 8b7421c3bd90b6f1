/*
 * Models one booking time slot for a multi-type list adapter and picks its view type from the
 * status text.
 */
package app.booking

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

data class BookingTimesItem(
    val time: String?,
    val status: String?
) : MultiItemEntity {
    /**
     * A status of exactly 约满 gives type 1; any other status, including null, gives type 2.
     */
    override fun getItemType(): Int =
        if (TextUtils.equals("约满", status)) {
            1
        } else {
            2
        }

    override fun toString(): String {
        return "BookingTimesItem(time=$time, status=$status)"
    }
}
