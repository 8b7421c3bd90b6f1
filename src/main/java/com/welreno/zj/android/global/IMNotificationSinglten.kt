/*
 * Holds app-wide notification state in a singleton that is created lazily through a holder object.
 * That state is an AudioPlayer built by init, the last willingness id, and one field each for two
 * dialogs. Both show methods first dismiss the previous dialog of their kind, then build a new one
 * on BaseActivity.topActivity and show it. The user's action clears the field again. The business
 * dialog also gets a Timer that dismisses it after 3000 ms, unless the go tap first cancels the
 * timer and then forwards to the caller's callback.
 */
package com.welreno.zj.android.global

import android.app.Activity
import android.content.Context
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.av_manager.av.player.AudioPlayer
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.dialog.ImNotificationBusinessDialog
import com.welreno.zj.android.dialog.PurposeOrderDialog
import com.welreno.zj.android.dialog.listener.PayOrderActionListener
import com.welreno.zj.android.dialog.listener.PurposeOrderActionListener
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import java.util.Timer
import java.util.TimerTask

/**
 * @Description: 实时通信功能全局单例
 */
class IMNotificationSinglten {
    private var mContext: Context? = null
    private var audioPlayer: AudioPlayer? = null
    private var imNotificationBusinessDialog: ImNotificationBusinessDialog? = null
    private var purposeOrderDialog: PurposeOrderDialog? = null

    //记录推送message中的id
    var willingnessId: String = "-1"
    /**
     * This is null until init runs, and each init call replaces it with a new player.
     */
    val player: AudioPlayer?
        get() {
            return audioPlayer
        }

    companion object {
        val instance: IMNotificationSinglten
            get() = Holder.instance
    }

    fun init(context: Context) {
        this.mContext = context
        audioPlayer = AudioPlayer(context)
    }

    /**
     * The holder is initialized on first access to instance, so JVM class-initialization rules
     * create exactly one instance lazily.
     */
    private object Holder {
        val instance = IMNotificationSinglten()
    }

    fun showDialog(msg: String, redirectUrl: String) {
        // The old dialog is dismissed only if its context is an Activity that is not finishing;
        // otherwise the field is simply overwritten below.
        if (purposeOrderDialog != null && purposeOrderDialog!!.mContext is Activity) {
            if (!(purposeOrderDialog!!.mContext as Activity).isFinishing) {
                purposeOrderDialog!!.dismiss()
                purposeOrderDialog = null
            }
        }
        // The new dialog always attaches to the current top activity, not to mContext.
        val currActivity = BaseActivity.topActivity
        // Both callbacks read the field at click time, so they act on whichever dialog is stored
        // when the user taps.
        purposeOrderDialog = PurposeOrderDialog(currActivity, msg, redirectUrl, object : PurposeOrderActionListener {
            override fun onCancel() {
                if (purposeOrderDialog != null && purposeOrderDialog!!.mContext is Activity) {
                    if (!(purposeOrderDialog!!.mContext as Activity).isFinishing) {
                        purposeOrderDialog!!.dismiss()
                        purposeOrderDialog = null
                    }
                }
            }

            override fun onGoClick(url: String) {
                if (purposeOrderDialog != null && purposeOrderDialog!!.mContext is Activity) {
                    if (!(purposeOrderDialog!!.mContext as Activity).isFinishing) {
                        purposeOrderDialog!!.dismiss()
                        purposeOrderDialog = null
                    }
                }
                // An empty url only closes the dialog; otherwise the H5 page is started from the
                // application context.
                if (url.isNotEmpty()) {
                    NewH5Activity.start(MyApplication.getMyApplication(), H5Params(url))
                }
            }
        })
        purposeOrderDialog?.show()
    }

    private var imNotificationBusinessDialogTimer: Timer? = null

    /***
     * 显示IM通知弹窗（3S后自动消失）
     * @param msg
     * @param callback
     */
    fun showImNotificationBusinessDialog(msg: String, callback: ImNotificationDialogClickCallback) {
        // The pending timer is cancelled as well, because its task dismisses whatever the field
        // holds and would otherwise close the new dialog early.
        if (imNotificationBusinessDialog != null) {
            if (imNotificationBusinessDialog != null && imNotificationBusinessDialog!!.mContext is Activity) {
                if (!(imNotificationBusinessDialog!!.mContext as Activity).isFinishing) {
                    imNotificationBusinessDialog!!.dismiss()
                    imNotificationBusinessDialog = null
                }
            }
            if (imNotificationBusinessDialogTimer != null) {
                imNotificationBusinessDialogTimer!!.cancel()
                imNotificationBusinessDialogTimer = null
            }
        }

        val activity: Activity = BaseActivity.topActivity

        imNotificationBusinessDialog = ImNotificationBusinessDialog(activity, msg, object : PayOrderActionListener {
            override // 立即前往
            fun clickGoTo() {
                if (imNotificationBusinessDialog != null && imNotificationBusinessDialog!!.mContext is Activity) {
                    if (!(imNotificationBusinessDialog!!.mContext as Activity).isFinishing) {
                        imNotificationBusinessDialog!!.dismiss()
                        imNotificationBusinessDialog = null
                    }
                }
                // Cancelling here stops the auto-dismiss from firing after the user's choice, and
                // the callback runs only after this cleanup.
                if (imNotificationBusinessDialogTimer != null) {
                    imNotificationBusinessDialogTimer!!.cancel()
                    imNotificationBusinessDialogTimer = null
                }
                callback.clickGo()
            }

        })
        imNotificationBusinessDialog?.show()

        //开启定时器三秒内无操作自动消失
        val timer = Timer()
        imNotificationBusinessDialogTimer = timer
        imNotificationBusinessDialogTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The task dismisses through the field, so it acts on the dialog stored when the
                // 3000 ms elapse, and it does not clear the field.
                imNotificationBusinessDialog?.dismiss()
                timer.cancel()
            }
        }, 3000)
    }


    /**
     * IM 通知弹窗 点击回调
     */
    interface ImNotificationDialogClickCallback {
        fun clickGo()

    }


}
