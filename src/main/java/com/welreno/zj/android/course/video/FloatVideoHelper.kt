/*
 * Shows a video player in a draggable foreground float window and removes it again.
 * createVideoFloat wraps the player in a centered 160x120 dp FrameLayout, stores it in videoPlayer
 * and shows the window under TAG. The window's dismiss callback releases that player and clears
 * the field. removeVideoFloat acts only while the window is showing, and dismisses it on the top
 * activity's UI thread.
 */
package com.welreno.zj.android.course.video

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.lzf.easyfloat.enums.ShowPattern
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseActivity
import com.lzf.easyfloat.EasyFloat
import app.util3.DensityUtils as DensityUtil

object FloatVideoHelper {
    const val TAG = "course_video_player"
    @SuppressLint("StaticFieldLeak")
    private var videoPlayer: YdlListGSYVideoPlayer? = null

    /**
     * Tap handler for the float: switches to small controls and turns off touch gestures, then
     * restarts the player's timer task.
     */
    private fun onFloatViewClick(videoPlayerView: YdlListGSYVideoPlayer, view: View) {
        videoPlayerView.setSmallControlView()
        videoPlayerView.setIsTouchWiget(false)
        videoPlayerView.restartTimerTask()
    }

    // Force-dismisses the float window and releases the player it showed
    private fun releaseFloatPlayer() {
        EasyFloat.dismiss(TAG, true)
        videoPlayer?.currentPlayer?.release()
    }

    fun createVideoFloat(videoPlayerView: YdlListGSYVideoPlayer) {
        videoPlayer = videoPlayerView
        val frameLayout = FrameLayout(MyApplication.mContext)
        val layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(160f), DensityUtil.dp2px(120f)).run {
            gravity = Gravity.CENTER
            this
        }
        frameLayout.addView(videoPlayerView, layoutParams)
        EasyFloat.with(MyApplication.mContext).setLayout(frameLayout) { view ->
            onFloatViewClick(videoPlayerView, view)
        }.setShowPattern(ShowPattern.FOREGROUND).setTag(TAG).setDragEnable(true).setLocation(
            DensityUtil.dp2px(10f), (ScreenUtils.getScreenHeight() * 0.7).toInt()
        ).registerCallback {
            dismiss {
                videoPlayer?.currentPlayer?.release()
                videoPlayer = null
            }
        }.show()
    }

    fun removeVideoFloat() {
        try {
            // Returns early when no window with TAG is showing, so nothing is dismissed or
            // released.
            if (!EasyFloat.isShow(TAG)) return
            // Dismissing touches window views, so it is posted to the UI thread.
            BaseActivity.topActivity.runOnUiThread {
                releaseFloatPlayer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
