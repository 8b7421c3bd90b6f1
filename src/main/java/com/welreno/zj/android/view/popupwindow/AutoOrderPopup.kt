/*
 * Shows a bottom popup for incoming orders that the user must accept or reject before a countdown
 * runs out. enqueueOrder queues order ids and loads only the first one straight away.
 * loadOrderDetail fetches that order's details, fills the layout, starts OrderCountDownTimer and
 * shows the popup over a dimmed activity window. Tapping the top hint drops the head of orderQueue
 * and loads the next order. Any receiveOrder reply, an expired timer, a failed load or the close
 * icon ends in dismiss, which empties the queue, stops the timer and restores the window alpha.
 */
package com.welreno.zj.android.view.popupwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import api.ApiClient
import app.order.OrderDetailResponse
import app.util3.ToastUtils2

import com.welreno.zj.android.R
import com.welreno.zj.android.activity.auto.ReasonForRejectionActivity

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.ArrayList

class AutoOrderPopup : PopupWindow {
    var countDownTimer: CountDownTimer? = null
    /**
     * Anchor for showAtLocation, replaced by each enqueueOrder call; while it is null a loaded
     * order starts its timer but the popup is not shown.
     */
    var anchorView: View? = null
    var activity: Activity
    private var contentView: View
    /**
     * Ids of the order on screen, read by the reject and confirm buttons; loadOrderDetail sets
     * orderId before its request, and standardOrderId is only set once the detail response
     * arrives.
     */
    var orderId: String = ""
    var standardOrderId: String = ""

    constructor(mContext: Activity) : super(mContext) {
        activity = mContext
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_auto_order, null, false)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margin values are raw pixels, so the 200 gap differs in size across screen densities.
        layoutParams.setMargins(0, 200, 0, 0)
        contentView.layoutParams = layoutParams
        contentView.findViewById<TextView>(R.id.reject).setOnClickListener {
            // Hands this popup to the rejection screen together with the ids of the order
            // currently shown.
            ReasonForRejectionActivity.start(activity, orderId, standardOrderId, this)
        }
        contentView.findViewById<TextView>(R.id.confirmReceipt).setOnClickListener {
            receiveOrder(orderId, standardOrderId)
        }
        contentView.findViewById<LinearLayout>(R.id.topHint).setOnClickListener {
            // Skips to the next queued order. With [A, B, C], A is dropped, B is loaded and the
            // hint stays visible for C. With [A, B], B is loaded and the hint hides at once.
            if (orderQueue.size > 1) {
                orderQueue.removeAt(0)
                val orderId = orderQueue.get(0)
                loadOrderDetail(orderId)
                if (orderQueue.size > 1) {
                    contentView.findViewById<LinearLayout>(R.id.topHint).visibility = View.VISIBLE
                } else {
                    contentView.findViewById<LinearLayout>(R.id.topHint).visibility = View.INVISIBLE
                }
            } else {
                contentView.findViewById<LinearLayout>(R.id.topHint).visibility = View.INVISIBLE
            }
        }
        contentView.findViewById<ImageView>(R.id.canClose).setOnClickListener {
            // The icon only dismisses when the last loaded order allowed closing through
            // popWindowSwitch 1.
            if (canClose) {
                dismiss()
            }
        }
        // Secondary constructor bodies run after property initializers, so canClose is still false
        // here and the close icon starts hidden until an order allows closing.
        if (canClose) {
            contentView.findViewById<ImageView>(R.id.canClose).visibility = View.VISIBLE
        } else {
            contentView.findViewById<ImageView>(R.id.canClose).visibility = View.INVISIBLE
        }
        setContentView(contentView)
    }

    /**
     * Counts down the remaining acceptance time, rewriting the countDown label on each tick and
     * dismissing the popup when it reaches the end.
     */
    inner class OrderCountDownTimer : CountDownTimer {
        constructor(millisInFuture: Long) : super(millisInFuture, 1) {}

        /**
         * 每次计时回调时刷新倒计时文案
         */
        override fun onTick(millisUntilFinished: Long) {
            val hours: Long//单位：小时
            val minutes: Long//单位：分钟
            val seconds: Long//单位：秒
            // Example: 3,725,000 ms gives 1 hour with 125,000 left, then 2 minutes with 5,000
            // left, then 5 seconds, shown as 1小时2分5秒. Each unit rounds down, so 999 ms shows 0秒.
            hours = millisUntilFinished / (1000 * 60 * 60) //计算出小时，1小时=1000*60*60
            val minute = millisUntilFinished - hours * (1000 * 60 * 60)
            minutes = minute / (1000 * 60) //计算出分钟，1分钟=1000*60
            val second = minute - minutes * (1000 * 60)
            seconds = second / 1000 //计算出秒，1秒=1000

            // Leading zero units are dropped: with hours and minutes both 0, only seconds are
            // shown.
            if (hours > 0) {
                contentView.findViewById<TextView>(R.id.countDown).text = "接单倒计时：" + hours + "小时" + minutes + "分" + seconds + "秒"
            } else {
                if (minutes > 0) {
                    contentView.findViewById<TextView>(R.id.countDown).text = "接单倒计时：" + minutes + "分" + seconds + "秒"
                } else {
                    contentView.findViewById<TextView>(R.id.countDown).text = "接单倒计时：" + seconds + "秒"
                }
            }

        }

        /**
         * Callback fired upon finish倒计时结束时调用
         */
        override fun onFinish() {
            dismiss()
        }
    }

    override fun dismiss() {
        // The queue is cleared before the finishing check, so pending orders are discarded even
        // while the activity finishes, and the next enqueueOrder loads immediately.
        orderQueue.clear()
        countDownTimer?.cancel()
        if (!activity.isFinishing) {
            super.dismiss()
            // Restores full window opacity, undoing the 0.4 dim applied by showAtBottom.
            val lp = activity.window.attributes
            lp.alpha = 1.0f
            activity.window.attributes = lp
        }
    }

    /**
     * Pending order ids, head first, with index 0 being the order on screen. Only enqueueOrder
     * adds ids, the topHint click removes the head, and dismiss empties the list.
     */
    var orderQueue = ArrayList<String>()
    /**
     * Whether the close icon may dismiss the popup; each successful load sets it from
     * popWindowSwitch.
     */
    var canClose = false;
    fun loadOrderDetail(orderId: String) {
        // Stops the previous order's timer so two countdowns never write to the same label when
        // switching orders.
        countDownTimer?.cancel()
        this.orderId = orderId
        ApiClient.getDoctorSendOrderDetail2(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response code is compared as a string; any other code is handled like a
                // network error and closes the popup.
                if (it.code == "200") {
                    val orderDetail = it.data as OrderDetailResponse
                    standardOrderId = orderDetail.standardOrderId
                    contentView.findViewById<TextView>(R.id.productName).text = orderDetail.productName
                    contentView.findViewById<TextView>(R.id.cateName).text = orderDetail.cateName
                    contentView.findViewById<TextView>(R.id.attrCombine).text = orderDetail.attrCombine
                    contentView.findViewById<TextView>(R.id.consultTime).text = orderDetail.consultTime.toString() + "分钟"
                    contentView.findViewById<TextView>(R.id.collectUserAppeal).text = orderDetail.collectUserAppeal
                    contentView.findViewById<TextView>(R.id.collectUserPurpose).text = orderDetail.collectUserPurpose
                    contentView.findViewById<TextView>(R.id.price).text = "￥" + orderDetail.price
                    contentView.findViewById<TextView>(R.id.makingTime).text = orderDetail.subscribeTime
                    if (orderDetail.popWindowSwitch == 1){
                        contentView.findViewById<ImageView>(R.id.canClose).visibility = View.VISIBLE
                        canClose=true;
                    } else {
                        contentView.findViewById<ImageView>(R.id.canClose).visibility = View.INVISIBLE
                        canClose=false;
                    }

                    // countDown is in seconds. The timer starts and the popup shows only when it
                    // is positive, and showing also needs anchorView from enqueueOrder. Zero or
                    // less dismisses, which clears the queue.
                    if (orderDetail.countDown > 0) {
                        countDownTimer = OrderCountDownTimer(orderDetail.countDown * 1000L).apply { start() }
                        anchorView?.let { view -> showAtBottom(view) }
                    } else {
                        dismiss()
                    }
                } else {
                    countDownTimer?.cancel()
                    dismiss()
                }
            }, {
                it?.printStackTrace()
                countDownTimer?.cancel()
                dismiss()
            })
    }

    /**
     * Loads an order straight away only when the queue is empty; later ids wait behind it and
     * appear through the top hint, and an id already queued is ignored. Example: enqueuing A loads
     * A; enqueuing B appends it and shows the hint; enqueuing B again returns early.
     */
    fun enqueueOrder(orderId: String, viewShow: View) {
        anchorView = viewShow
        if (orderQueue.size > 0) {
            for (item in orderQueue) {
                if (item == orderId) {
                    return
                }
            }
            orderQueue.add(orderId)
            if (orderQueue.size > 1) {
                contentView.findViewById<LinearLayout>(R.id.topHint).visibility = View.VISIBLE
            } else {
                contentView.findViewById<LinearLayout>(R.id.topHint).visibility = View.INVISIBLE
            }
        } else {
            orderQueue.add(orderId)
            loadOrderDetail(orderId)
        }
    }

    /**
     * Sends an operation for the order, "1" by default as used by the confirm button. Any server
     * reply shows a toast and closes the popup, while a network error only prints the stack trace
     * and leaves the popup open.
     */
    fun receiveOrder(orderId: String, standardOrderId: String, extra: String = "", extraTwo: String = "", operation: String = "1") {
        ApiClient.sendOrderOperation2(orderId, operation, extra, extraTwo, standardOrderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == "200") {
                    ToastUtils2.showToast(activity, "接单成功")
                    dismiss()
                } else {
                    ToastUtils2.showToast(activity, it.msg)
                    dismiss()
                }
            }, {
                it?.printStackTrace()
            })
    }

    fun showAtBottom(v: View) {
        if (!activity.isFinishing) {
            showAtLocation(v, Gravity.BOTTOM, 0, 0)
            val lp = activity.window.attributes
            // Dims the host activity window behind the popup; dismiss sets it back to 1.0.
            lp.alpha = 0.4f
            activity.window.attributes = lp
        }
    }
}
