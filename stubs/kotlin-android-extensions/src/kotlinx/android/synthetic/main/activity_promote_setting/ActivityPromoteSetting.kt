// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_promote_setting, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_promote_setting

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.flipboard.bottomsheet.BottomSheetLayout
import com.welreno.zj.android.R
import com.welreno.zj.android.view.TitleBar

/**
 * Each read is a new findViewById; the plugin caches found views per activity.
 */
val Activity.activityRL get() = findViewById<RelativeLayout>(R.id.activityRL)
val Activity.activityType get() = findViewById<TextView>(R.id.activityType)
/**
 * Reads R.id.addTime; names here need not match ids, while the plugin names each property exactly
 * after its id.
 */
val Activity.add_time get() = findViewById<ImageView>(R.id.addTime)
val Activity.consult_type_RL get() = findViewById<RelativeLayout>(R.id.consultTypeRL)
val Activity.discount_RL get() = findViewById<ConstraintLayout>(R.id.discountRL)
val Activity.discount_txt get() = findViewById<EditText>(R.id.discountTxt)
val Activity.due_year_month_week get() = findViewById<TextView>(R.id.dueYearMonthWeek)
val Activity.less_time get() = findViewById<ImageView>(R.id.lessTime)
val Activity.liner3 get() = findViewById<View>(R.id.liner3)
val Activity.ll_duration get() = findViewById<LinearLayout>(R.id.llDuration)
val Activity.long_service_top_bar get() = findViewById<TitleBar>(R.id.longServiceTopBar)
val Activity.promote_bottomSheet get() = findViewById<BottomSheetLayout>(R.id.promote_bottom_sheet)
val Activity.promote_save get() = findViewById<TextView>(R.id.promote_save)
val Activity.service_time get() = findViewById<TextView>(R.id.serviceTime)
val Activity.statusBarView get() = findViewById<View>(R.id.status_bar_view)
val Activity.showOrGoneDiscount get() = findViewById<TextView>(R.id.showOrGoneDiscount)
val Activity.timeRL get() = findViewById<ConstraintLayout>(R.id.timeRL)
