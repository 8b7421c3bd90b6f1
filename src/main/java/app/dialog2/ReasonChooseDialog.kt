/*
 * Shows the order-decline reasons in a full-width dialog anchored to the screen bottom, and hands
 * the tapped reason to the listener before closing. The reason list is given by the caller and
 * used both as the adapter's data and to turn a tapped position back into its reason, so both stay
 * the same list.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderReasonResponse
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.auto.adapter.AutoOrderReasonTitleAdapter

/** Bottom dialog listing the reasons for declining an order; a tap reports the reason and closes. */
class ReasonChooseDialog(
    context: Context,
    private val reasons: List<OrderReasonResponse>,
    private val listener: OnReasonSelectListener
) : Dialog(context, R.style.normaldialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor view's padding together with MATCH_PARENT width lets the sheet reach
        // both screen edges instead of keeping the theme's inset.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        setContentView(R.layout.dialog_publish_good_choose_title)

        // The reused layout's title view is set here, so the same layout can serve other choosers.
        findViewById<TextView>(R.id.tv_title).text = "选择拒单原因"
        val adapter = AutoOrderReasonTitleAdapter(reasons)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_choose_title)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The position indexes the same reasons list the adapter shows; the listener runs before
        // dismiss, so it still sees the dialog open.
        adapter.setOnItemClickListener { _, _, position ->
            listener.onReasonSelected(reasons[position])
            dismiss()
        }
    }

    interface OnReasonSelectListener {
        fun onReasonSelected(item: OrderReasonResponse)
    }
}
