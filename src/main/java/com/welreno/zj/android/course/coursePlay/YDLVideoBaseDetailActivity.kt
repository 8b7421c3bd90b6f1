package com.welreno.zj.android.course.coursePlay

import androidx.appcompat.app.AppCompatActivity
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * Base of the video detail pages: the page hears the player's events, its full screen button puts
 * the player over the whole window, and the player pauses and resumes with the page.
 */
abstract class YDLVideoBaseDetailActivity<T : GSYBaseVideoPlayer> : AppCompatActivity(), VideoAllCallBack {
    /** Set once the media is prepared. */
    protected var isPlay = false

    abstract fun getGSYVideoPlayer(): T

    abstract fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder?

    abstract fun clickForFullScreen()

    abstract fun getDetailOrientationRotateAuto(): Boolean

    open fun initVideo() {
        getGSYVideoPlayer().fullscreenButton?.setOnClickListener {
            getGSYVideoPlayer().startWindowFullscreen(this, true, true)
            clickForFullScreen()
        }
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        isPlay = true
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {}

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {}

    override fun onPause() {
        super.onPause()
        getGSYVideoPlayer().currentPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        getGSYVideoPlayer().currentPlayer.onVideoResume()
    }
}
