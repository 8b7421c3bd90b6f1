// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_my_home_page, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_my_home_page

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.view.ProgressWebView
import `in`.srain.cube.views.ptr.PtrFrameLayout

val Activity.ll_bottom_bar get() = findViewById<LinearLayout>(R.id.ll_bottom_bar)
val Activity.pfl_refresh get() = findViewById<PtrFrameLayout>(R.id.pfl_refresh)
val Activity.tv_share get() = findViewById<TextView>(R.id.tv_share)
val Activity.webview get() = findViewById<ProgressWebView>(R.id.webview)
