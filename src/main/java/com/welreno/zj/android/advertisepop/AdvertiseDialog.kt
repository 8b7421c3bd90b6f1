/*
 * Shows one ad slot as a full-width popup dialog that the user cannot cancel, and reports how it
 * ends. onCreate tracks an exposure event, loads the image and wires three exits: the close button
 * (only when the slot is closeable), a tap on the image, and an optional timed auto-jump. Each
 * exit reports to AdvertiseDialogCallback with the slot's widget association and then dismisses
 * the dialog. Close and tap also track a click event, and when the matching cost_times is "once"
 * they write the slot's counters to MMKV.
 */
package com.welreno.zj.android.advertisepop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import analytics.EventTracker
import app.model.AdSlot
import com.obtenia.ydl_router.manager.RouterFacade

/**
 * 广告弹框
 */

class AdvertiseDialog(context: Context, var advertiseBean: AdSlot, var onDialogClick: AdvertiseDialogCallback) : Dialog(context, R.style.dialog_advertise_pop) {


    /**
     * 关闭和点击广告的回调
     */
    interface AdvertiseDialogCallback {
        /**
         * Receives closed.widget?.associated_with, which may be null; the timed auto-jump also
         * reports through here rather than through onClick.
         */
        fun onClosed(showId: String?)
        fun onClick(showId: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero padding on the decor view plus MATCH_PARENT width lets the dialog span the full
        // screen width instead of the theme's inset.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        setContentView(R.layout.dialog_advertise_pop)
        // Back presses and outside taps cannot dismiss the dialog, so within this class it closes
        // only through the three exits wired below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        EventTracker.trackEvent("pop_ae", hashMapOf("part" to "centre_popup_layer",
                "current_part" to "",
                "position" to "",
                "element" to "",
                "id" to advertiseBean.id,
                "name" to advertiseBean.content.title))
        Glide.with(context).load(advertiseBean.content.url).into(findViewById<ImageView>(R.id.iv_advertise))
        if (advertiseBean.closeable) {
            findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                onDialogClick.onClosed(advertiseBean.closed.widget?.associated_with)
                // Only the value "once" stores <id>_number as exposure.times and <id>is_show as
                // false; any other cost_times skips both writes.
                if (advertiseBean.closed.cost_times == "once") {
                    MMKV.defaultMMKV().encode(advertiseBean.id + "_number", advertiseBean.exposure.times)
                    MMKV.defaultMMKV().encode(advertiseBean.id + "is_show", false)
                }
                dismiss()
                EventTracker.trackEvent("pop_click", hashMapOf("part" to "centre_popup_layer",
                        "current_part" to "",
                        "position" to "",
                        "element" to "close",
                        "id" to advertiseBean.id,
                        "name" to advertiseBean.content.title))
            }
        } else {
            findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        }
        if (advertiseBean.content.auto_jump == true && advertiseBean.content.delay != null) {//自动跳转广告
            findViewById<ImageView>(R.id.iv_advertise).postDelayed({
                // The delayed task still runs after dismissal, so this check stops a jump once the
                // user has already closed or tapped the popup.
                if (!isShowing) return@postDelayed
                onDialogClick.onClosed(advertiseBean.closed.widget?.associated_with)
                val params = H5Params(advertiseBean.content.jump_url, advertiseBean.content.title)
                NewH5Activity.start(context, params)
                dismiss()
            }, advertiseBean.content.delay!!)
        }
        findViewById<ImageView>(R.id.iv_advertise).setOnClickListener {
            onDialogClick.onClick(advertiseBean.clicked.widget?.associated_with)
            // Any URL starting with "http", including https, opens in the in-app web page; every
            // other string goes to the router.
            if (advertiseBean.content.jump_url.startsWith("http")) {
                val params = H5Params(advertiseBean.content.jump_url, advertiseBean.content.title)
                NewH5Activity.start(context, params)
            } else {
                RouterFacade.router(advertiseBean.content.jump_url)
            }
            if (advertiseBean.clicked.cost_times == "once") {
                MMKV.defaultMMKV().encode(advertiseBean.id + "_number", advertiseBean.exposure.times)
                MMKV.defaultMMKV().encode(advertiseBean.id + "is_show", false)
            }
            dismiss()
            EventTracker.trackEvent("pop_click", hashMapOf("part" to "centre_popup_layer",
                    "current_part" to "",
                    "position" to "area",
                    "element" to "",
                    "id" to advertiseBean.id,
                    "name" to advertiseBean.content.title))
        }

    }
}
