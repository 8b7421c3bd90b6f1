// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout dialog_over_consultation, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.dialog_over_consultation

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.welreno.zj.android.R

val Dialog.et_reason get() = findViewById<EditText>(R.id.etReason)
val Dialog.tv_cancel get() = findViewById<TextView>(R.id.tv_cancel)
val Dialog.tv_content get() = findViewById<TextView>(R.id.tv_content)
val Dialog.tv_sure get() = findViewById<TextView>(R.id.tv_sure)
