/*
 * Shows a full-width, bottom-anchored dialog that loads the consultation routes for one order and
 * lets the user pick one. Once the view exists, it creates an empty adapter, wires the click
 * handlers, then fetches routes on an IO thread and handles the reply on the main thread. A "200"
 * code fills the list; any other code shows its message as a toast. Tapping a row passes that
 * row's value1 to mListener and dismisses, cancel only dismisses, and the request is unsubscribed
 * when the view is destroyed.
 */
package com.welreno.zj.android.calendar.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.meituan.android.walle.WalleChannelReader
import com.welreno.zj.android.R
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.calendar.adapter.SelectConsultationRouteAdapter
import api.ApiClient
import app.booking.model.ConsultRouteBean
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SelectConsultationRouteDialog constructor(private val orderId: String) : DialogFragment() {

    private lateinit var mAdapter: SelectConsultationRouteAdapter

    /**
     * Set by the caller; if it is null, picking a row still dismisses the dialog without reporting
     * a choice.
     */
    var mListener: ((route: String) -> Unit)? = null

    private var mSubscription: Subscription? = null

    /**
    渠道号参数，格式为 android_expert_ + 渠道名
     */
    private fun getConsultRoute() {
        // The request sends the channel read by WalleChannelReader with its prefix, plus orderId;
        // the empty error handler means a failed call shows nothing.
        mSubscription = ApiClient.getCallChannel2("android_expert_${WalleChannelReader.getChannel(MyApplication.getInstance())}", orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if ("200" == it.code){
                // mAdapter is already set here because getConsultRoute is called at the end of
                // onViewCreated.
                mAdapter.setNewData(it.data)
            }else{
                ToastUtils.showShort(it.msg)
            }

        }, { })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.HeadImgTheme)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        return inflater.inflate(R.layout.dialog_select_consultation_route, container, false)
    }

    override fun onStart() {
        super.onStart()
        //设置dialog宽度铺满屏幕，高度自适应
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Unsubscribing keeps a late reply from touching the adapter after its view is gone.
        mSubscription?.unsubscribe()
        mSubscription = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mAdapter = SelectConsultationRouteAdapter(mutableListOf())
        view.findViewById<RecyclerView>(R.id.rv_consult_route).run {
            adapter = mAdapter
        }

        // The row at position is cast to ConsultRouteBean, and its value1 is what the listener
        // receives.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mListener?.invoke((mAdapter.data[position] as ConsultRouteBean).value1)
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissAllowingStateLoss()
        }

        getConsultRoute()
    }
}
