// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_open_available_time, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_open_available_time

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.welreno.zj.android.R

/**
 * Every read here runs a new findViewById, while the Kotlin Android Extensions plugin looks each
 * view up once and keeps it in a cache map on the activity; an id that the current layout lacks
 * gives null either way.
 */
val Activity.cl_set_end_time get() = findViewById<ConstraintLayout>(R.id.cl_set_end_time)
val Activity.cl_set_time_calendar get() = findViewById<ConstraintLayout>(R.id.cl_set_time_calendar)
val Activity.iv_end_last_month get() = findViewById<ImageView>(R.id.iv_end_last_month)
val Activity.iv_end_next_month get() = findViewById<ImageView>(R.id.iv_end_next_month)
val Activity.iv_last_month get() = findViewById<ImageView>(R.id.iv_last_month)
val Activity.iv_next_month get() = findViewById<ImageView>(R.id.iv_next_month)
val Activity.iv_over_time_expand get() = findViewById<ImageView>(R.id.iv_over_time_expand)
val Activity.iv_start_time_expand get() = findViewById<ImageView>(R.id.iv_start_time_expand)
val Activity.ll_add_time_period get() = findViewById<LinearLayout>(R.id.ll_add_time_period)
val Activity.ll_repeat get() = findViewById<ConstraintLayout>(R.id.ll_repeat)
val Activity.ll_set_over_time get() = findViewById<LinearLayout>(R.id.ll_set_over_time)
val Activity.ll_set_start_time get() = findViewById<LinearLayout>(R.id.ll_set_start_time)
val Activity.rv_time_period get() = findViewById<RecyclerView>(R.id.rv_time_period)
val Activity.scrollview get() = findViewById<NestedScrollView>(R.id.scrollview)
val Activity.tv_calendar_month get() = findViewById<TextView>(R.id.tv_calendar_month)
val Activity.tv_confirm get() = findViewById<TextView>(R.id.tv_confirm)
val Activity.tv_end_calendar_month get() = findViewById<TextView>(R.id.tv_end_calendar_month)
val Activity.tv_end_last_month get() = findViewById<TextView>(R.id.tv_end_last_month)
val Activity.tv_end_next_month get() = findViewById<TextView>(R.id.tv_end_next_month)
val Activity.tv_last_month get() = findViewById<TextView>(R.id.tv_last_month)
val Activity.tv_next_month get() = findViewById<TextView>(R.id.tv_next_month)
val Activity.tv_over_time get() = findViewById<TextView>(R.id.tv_over_time)
val Activity.tv_repeat get() = findViewById<TextView>(R.id.tv_repeat)
val Activity.tv_repeat_desc get() = findViewById<TextView>(R.id.tv_repeat_desc)
val Activity.tv_time get() = findViewById<TextView>(R.id.tv_time)
val Activity.tv_tips get() = findViewById<TextView>(R.id.tv_tips)
val Activity.v_set_over_time get() = findViewById<View>(R.id.v_set_over_time)
val Activity.vp_end_month get() = findViewById<ViewPager>(R.id.vp_end_month)
val Activity.vp_month get() = findViewById<ViewPager>(R.id.vp_month)
