// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout user_activity_input_password_new, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.user_activity_input_password_new

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.welreno.zj.android.R

val Activity.et_input_password get() = findViewById<EditText>(R.id.etInputPassword)
val Activity.forget_password_hint get() = findViewById<TextView>(R.id.forgetPasswordHint)
val Activity.img_reg_back get() = findViewById<ImageView>(R.id.imgRegBack)
val Activity.iv_visibility get() = findViewById<ImageView>(R.id.ivVisibility)
val Activity.login_password get() = findViewById<TextView>(R.id.loginPassword)
val Activity.tv_forget get() = findViewById<TextView>(R.id.tvForget)
val Activity.tv_msm_login get() = findViewById<TextView>(R.id.tvMsmLogin)
val Activity.tv_password_orSet_title get() = findViewById<TextView>(R.id.tvPasswordOrSetTitle)
val Activity.view_lin get() = findViewById<View>(R.id.viewLin)
