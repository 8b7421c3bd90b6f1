// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout user_activity_verification_code_new, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.user_activity_verification_code_new

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.view.PinField.SquarePinField

val Activity.img_reg_back get() = findViewById<ImageView>(R.id.imgRegBack)
val Activity.login_password get() = findViewById<TextView>(R.id.loginPassword)
val Activity.not_get_code get() = findViewById<TextView>(R.id.notGetCode)
val Activity.tv_countdown_time get() = findViewById<TextView>(R.id.tvCountdownTime)
val Activity.tv_phone get() = findViewById<TextView>(R.id.tvPhone)
val Activity.verify_code get() = findViewById<SquarePinField>(R.id.verifyCode)
