/*
 * Shows a full-width error dialog whose OK button dismisses it, with the help entry and divider
 * hidden by default. bindHelpLink shows both and makes the help entry close the dialog and open a
 * web page. bindHelpLink and setContent both use views from the layout inflated in onCreate, so
 * they must run after the dialog is shown.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import api.ApiUrls
import unnamed.setGoneIfNotNull
import unnamed.setVisible

/**
 * 错误提示的弹窗
 */
class ErrorTipDialog(context: Context) : Dialog(context, R.style.normaldialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp

        setContentView(R.layout.dialog_error_tip)

        // Hidden here so that the help entry appears only after bindHelpLink has been called.
        setGoneIfNotNull(findViewById(R.id.tv_help))
        setGoneIfNotNull(findViewById(R.id.v_line))
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(::onOkClicked)
    }

    private fun onOkClicked(view: View) {
        dismiss()
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.tv_content).text = content
    }

    /**
     * 显示帮助入口，点击后跳转url
     * @param url
     */
    fun bindHelpLink(url: String) {
        findViewById<TextView>(R.id.tv_help).setVisible()
        findViewById<View>(R.id.v_line).setVisible()

        findViewById<TextView>(R.id.tv_help).setOnClickListener { onHelpClicked(url, it) }
    }

    private fun onHelpClicked(url: String, view: View) {
        dismiss()
        // The given url is appended directly to ApiUrls.h5BaseUrl with no separator added, so it
        // acts as a path relative to that base.
        NewH5Activity.start(context, H5Params(ApiUrls.h5BaseUrl + url))
    }

}
