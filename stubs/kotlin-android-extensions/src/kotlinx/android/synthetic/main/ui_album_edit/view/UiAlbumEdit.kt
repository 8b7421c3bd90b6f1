// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout ui_album_edit (view form), read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.ui_album_edit.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.welreno.zj.android.R

val View.checkbox get() = findViewById<CheckBox>(R.id.checkbox)
val View.ivPhoto get() = findViewById<ImageView>(R.id.ivPhoto)
val View.tvDesc get() = findViewById<TextView>(R.id.tvDesc)
