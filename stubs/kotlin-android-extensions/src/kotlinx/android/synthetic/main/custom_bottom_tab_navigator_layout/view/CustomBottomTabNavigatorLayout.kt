// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout custom_bottom_tab_navigator_layout (view form), read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.custom_bottom_tab_navigator_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welreno.zj.android.R

/**
 * Each property looks up one view of the bottom tab bar by id, searching this view and its
 * children on every read, and gives null when no such view is found.
 */
val View.mine_red_point get() = findViewById<View>(R.id.mine_red_point)
val View.tab_icon_0 get() = findViewById<ImageView>(R.id.tab_icon_0)
val View.tab_icon_1 get() = findViewById<ImageView>(R.id.tab_icon_1)
val View.tab_icon_2 get() = findViewById<ImageView>(R.id.tab_icon_2)
val View.tab_icon_3 get() = findViewById<ImageView>(R.id.tab_icon_3)
val View.tab_icon_4 get() = findViewById<ImageView>(R.id.tab_icon_4)
val View.tab_ll_0 get() = findViewById<LinearLayout>(R.id.tab_ll_0)
val View.tab_ll_1 get() = findViewById<LinearLayout>(R.id.tab_ll_1)
val View.tab_ll_2 get() = findViewById<LinearLayout>(R.id.tab_ll_2)
val View.tab_ll_3 get() = findViewById<LinearLayout>(R.id.tab_ll_3)
val View.tab_ll_4 get() = findViewById<LinearLayout>(R.id.tab_ll_4)
val View.tab_lt_0 get() = findViewById<RelativeLayout>(R.id.tab_lt_0)
val View.tab_lt_1 get() = findViewById<RelativeLayout>(R.id.tab_lt_1)
val View.tab_lt_2 get() = findViewById<RelativeLayout>(R.id.tab_lt_2)
val View.tab_lt_3 get() = findViewById<RelativeLayout>(R.id.tab_lt_3)
val View.tab_lt_4 get() = findViewById<RelativeLayout>(R.id.tab_lt_4)
val View.tab_msg_0 get() = findViewById<TextView>(R.id.tab_msg_0)
val View.tab_msg_1 get() = findViewById<TextView>(R.id.tab_msg_1)
val View.tab_msg_3 get() = findViewById<TextView>(R.id.tab_msg_3)
val View.tab_msg_4 get() = findViewById<TextView>(R.id.tab_msg_4)
val View.tab_title_0 get() = findViewById<TextView>(R.id.tab_title_0)
val View.tab_title_1 get() = findViewById<TextView>(R.id.tab_title_1)
val View.tab_title_2 get() = findViewById<TextView>(R.id.tab_title_2)
val View.tab_title_3 get() = findViewById<TextView>(R.id.tab_title_3)
val View.tab_title_4 get() = findViewById<TextView>(R.id.tab_title_4)
