// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_audio_home, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_audio_home

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.view.WaveView

val Activity.confide_iv_muse_img get() = findViewById<ImageView>(R.id.confide_iv_muse_img)
val Activity.confide_small_view_btn get() = findViewById<ImageView>(R.id.confide_small_view_btn)
val Activity.iv_hands_free get() = findViewById<ImageView>(R.id.iv_hands_free)
val Activity.rl_call get() = findViewById<RelativeLayout>(R.id.rl_call)
val Activity.rl_hands_free get() = findViewById<LinearLayout>(R.id.rl_hands_free)
val Activity.rl_hang_up get() = findViewById<RelativeLayout>(R.id.rl_hang_up)
val Activity.rl_remain_time get() = findViewById<LinearLayout>(R.id.rl_remain_time)
val Activity.tv_nte_status get() = findViewById<TextView>(R.id.tv_nte_status)
val Activity.tv_remain_time get() = findViewById<TextView>(R.id.tv_remain_time)
val Activity.tv_toast get() = findViewById<TextView>(R.id.tv_toast)
/**
 * The plugin names each property exactly after its view id. These four do not: iv_head reads
 * ivHead, tv_name reads tvName, and so on.
 */
val Activity.iv_head get() = findViewById<ImageView>(R.id.ivHead)
val Activity.tv_name get() = findViewById<TextView>(R.id.tvName)
val Activity.view_line get() = findViewById<View>(R.id.viewLine)
val Activity.wave_view get() = findViewById<WaveView>(R.id.waveView)
