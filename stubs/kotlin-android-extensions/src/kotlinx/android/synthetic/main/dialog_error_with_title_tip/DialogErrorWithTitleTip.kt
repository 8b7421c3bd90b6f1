// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout dialog_error_with_title_tip, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.dialog_error_with_title_tip

import android.app.Dialog
import android.widget.TextView
import com.welreno.zj.android.R

val Dialog.tv_cancel get() = findViewById<TextView>(R.id.tv_cancel)
val Dialog.tv_sure get() = findViewById<TextView>(R.id.tv_sure)
val Dialog.tv_tips_content get() = findViewById<TextView>(R.id.tv_tips_content)
