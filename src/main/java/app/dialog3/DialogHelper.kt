/*
 * Application-wide singleton that shows two kinds of dialog on BaseActivity.currentActivity(). One
 * is a message dialog with a link, which opens that link in NewH5Activity on confirm. The other is
 * a loading dialog that a timer dismisses after 3000 ms; its DismissListener clears the state and
 * then calls the caller's DismissCallback. Each kind keeps at most one reference, and showing a
 * new one first dismisses the old one and, for loading, cancels its timer.
 */
package app.dialog3

import android.app.Activity
import android.content.Context
import app.audio2.SoundPlayer
import app.callback.ConfirmCallback
import app.callback.DismissListener
import app.dialog.PayOrderDialog
import app.dialog.UrlDialog
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import java.util.Timer
import java.util.TimerTask

class DialogHelper {
    private var context: Context? = null

    /**
     * 自定义声音提示
     *
     */
    var notificationHelper: SoundPlayer? = null
        private set

    private var webDialog: UrlDialog? = null

    private var timer: Timer? = null

    private var loadingDialog: PayOrderDialog? = null

    var selectedId: String = "-1"
        set(id) {
            field = id;
        }

    /**
     * This is the only place context and notificationHelper are set; until it runs,
     * notificationHelper is null.
     */
    internal fun init(context: Context) {
        this.context = context
        this.notificationHelper = SoundPlayer(context)
    }

    /**
     * 显示带跳转链接的提示框
     *
     */
    fun showRedirectDialog(msg: String, redirectUrl: String) {
        // A dialog whose host activity is finishing is not dismissed, and the reference is
        // overwritten below either way.
        if (webDialog != null && webDialog!!.mContext is Activity) {
            if ((webDialog!!.mContext as Activity).isFinishing) {

            } else {
                webDialog!!.dismiss()
                webDialog = null
            }
        }
        webDialog = UrlDialog(BaseActivity.currentActivity(), msg, redirectUrl, object : ConfirmCallback {
            override fun onConfirm(url: String) {
                if (webDialog != null && webDialog!!.mContext is Activity) {

                    if ((webDialog!!.mContext as Activity).isFinishing) {

                    } else {
                        webDialog!!.dismiss()
                        webDialog = null
                    }
                }
                // An empty url only closes the dialog; any other value opens that page, using the
                // application instance as context.
                if (url.length != 0) {
                    var params = H5Params(url)
                    NewH5Activity.start(MyApplication.getInstance(), params)
                }
            }

            override fun onCancel() {
                if (webDialog != null && webDialog!!.mContext is Activity) {

                    if ((webDialog!!.mContext as Activity).isFinishing) {

                    } else {
                        webDialog!!.dismiss()
                        webDialog = null
                    }
                }
            }
        })
        webDialog!!.show()
    }

    fun showLoadingDialog(msg: String, callback: DismissCallback) {
        try {
            if (loadingDialog != null) {
                if (loadingDialog?.mContext is Activity) {
                    if ((loadingDialog?.mContext as Activity).isFinishing) {

                    } else {
                        loadingDialog?.dismiss()
                        loadingDialog = null
                    }
                }

                // Cancelling the previous timer stops its 3000 ms task from dismissing the dialog
                // created next, since that task reads the field.
                if (timer != null) {
                    timer?.cancel()
                    timer = null
                }
            }

            // 创建Dialog
            loadingDialog = PayOrderDialog(BaseActivity.currentActivity(), msg, object : DismissListener {
                override fun onDismiss() {
                    if (loadingDialog?.mContext is Activity) {
                        if ((loadingDialog?.mContext as Activity).isFinishing) {

                        } else {
                            loadingDialog?.dismiss()
                            loadingDialog = null
                        }
                    }

                    if (timer != null) {
                        timer?.cancel()
                        timer = null
                    }
                    // This runs after the dialog reference and timer are cleared, so the callback
                    // can show a new loading dialog.
                    callback.onDismiss()
                }
            })
            loadingDialog!!.show()
            timer = Timer()
            // This runs on the Timer's own thread after 3000 ms and dismisses whatever
            // loadingDialog refers to at that time.
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    loadingDialog?.dismiss()
                }
            }, 3000)
        } catch (e: Exception) {
        }
    }

    interface DismissCallback {
        fun onDismiss()
    }

    /**
     * A nested object is initialized on first access, so instance always returns the same
     * DialogHelper.
     */
    private object SingletonHolder {
        val dialogHelper = DialogHelper()
    }

    companion object {

        val instance: DialogHelper
            get() = SingletonHolder.dialogHelper
    }
}
