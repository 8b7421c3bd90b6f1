/*
 * Shows a full-width dialog at the bottom of the screen listing coupons for the live id stored in
 * the arguments under KEY_ID. Coupons fetched from ApiClient are appended to the list the
 * CouponAdapter reads, and then the empty label is toggled. Tapping a row's send button passes
 * that coupon to the parent LiveChatFragment. The request runs from onViewCreated until
 * onDestroyView cancels it.
 */
package com.welreno.zj.android.live.chat

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R
import app.model.CouponInfo
import api.ApiClient
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList

class CouponDialogFragment : DialogFragment() {

    private val data: MutableList<CouponInfo> = ArrayList()
    /**
     * Built lazily on first use in onViewCreated, it shares the data list, so notifyDataSetChanged
     * shows the appended coupons.
     */
    private val adapter by lazy { CouponAdapter(data) }
    private var subscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_live_coupon, container, false)

    override fun onStart() {
        super.onStart()
        // The dialog window is set up in onStart because the dialog exists by then. It gets a
        // custom background, full width, content height and bottom gravity.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_bottom_dialog_live_coupon)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rv = view.findViewById<RecyclerView>(R.id.rv)
        val ivRemove = view.findViewById<ImageView>(R.id.ivClose)
        val empty = view.findViewById<TextView>(R.id.tvEmpty)

        ivRemove.setOnClickListener {
            dismiss()
        }

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btnSend) {
                // This works only when the dialog is shown as a child of LiveChatFragment. Under
                // any other host the tap does nothing.
                if (parentFragment is LiveChatFragment) (parentFragment as LiveChatFragment).sendCoupon(data[position])
            }
        }
        val id = arguments?.getString(CouponDialogFragment.KEY_ID)
        subscription = ApiClient.getLiveCouponList(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response with any other code, or an error, leaves the list and the empty label
                // unchanged.
                if (it.code == "200") {
                    data.addAll(it.data)
                    if (data.isEmpty()) empty.visibility = View.VISIBLE else empty.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                }
            }, {
                it.printStackTrace()
            })
    }

    override fun onDestroyView() {
        // Cancels a pending request so its callback cannot touch views that have been destroyed.
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_ID = "liveId"
    }

}
