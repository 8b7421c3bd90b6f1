// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout activity_course_play_video, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.activity_course_play_video

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.tencent.smtt.sdk.WebView
import com.welreno.zj.android.R
import com.welreno.zj.android.course.video.YdlListGSYVideoPlayer
import com.welreno.zj.android.view.TitleBar

val Activity.btn_homework get() = findViewById<Button>(R.id.btnHomework)
val Activity.title_bar get() = findViewById<TitleBar>(R.id.title_bar)
val Activity.tv_video_title get() = findViewById<TextView>(R.id.tvVideoTitle)
val Activity.video_player get() = findViewById<YdlListGSYVideoPlayer>(R.id.videoPlayer)
val Activity.web_view get() = findViewById<WebView>(R.id.webView)
