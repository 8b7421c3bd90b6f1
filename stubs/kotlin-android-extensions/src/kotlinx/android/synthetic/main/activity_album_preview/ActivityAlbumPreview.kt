// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_album_preview, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_album_preview

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.welreno.zj.android.R
import com.welreno.zj.android.view.TitleBar

val Activity.titleBar get() = findViewById<TitleBar>(R.id.titleBar)
val Activity.viewPager get() = findViewById<ViewPager>(R.id.viewPager)
