// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_edit_special_agreement, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_edit_special_agreement

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welreno.zj.android.R

val Activity.et_content get() = findViewById<EditText>(R.id.et_content)
val Activity.et_title get() = findViewById<EditText>(R.id.et_title)
val Activity.ll_input_content get() = findViewById<LinearLayout>(R.id.ll_input_content)
val Activity.ll_input_title get() = findViewById<LinearLayout>(R.id.ll_input_title)
val Activity.tv_add_special_agreement get() = findViewById<TextView>(R.id.tv_add_special_agreement)
val Activity.tv_content get() = findViewById<TextView>(R.id.tv_content)
val Activity.tv_delete get() = findViewById<TextView>(R.id.tv_delete)
val Activity.tv_title get() = findViewById<TextView>(R.id.tv_title)
val Activity.tv_txt_num get() = findViewById<TextView>(R.id.tv_txt_num)
