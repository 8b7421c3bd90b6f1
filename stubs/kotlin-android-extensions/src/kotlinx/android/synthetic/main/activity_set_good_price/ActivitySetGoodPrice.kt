// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_set_good_price, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_set_good_price

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R

val Activity.rv_good get() = findViewById<RecyclerView>(R.id.rv_good)
val Activity.rv_good_price get() = findViewById<RecyclerView>(R.id.rv_good_price)
val Activity.tv_save get() = findViewById<TextView>(R.id.tv_save)
