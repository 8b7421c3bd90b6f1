// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_register_and_login, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_register_and_login

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.view.PhoneEditText

val Activity.bind_phone_hint get() = findViewById<TextView>(R.id.bind_phone_hint)
val Activity.check_protocol get() = findViewById<LinearLayout>(R.id.check_protocol)
val Activity.country_code get() = findViewById<TextView>(R.id.country_code)
val Activity.et_phone_number get() = findViewById<PhoneEditText>(R.id.et_phone_number)
val Activity.img_reg_back get() = findViewById<ImageView>(R.id.img_reg_back)
val Activity.iv_del get() = findViewById<ImageView>(R.id.iv_del)
val Activity.iv_select_protocol get() = findViewById<ImageView>(R.id.iv_select_protocol)
val Activity.ll_next get() = findViewById<TextView>(R.id.ll_next)
val Activity.skip_bind get() = findViewById<TextView>(R.id.skip_bind)
val Activity.tv_login_title get() = findViewById<TextView>(R.id.tv_login_title)
val Activity.tv_protocol get() = findViewById<TextView>(R.id.tv_protocol)
val Activity.tv_setting get() = findViewById<TextView>(R.id.tv_setting)
val Activity.view_lin get() = findViewById<View>(R.id.view_lin)
/**
 * Reads R.id.loginQq under another name, unlike the plugin, whose properties carry their ids'
 * exact names; each read is also a new findViewById, with no per-activity cache.
 */
val Activity.login_qq get() = findViewById<ImageView>(R.id.loginQq)
val Activity.login_wechat get() = findViewById<ImageView>(R.id.loginWechat)
val Activity.other_login_style get() = findViewById<LinearLayout>(R.id.otherLoginStyle)
