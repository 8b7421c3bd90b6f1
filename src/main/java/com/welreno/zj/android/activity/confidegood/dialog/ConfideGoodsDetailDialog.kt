/*
 * Shows a bottom-anchored dialog holding a web page with a product's promotion detail. onCreate
 * applies the dialog theme, and onCreateView sizes the window before initView builds the page URL
 * and loads it through a NewH5Fragment. The close icon dismisses the dialog.
 */
package com.welreno.zj.android.activity.confidegood.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import api.ApiClient
import app.util3.ScreenUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Fragment
import com.welreno.zj.android.utils.UserHelper

@SuppressLint("ValidFragment")
class ConfideGoodsDetailDialog(var productId: Long = 0, var serviceType: Int = 0) : DialogFragment() {

    private var h5Params: H5Params? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullTextTheme)
        // A recreated instance has lost its productId and serviceType, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_preview_standard_good_webview, container, false)
        val window = dialog?.window
        // The !! assumes the dialog already has a window; DialogFragment creates its dialog before
        // onCreateView runs.
        window!!.setWindowAnimations(R.style.dialog_anim)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 85% of the screen height, truncated; a 2000 px screen gives a 1700 px
        // window.
        lp.height = (ScreenUtils.getScreenHeight(context) * 0.85).toInt()
        window.attributes = lp
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // The URL uses productId, serviceType and the current user's uid; productId 12 and
        // serviceType 3 give
        // "jy/promotionDetail?productId=12&serviceType=3&doctorUid=<uid>&hidebar=1" after the base
        // URL.
        h5Params = H5Params(ApiClient.mBaseUrl + "jy/promotionDetail?" + "productId=" + productId + "&serviceType=" + serviceType + "&" + "doctorUid=" + UserHelper.getInstance().userInfo2.uid + "&" + "hidebar=1")
        val fragment = NewH5Fragment.getInstance(h5Params)
        childFragmentManager.beginTransaction()
                .replace(R.id.webview_fragment_container, fragment)
                .commitAllowingStateLoss()
        view.findViewById<ImageView>(R.id.iv_close_confide).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
