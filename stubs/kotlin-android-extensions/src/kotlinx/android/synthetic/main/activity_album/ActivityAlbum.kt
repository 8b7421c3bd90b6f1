// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_album, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_album

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R
import com.welreno.zj.android.view.TitleBar

val Activity.albumRv get() = findViewById<RecyclerView>(R.id.albumRv)
val Activity.btnDelete get() = findViewById<Button>(R.id.btnDelete)
val Activity.cbSelectAll get() = findViewById<CheckBox>(R.id.cbSelectAll)
val Activity.rlBottomBar get() = findViewById<RelativeLayout>(R.id.rlBottomBar)
val Activity.rlIntro get() = findViewById<RelativeLayout>(R.id.rlIntro)
val Activity.titleBar get() = findViewById<TitleBar>(R.id.titleBar)
