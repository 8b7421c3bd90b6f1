/*
 * Shows a mini-player bar as an overlay window, with the current track's cover, title, artist,
 * elapsed time, duration and a play/pause button, and lets the user drag it vertically. The
 * constructor inflates the layout, fills in track info, wires the clicks and registers a
 * PlayViewCallback with PlayerController. From then on, player events update the bar and, for
 * course playback, send progress reports. show() adds the view through WindowManager, and
 * removeFloatView() unregisters the callback, clears the FloatClickListener set and detaches the
 * view. onInterceptTouchEvent and onTouchEvent share the touch fields, and together they turn a
 * large vertical move into a window drag.
 */
package com.obtenia.media.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.obtenia.media.R
import com.obtenia.media.audio.model.Music
import com.obtenia.media.course.ICourseService
import core.PlayViewCallback
import player.PlayerController
import core.RoundedCornersTransform
import core.ServiceLocator
import app.player.PlayerController as PlayerHelper
import app.statusbar.StatusBarCompat.getStatusBarHeight
import app.util3.DensityUtils

/**
 * The view is built on the application context, so Glide, inflation and the window service all
 * receive that context rather than an Activity.
 */
class PlayerFloatView(ctx: Context) :
    FrameLayout(ctx.applicationContext) {

    /**
     * Finger offset inside the bar at ACTION_DOWN. It is subtracted from the raw screen position
     * so the bar stays under the same point of the finger while dragging.
     */
    private var touchDownY = 0f
    private var touchDownX = 0f
    /**
     * Last screen coordinates, stored by onTouchEvent for every event.
     */
    private var rawX = 0f
    private var rawY = 0f

    /**
     * Intercept only after a vertical move of this many pixels. For example, a touch slop of 24 px
     * gives (24 + 8) * 3 = 96 px.
     */
    private val interceptSlop = ((ViewConfiguration.get(context).scaledTouchSlop)+8)*3   // 增大触发滑动阈值

    private val windowManager: WindowManager
    /**
     * The same params object is filled by show() and then changed in place by
     * updateLayoutPosition().
     */
    var mFloatViewParams: WindowManager.LayoutParams
    /**
     * Subtracted from the window y while dragging.
     */
    private val statusBarHeight: Int
    /**
     * Set once in init and passed to removePlayViewCallback by removeFloatView().
     */
    private var playerListener: PlayViewCallback? = null

    /**
     * Whole second of the last report sent from onProgress. Several progress ticks in the same
     * second then produce only one report.
     */
    private var lastReportedSecond = 0L


    /**
     * A HashSet, so registering the same listener twice keeps one entry, and the order in which
     * listeners are called is not defined.
     */
    private val floatClickListeners: HashSet<FloatClickListener> = HashSet()

    init {
        View.inflate(context, R.layout.item_playing_float_btn, this)
        windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mFloatViewParams = WindowManager.LayoutParams()
        statusBarHeight = getStatusBarHeight(context)
        updateInfo()

        if (!TextUtils.isEmpty(PlayerController.instance.currentMusic?.coverPath)) {
            Glide.with(context).load(PlayerController.instance.currentMusic?.coverPath)
                .transform(RoundedCornersTransform(context, 4))
                .error(R.drawable.ico_play_float_pic)
                .into(findViewById(R.id.play_head))
        }

        // Tapping the bar body does nothing unless autoPlay is set. When it is set, position and
        // duration are reported in whole seconds before the full player opens.
        findViewById<ConstraintLayout>(R.id.cl).setOnClickListener {
            if (PlayerHelper.HELPER.autoPlay) {
                ServiceLocator.get(ICourseService::class.java).courseReport(
                    PlayerController.instance.currentMusic?.chapterId ?: 0, PlayerController.instance.currentPosition / 1000,
                    PlayerController.instance.duration / 1000
                )
                PlayerHelper.HELPER.openCurrentPlayer()
            }
        }

        // Closing needs every listener to approve. The first onPreClose() that returns false
        // cancels the close with nothing paused or reported. Otherwise listeners get onPauseClick,
        // progress is reported, and releaseView() runs.
        findViewById<ImageView>(R.id.play_close).setOnClickListener {
            for (floatClickListener in floatClickListeners) {
                if (!floatClickListener.onPreClose()) {
                    return@setOnClickListener
                }
            }
            for (floatClickListener in floatClickListeners) {
                floatClickListener.onPauseClick()
            }
            ServiceLocator.get(ICourseService::class.java).courseReport(
                    PlayerController.instance.currentMusic?.chapterId ?: 0, PlayerController.instance.currentPosition / 1000,
                    PlayerController.instance.duration / 1000
                )
            PlayerHelper.HELPER.releaseView()
        }

        // Toggles playback. If the player is stopped and canResume() is false, nothing changes,
        // but a progress report is still sent.
        findViewById<ImageView>(R.id.play_state).setOnClickListener {
            val playController = PlayerController.instance
            if (playController.isPlaying) {
                playController.pause()
                for (floatClickListener in floatClickListeners) {
                    floatClickListener.onPauseClick()
                }
            } else if (playController.canResume()) {
                playController.resume()
                for (floatClickListener in floatClickListeners) {
                    floatClickListener.onStartClick()
                }
            }
            ServiceLocator.get(ICourseService::class.java).courseReport(
                    PlayerController.instance.currentMusic?.chapterId ?: 0, PlayerController.instance.currentPosition / 1000,
                    PlayerController.instance.duration / 1000
                )
        }
        if (playerListener == null) {
            playerListener = object : PlayViewCallback {
                @SuppressLint("SetTextI18n")
                override fun onProgress(playPosition: Int, duration: Long) {
                    // The value passed as duration is shown as elapsed time in tv_start and also
                    // drives reporting, in milliseconds.
                    findViewById<TextView>(R.id.tv_start).text = formatTime(duration.toInt())
                    val nowSecond = duration / 1000
                    // Reports every third whole second. For example, 9000 ms gives second 9, which
                    // passes and is reported; 9500 ms gives 9 again and is skipped; 10000 ms gives
                    // 10, which is not a multiple of 3 and is skipped.
                    if (PlayerHelper.HELPER.playType == PlayTypeEnum.PLAY_TYPE_COURSE &&  nowSecond != lastReportedSecond && nowSecond % 3 == 0L
                    ) {
                        lastReportedSecond = nowSecond
                        ServiceLocator.get(ICourseService::class.java).courseReport(
                            PlayerController.instance.currentMusic?.chapterId ?: 0,
                            PlayerController.instance.currentPosition / 1000,
                            PlayerController.instance.duration / 1000
                        )
                    }
                }

                override fun onComplete() {
                    // On completion, the elapsed label shows the full duration and the button
                    // returns to the play icon.
                    findViewById<TextView>(R.id.tv_start).text =
                        formatTime(PlayerController.instance.duration.toInt())
                    showPlayButton()
                    for (floatClickListener in floatClickListeners) {
                        floatClickListener.onPlayFinish()
                    }
                }

                override fun onMusicLoaded(music: Music) {
                }

                @SuppressLint("SetTextI18n")
                override fun onDurationChanged(duration: Long) {
                    updateDuration(duration)
                    refreshPlayState()
                }

                override fun onBufferingUpdate(percent: Int) {
                }

                override fun onPlay() {
                    showPauseButton()
                }

                override fun onPause() {
                    showPlayButton()
                }

                // Returns true unless the item at the position exists and cannot be played. In
                // that case playMusic() is called with getMusicAt(position) and false is returned.
                // A position outside the list returns true and changes nothing.
                override fun onPlayItemChange(playPosition: Int):Boolean  {
                    var result = true
                    val itemMusic = PlayerController.instance.playList.getOrNull(playPosition)
                    if(itemMusic != null){
                        if (itemMusic.canPlay) {
                            findViewById<TextView>(R.id.tv_title).text = itemMusic.title
                            findViewById<TextView>(R.id.tv_name).text = itemMusic.artist
                        } else {
                            PlayerController.instance.playMusic(PlayerController.instance.getMusicAt(playPosition))
                            result = false
                        }
                    }
                    return result
                }
            }
            PlayerController.instance.addPlayViewCallback(playerListener!!)
        }
    }

    /**
     * Converts milliseconds to mm:ss without capping minutes at 60. For example, 65000 gives
     * "01:05", and 3725000 gives 62 min 5 s, or "62:05". Zero or negative input gives "00:00".
     */
    private fun formatTime(time: Int): String {
        if (time <= 0) {
            return "00:00"
        }
        val minute = time / (1000 * 60)
        val second = (time - minute * 1000 * 60) / 1000
        var ms = "" + minute
        if (minute < 10) {
            ms = "0$minute"
        }
        ms += ":"
        ms += if (second < 10) {
            "0$second"
        } else {
            "" + second
        }
        return ms
    }

    /**
     * 释放掉悬浮窗
     */
    fun removeFloatView() {
        // Listeners are cleared and the player callback removed before detaching, so no further
        // events reach this view.
        floatClickListeners.clear()
        if (playerListener != null) PlayerController.instance.removePlayViewCallback(
            playerListener!!
        )
        // removeViewImmediate throws if the view is not attached, as happens when show() returned
        // without overlay permission. The exception is caught and only printed.
        try {
            windowManager.removeViewImmediate(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops playback first, then tears down the bar.
     */
    fun stopAndRemove() {
        PlayerController.instance.stop()
        removeFloatView()
    }

    @SuppressLint("SetTextI18n")
    fun updateInfo() {
        val playController = PlayerController.instance

        // The cover is loaded only for a non-empty path. A failed load falls back to
        // ico_play_float_pic, and an empty path leaves the image as it was.
        if (!TextUtils.isEmpty(PlayerController.instance.currentMusic?.coverPath)) {
            Glide.with(context).load(PlayerController.instance.currentMusic?.coverPath)
                .transform(RoundedCornersTransform(context, 4))
                .error(R.drawable.ico_play_float_pic)
                .into(findViewById(R.id.play_head))
        }

        // With no title, the fallback text depends on the play type. Any other type leaves the
        // previous title in place.
        if (TextUtils.isEmpty(playController.currentMusic?.title)) {
            if (PlayerHelper.HELPER.playType == PlayTypeEnum.PLAY_TYPE_FM)
                findViewById<TextView>(R.id.tv_title).text = "心灵电台"
            if (PlayerHelper.HELPER.playType == PlayTypeEnum.PLAY_TYPE_CONFIDE)
                findViewById<TextView>(R.id.tv_title).text = "晴空倾诉，心灵寄语"
        }else{
            val view = findViewById<TextView>(R.id.tv_title)
            view.text = playController.currentMusic?.title
        }
        // An empty or null artist falls back to a fixed name.
        findViewById<TextView>(R.id.tv_name).text = if (TextUtils.isEmpty(playController.currentMusic?.artist)) "晴空" else playController.currentMusic?.artist
        updateDuration()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDuration(duration: Long = PlayerController.instance.duration) {
        findViewById<TextView>(R.id.tv_duration).text =
            " / " + formatTime(duration.toInt())
    }

    /**
     * 包括播放按钮显示与暂停按钮显示
     */
    fun refreshPlayState() {
        // When not playing, listeners also receive onPauseClick even though no button was tapped.
        if (PlayerController.instance.isPlaying) {
            showPauseButton()
        } else {
            showPlayButton()
            for (floatClickListener in floatClickListeners) {
                floatClickListener.onPauseClick()
            }
        }
    }

    /**
     * Always shows the pause icon, whatever the player state, then reloads the track info.
     */
    fun refresh() {
        showPauseButton()
        updateInfo()
    }

    private fun showPauseButton() {
        findViewById<ImageView>(R.id.play_state).setImageResource(R.drawable.ico_yyfc_pause)
    }

    private fun showPlayButton() {
        findViewById<ImageView>(R.id.play_state).setImageResource(R.drawable.ico_yyfc_play)
    }

    fun show(): PlayerFloatView {
        // Without overlay permission the same instance is returned but never attached.
        if (!Settings.canDrawOverlays(this.context)) {
            return this
        }
        val localLayoutParams = mFloatViewParams
        localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        localLayoutParams.format = PixelFormat.RGBA_8888
        // Not focusable, so key input stays with the window below; not touch-modal, so touches
        // outside the bar pass through.
        localLayoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        localLayoutParams.gravity = Gravity.START or Gravity.TOP
        var point = Point();
        windowManager.defaultDisplay?.getSize(point)
        localLayoutParams.x = 0
        // Starts at five sixths of the display height. For example, 2400 px gives y = 2000, with
        // full width and a height of 56 dp.
        localLayoutParams.y = point.y * 5 / 6
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        localLayoutParams.height = DensityUtils.dp2px(56f)
        windowManager.addView(this, mFloatViewParams)
        return this
    }

    fun addFloatClickListener(floatClickListener: FloatClickListener) {
        this.floatClickListeners.add(floatClickListener)
    }

    fun removeFloatClickListener(floatClickListener: FloatClickListener) {
        this.floatClickListeners.remove(floatClickListener)
    }

    /**
     * Every method has a default. The three notifications do nothing, and onPreClose() returns
     * true, which allows the close.
     */
    interface FloatClickListener {

        fun onStartClick() {

        }
        fun onPauseClick() {

        }

        fun onPlayFinish() {

        }

        fun onPreClose(): Boolean {
            return true
        }

    }

    /**
     * 更新view位置
     */

    private fun updateLayoutPosition() {
        // Keeps the touch point fixed inside the bar. For example, rawY 1500 with touchDownY 20
        // and a status bar of 60 gives y = 1420.
        mFloatViewParams.x = (rawX - touchDownX).toInt()
        mFloatViewParams.y = (rawY - touchDownY - statusBarHeight).toInt()
        windowManager.updateViewLayout(this, mFloatViewParams)
    }

    /**
     * Records the down offset and steals the gesture only for a vertical move beyond
     * interceptSlop. Taps and small or horizontal moves still reach the child buttons.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = ev.y
                touchDownX = ev.x
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(ev.y - touchDownY) > interceptSlop) {
                return true
            }
            // Only the y offset is reset here; x is reset in onTouchEvent.
            MotionEvent.ACTION_UP -> touchDownY = 0f
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Receives events after interception, or when no child consumed them. Raw coordinates are
     * stored for every event before the action is handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        rawX = event.rawX
        rawY = event.rawY
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                updateLayoutPosition()
            }
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                touchDownX = event.x
            }
            MotionEvent.ACTION_UP -> {
                // One last reposition on release, then both offsets are reset for the next
                // gesture.
                updateLayoutPosition()
                touchDownY = 0f
                touchDownX = 0f
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

}
