// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_close_available_time, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_close_available_time

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.welreno.zj.android.R

/**
 * Each read calls findViewById again, whereas the plugin's generated code caches found views per
 * activity, so repeated reads here repeat the lookup.
 */
val Activity.cl_close_method get() = findViewById<LinearLayout>(R.id.cl_close_method)
val Activity.iv_last_month get() = findViewById<ImageView>(R.id.iv_last_month)
val Activity.iv_next_month get() = findViewById<ImageView>(R.id.iv_next_month)
val Activity.iv_switch_after_day get() = findViewById<ImageView>(R.id.iv_switch_after_day)
val Activity.iv_switch_current_day get() = findViewById<ImageView>(R.id.iv_switch_current_day)
val Activity.ll_close_time_after_day get() = findViewById<LinearLayout>(R.id.ll_close_time_after_day)
val Activity.ll_close_time_current_day get() = findViewById<LinearLayout>(R.id.ll_close_time_current_day)
val Activity.tv_calendar_month get() = findViewById<TextView>(R.id.tv_calendar_month)
val Activity.tv_close_time_after_day get() = findViewById<TextView>(R.id.tv_close_time_after_day)
val Activity.tv_close_time_current_day get() = findViewById<TextView>(R.id.tv_close_time_current_day)
val Activity.tv_confirm_close get() = findViewById<TextView>(R.id.tv_confirm_close)
val Activity.tv_last_month get() = findViewById<TextView>(R.id.tv_last_month)
val Activity.tv_next_month get() = findViewById<TextView>(R.id.tv_next_month)
val Activity.vp_month get() = findViewById<ViewPager>(R.id.vp_month)
