// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout dialog_cancel_reservation, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.dialog_cancel_reservation

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.welreno.zj.android.R

val Dialog.et_reason get() = findViewById<EditText>(R.id.et_reason)
val Dialog.tv_cancel get() = findViewById<TextView>(R.id.tv_cancel)
val Dialog.tv_sure get() = findViewById<TextView>(R.id.tv_sure)
