// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_confide_good, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_confide_good

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R

/**
 * The plugin types each property as the view's class in the layout. Here btn_switch and
 * btn_switch_text come back as plain View, so type-specific calls on them need a cast.
 */
val Activity.btn_switch get() = findViewById<View>(R.id.btn_switch)
val Activity.btn_switch_text get() = findViewById<View>(R.id.btn_switch_text)
val Activity.cl_default_confide_good get() = findViewById<ConstraintLayout>(R.id.cl_default_confide_good)
val Activity.cl_text_confide_good get() = findViewById<ConstraintLayout>(R.id.cl_text_confide_good)
val Activity.rv_confide_good get() = findViewById<RecyclerView>(R.id.rv_confide_good)
val Activity.sm get() = findViewById<SwitchCompat>(R.id.sm)
val Activity.sm_text get() = findViewById<SwitchCompat>(R.id.sm_text)
val Activity.tv_confide_good_name get() = findViewById<TextView>(R.id.tv_confide_good_name)
val Activity.tv_confide_good_name_text get() = findViewById<TextView>(R.id.tv_confide_good_name_text)
val Activity.tv_explain_content_1 get() = findViewById<TextView>(R.id.tv_explain_content_1)
val Activity.tv_explain_content_2 get() = findViewById<TextView>(R.id.tv_explain_content_2)
val Activity.tv_explain_content_3 get() = findViewById<TextView>(R.id.tv_explain_content_3)
val Activity.tv_explain_content_4 get() = findViewById<TextView>(R.id.tv_explain_content_4)
val Activity.tv_explain_title_1 get() = findViewById<TextView>(R.id.tv_explain_title_1)
val Activity.tv_explain_title_2 get() = findViewById<TextView>(R.id.tv_explain_title_2)
val Activity.tv_explain_title_3 get() = findViewById<TextView>(R.id.tv_explain_title_3)
val Activity.tv_explain_title_4 get() = findViewById<TextView>(R.id.tv_explain_title_4)
val Activity.tv_period_of_validity get() = findViewById<TextView>(R.id.tv_period_of_validity)
val Activity.tv_period_of_validity_text get() = findViewById<TextView>(R.id.tv_period_of_validity_text)
val Activity.tv_price get() = findViewById<TextView>(R.id.tv_price)
val Activity.tv_price_text get() = findViewById<TextView>(R.id.tv_price_text)
