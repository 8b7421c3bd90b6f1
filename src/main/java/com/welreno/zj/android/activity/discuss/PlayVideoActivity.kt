/*
 * Plays the one video whose URL arrives under VIDEO_URL. init attaches a MediaController anchored
 * to the container and starts playback once the video is prepared. onPause pauses a playing video,
 * and a change of orientation switches the window's fullscreen flag.
 */
package com.welreno.zj.android.activity.discuss

import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity

/**
 * 播放视频页面
 */
class PlayVideoActivity : BaseActivity() {
    companion object {
        val VIDEO_URL = "video_url"
    }

    private var videoUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_video)
        init()
    }

    override fun onPause() {
        super.onPause()
        // Pause is only called while the video is actually playing.
        if (findViewById<VideoView>(R.id.videoView).isPlaying) {
            findViewById<VideoView>(R.id.videoView).pause()
        }
    }

    /**
     * 初始化
     */
    private fun init() {
        // The dialog stays up until the prepared or error listener below dismisses it.
        showProgressDialog("视频加载中…")
        videoUrl = intent.getStringExtra(VIDEO_URL)
        findViewById<VideoView>(R.id.videoView).setVideoPath(videoUrl)
        val mediaController = MediaController(this)
        mediaController.setAnchorView(findViewById<RelativeLayout>(R.id.rl_container))
        findViewById<VideoView>(R.id.videoView).setMediaController(mediaController)
        findViewById<VideoView>(R.id.videoView).requestFocus()
        // Playback starts only after preparation, so it cannot begin before the media is ready.
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener {
            dismissProgressDialog()
            findViewById<VideoView>(R.id.videoView).start()
        }
        // Returning false leaves the error unhandled, so VideoView goes on to its default error
        // handling after the dialog closes.
        findViewById<VideoView>(R.id.videoView).setOnErrorListener { _, _, _ ->
            dismissProgressDialog()
            false
        }
    }


    /**
     * Landscape hides the status bar and portrait restores it; any other orientation value leaves
     * the flags unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //声明方向改变时的调用
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> //	横屏
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            Configuration.ORIENTATION_PORTRAIT -> //竖屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
