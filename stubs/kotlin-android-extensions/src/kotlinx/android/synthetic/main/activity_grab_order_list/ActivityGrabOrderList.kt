// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_grab_order_list, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_grab_order_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.welreno.zj.android.R
import com.welreno.zj.android.view.TitleBar
import `in`.srain.cube.views.ptr.PtrFrameLayout

val Activity.rv_grab get() = findViewById<RecyclerView>(R.id.rv_grab)
val Activity.store_house_ptr_frame get() = findViewById<PtrFrameLayout>(R.id.storeHousePtrFrame)
val Activity.title_bar get() = findViewById<TitleBar>(R.id.title_bar)
