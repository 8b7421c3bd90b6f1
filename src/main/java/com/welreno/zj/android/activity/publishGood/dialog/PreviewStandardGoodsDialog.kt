/*
 * Shows a non-cancelable bottom sheet that hosts a NewH5Fragment web page. onCreate sets the
 * theme. onCreateView sizes the dialog window and then calls initView. initView builds the page
 * URL from the constructor values and puts the web fragment into the layout's container.
 */
package com.welreno.zj.android.activity.publishGood.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import api.ApiUrls
import app.util3.ScreenUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Fragment

@SuppressLint("ValidFragment")
class PreviewStandardGoodsDialog(secondID:String , private val type: Int , private val tempid:Int) : DialogFragment() {

    private val mecondID = secondID
    private var h5Params: H5Params? = null

    /**
     * Only type 1 builds a URL. For any other type, h5Params stays null and is passed on as null.
     */
    private fun initView() {
        if (type == 1){
            h5Params = H5Params(ApiUrls.mBaseUrl + "wb/product/pub/template?secondCateId=$mecondID&templateId=$tempid&hidebar=1")
        }
        isCancelable = false
        val newh5Fragment = NewH5Fragment.getInstance(h5Params)
        // commitAllowingStateLoss lets the fragment swap go through even when the host's state has
        // already been saved.
        childFragmentManager?.beginTransaction()?.replace(R.id.webview_fragment_container, newh5Fragment)?.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullTextTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_preview_standard_good_webview, container, false)
        dialog?.window!!.run {
            setWindowAnimations(R.style.dialog_anim)
            val padding = 0
            decorView.setPadding(padding, padding, padding, padding)
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT   //控制对话框的宽度
            // Height is 75% of the screen height, truncated to an int, so a 2340 px screen gives
            // 1755 px.
            lp.height = (ScreenUtils.getScreenHeight(this@PreviewStandardGoodsDialog.context) * 0.75).toInt()
            attributes = lp
        }
        initView()
        return view
    }
}
