/*
 * A bottom sheet whose RecyclerView has one row per entry of the speed table. The host calls
 * setSpeedPosition and setMListener before showing it. Each row's tap records the speed, passes it
 * to the callback and dismisses the sheet; Cancel only dismisses.
 */
package com.welreno.zj.android.course.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R
import com.welreno.zj.android.dialogfragment.BaseXDialogFragment

/**
 * Bottom panel listing the play speeds; the speed in use is marked, and a tap hands the chosen
 * speed to the listener and closes the panel.
 */
class CourseSpeedDialog : BaseXDialogFragment() {
    /**
     * Rows follow this table by index, so row 0 is 0.5 and row 5 is 2.0.
     */
    private val speeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    /**
     * Compared with == against the table values: 1.25f marks row 3, while a speed not in the
     * table, such as 1.1f, marks no row.
     */
    private var mSpeed = 1.0f
    private var mListener: ((Float) -> Unit)? = null

    override fun getLayoutResourceId(): Int = R.layout.dialog_course_speed

    override fun setGravity(): Int = Gravity.BOTTOM

    /**
     * The mark is applied only when rows are bound, so call this before the list is shown.
     */
    fun setSpeedPosition(speed: Float) {
        mSpeed = speed
    }

    fun setMListener(listener: (Float) -> Unit) {
        mListener = listener
    }

    /**
     * The window is widened to the full screen width with a transparent background, so only the
     * layout's own drawing shows at the bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.recycler_list)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_course_speed, parent, false)) {}

            override fun getItemCount() = speeds.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val speed = speeds[position]
                val tv = holder.itemView.findViewById<TextView>(R.id.tv_speed)
                // Float's text form keeps one decimal, so 1.0f shows as "1.0X" and 2.0f as "2.0X".
                tv.text = "${speed}X"
                tv.setTextColor(ContextCompat.getColor(tv.context, if (speed == mSpeed) R.color.color_FA9331 else R.color.color_242424))
                tv.setOnClickListener {
                    mSpeed = speed
                    // With no listener set, a tap only updates mSpeed and closes the sheet.
                    mListener?.invoke(speed)
                    dismiss()
                }
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }
}
