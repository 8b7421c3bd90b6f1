// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout play_music_view (view form), read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.play_music_view.view

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.welreno.zj.android.R

val View.img_bg get() = findViewById<ImageView>(R.id.img_bg)
val View.img_gif get() = findViewById<ImageView>(R.id.img_gif)
val View.img_next get() = findViewById<ImageView>(R.id.img_next)
val View.img_play get() = findViewById<ImageView>(R.id.img_play)
val View.img_previous get() = findViewById<ImageView>(R.id.img_previous)
val View.pro_progress get() = findViewById<SeekBar>(R.id.pro_progress)
val View.text_end_time get() = findViewById<TextView>(R.id.text_end_time)
val View.text_list get() = findViewById<TextView>(R.id.text_list)
val View.text_start_time get() = findViewById<TextView>(R.id.text_start_time)
val View.text_zan get() = findViewById<TextView>(R.id.text_zan)
