// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout dialog_select_appointment_dur, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.dialog_select_appointment_dur

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welreno.zj.android.R

val Fragment.tv_cancel get() = requireView().findViewById<TextView>(R.id.tv_cancel)
val Fragment.tv_sure get() = requireView().findViewById<TextView>(R.id.tv_sure)
