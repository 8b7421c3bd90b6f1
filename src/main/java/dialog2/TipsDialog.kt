/*
 * Shows a full-width dialog with a title, content text and confirm and cancel buttons, and reports
 * 1 for confirm or 0 for cancel through callback.
 */
package dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R
import unnamed.setGoneIfNotNull

/**
 * 带标题和文字内容的提示框，callback 收到 1 表示确定，0 表示取消
 */
class TipsDialog(context: Context, var title: String, var isShowLeftBtn: Boolean = true) : Dialog(context, R.style.normaldialog_style) {
    var callback: ((Int) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removing the padding and setting the width to MATCH_PARENT makes the dialog span the
        // full screen width.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        setContentView(R.layout.dialog_error_with_title_tip)
        // An empty title keeps whatever title text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_tips_title).text = title
        }
        // When the left button is hidden, only the confirm button remains, and it is relabelled.
        if (!isShowLeftBtn) {
            findViewById<TextView>(R.id.tv_cancel).setGoneIfNotNull()
            findViewById<TextView>(R.id.tv_sure).text = "知道了"
        }
        // Neither listener dismisses the dialog. A click only invokes callback, so it does nothing
        // while callback is null.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            callback?.invoke(1)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            callback?.invoke(0)
        }

    }

    /**
     * The views come from the layout set in onCreate, so call this only after onCreate has run,
     * for example after show().
     */
    fun setContent(content:String){
        findViewById<TextView>(R.id.tv_tips_content).text = content
    }


}
