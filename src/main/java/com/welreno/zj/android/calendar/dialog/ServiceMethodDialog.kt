/*
 * Shows service methods in a four-column grid and preselects those whose optionValue equals
 * serviceStr. Taps keep a single item selected, and confirm passes selectedItem to listener.
 */
package com.welreno.zj.android.calendar.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.ServiceMethodBean
import com.welreno.zj.android.R
import com.welreno.zj.android.calendar.adapter.ServiceMethodAdapter

class ServiceMethodDialog(
        context: Context,
        val dataList: List<ServiceMethodBean>,
        val serviceStr: String
) : Dialog(context, R.style.normaldialog_style) {
    /**
     * Set when the dialog opens from serviceStr and again on each tap; if nothing matches and
     * nothing is tapped, it stays null and confirm does nothing.
     */
    var selectedItem: ServiceMethodBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.apply {
            decorView.setPadding(0,0,0,0) //取消头部通栏
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.attributes = attributes
        }
         setContentView(R.layout.dialog_modify_consultation_method)

        // This writes isSelected on the caller's own beans; if several match, all are flagged, but
        // selectedItem keeps the last one.
        dataList.forEach {
            if (serviceStr == it.optionValue) {
                it.isSelected = true
                selectedItem = it
            }
        }
        val adapter = ServiceMethodAdapter(dataList)
        findViewById<RecyclerView>(R.id.rv_consult_method).layoutManager = GridLayoutManager(context,4)
        findViewById<RecyclerView>(R.id.rv_consult_method).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            dataList.forEachIndexed { index, serviceMethodBean ->
                serviceMethodBean.isSelected = position == index
            }
            adapter.setNewData(dataList)
            selectedItem = dataList[position]
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Confirm only reports the choice and leaves the dialog open.
            selectedItem?.let { it1 -> listener?.invoke(it1) }
        }
    }

    /**
     * Must be set before confirm is tapped, because a null listener drops the choice.
     */
    var listener: ((ServiceMethodBean) -> Unit)? = null
}
