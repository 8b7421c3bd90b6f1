/*
 * Lets the user reject an order by choosing a reason and adding an optional remark. start() saves
 * the caller's popup in companion state, clears any earlier reason and launches the screen with
 * the id and orderId extras. Tapping the reason field loads reasons from the server and shows a
 * picker, whose choice is stored and displayed. Confirm sends the rejection only once a reason
 * with an id is chosen. On success the screen closes and the saved popup is dismissed. Shared
 * state is cleared when the screen really finishes.
 */
package com.welreno.zj.android.activity.auto

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import api.ApiClient
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.view.TitleBar
import com.welreno.zj.android.view.popupwindow.AutoOrderPopup
import app.dialog2.ReasonChooseDialog
import app.order.OrderReasonResponse
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.util3.ToastUtils2

class ReasonForRejectionActivity : BaseActivity(){

    companion object {
        /**
         * Companion fields outlive any one instance, so the popup reference stays available until
         * a successful rejection dismisses it or onDestroy clears it.
         */
        private var mPopwindow: AutoOrderPopup? = null
        /**
         * Set only by the picker callback; while null or without an id, confirm shows a prompt
         * instead of sending.
         */
        private var mReason: OrderReasonResponse? = null
        /**
         * Assigned in onCreate; reading it earlier throws because it is lateinit.
         */
        private lateinit var mOrderId: String
        private lateinit var mId: String
        private const val ORDERID_KEY = "orderId"
        private const val ID_KEY = "id"

        @JvmStatic //注解方法会被编译成静态方法
        fun start(context: Context, id: String, orderId: String, popWindow: AutoOrderPopup?) {
            val intent = Intent(context, ReasonForRejectionActivity::class.java)
                    .putExtra(ID_KEY, id)
                    .putExtra(ORDERID_KEY, orderId)
            mPopwindow = popWindow
            // Reset so a reason picked during an earlier launch cannot be submitted for this
            // order.
            mReason = null
            context.startActivity(intent)
        }
    }

    private fun getSelectSendOrderReason() {
        // Each tap sends a new request, since the list is not cached; work runs on the io
        // scheduler and results arrive on the main thread, so the callback may touch views.
        ApiClient.selectSendOrderReason2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200") {
                        // The picker opens only for code "200"; any other code, or an error,
                        // leaves the screen unchanged apart from a printed stack trace.
                        ReasonChooseDialog(this, response.data as List<OrderReasonResponse>, object : ReasonChooseDialog.OnReasonSelectListener {
                            override fun onReasonSelected(item: OrderReasonResponse) {
                                mReason = item
                                findViewById<TextView>(R.id.reason_select).text = item.des
                                findViewById<TextView>(R.id.reason_select).setTextColor(resources.getColor(R.color.color_242424))
                            }
                        }
                        ).show()
                    }
                }, { t ->  t?.printStackTrace() })

    }

    //拒绝
    private fun loadSendOrderOperation(mId: String, remark: String, reason: String, orderId: String, part: String = "2") {
        // part defaults to "2" for this rejection call; the chosen reason travels as its id, not
        // its text.
        ApiClient.sendOrderOperation2(mId, part, remark, reason, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200") {
                        finish()
                        mPopwindow?.dismiss()
                    } else {
                        // A non-"200" reply keeps the screen open and shows the server's msg.
                        ToastUtils2.showToastGlobal(response.msg)
                    }
                }, { t ->
                    t?.printStackTrace()
                    ToastUtils2.showToastGlobal("拒单失败，请重试")
                })

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reason_for_rejection)

        // A missing extra becomes an empty string, so the lateinit fields are always assigned.
        mId = intent.getStringExtra(ID_KEY) ?: ""
        mOrderId = intent.getStringExtra(ORDERID_KEY) ?: ""

        findViewById<TitleBar>(R.id.reason_tb).makeTitleBold()
        findViewById<TextView>(R.id.reason_select).setOnClickListener {
            getSelectSendOrderReason()
        }
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // The remark is read at tap time and may be empty.
            mReason?.id?.let { it1 -> loadSendOrderOperation(mId, findViewById<EditText>(R.id.reason_input).text.toString(), it1, mOrderId) }
            if (mReason?.id == null) {
                ToastUtils2.showToastGlobal("请选择拒单原因")
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroy without finishing, such as a configuration change, keeps the saved popup and
        // reason for the recreated screen.
        if (isFinishing) {
            mPopwindow = null
            mReason = null
        }
    }


}
