// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_forget, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_forget

import android.app.Activity
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.view.DeleteEditTextView
import com.welreno.zj.android.view.JumpTextView
import com.welreno.zj.android.view.RoundCornerButton

val Activity.detv_phone get() = findViewById<DeleteEditTextView>(R.id.detv_phone)
val Activity.jtv_country get() = findViewById<JumpTextView>(R.id.jtv_country)
val Activity.rcb_next get() = findViewById<RoundCornerButton>(R.id.rcb_next)
val Activity.tv_protocol get() = findViewById<TextView>(R.id.tv_protocol)
