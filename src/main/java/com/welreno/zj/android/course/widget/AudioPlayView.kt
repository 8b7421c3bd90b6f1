/*
 * Shows and controls audio playback for a course chapter, relaying taps and seek-bar drags to the
 * shared PlayerController singleton and redrawing itself from that controller's callbacks.
 * Playback progress flows in through onProgressUpdate, which moves the seek bar, raises the
 * chapter's local completeRate and reports progress every third second through reportProgress.
 * When a chapter has dragProgress 2 and is not finished, fast-forwarding and dragging are limited
 * to the share already played; fastForward 2 blocks speed changes the same way. Several paths
 * unregister the view through onDetachedFromWindow, and the play/pause tap and drag release
 * register it again if the controller has no listener.
 */
package com.welreno.zj.android.course.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.obtenia.media.audio.enums.PlayModeEnum
import com.obtenia.media.audio.model.Music
import com.obtenia.media.view.PlayTypeEnum
import com.welreno.zj.android.R
import com.welreno.zj.android.databinding.AudioPlayViewBinding
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserManager
import app.util3.ToastUtils2 as GlobalToast
import app.util3.NetworkUtils2
import app.course.CourseService
import app.course2.CourseProgressCache
import app.log.AliyunLogReporter
import player.PlayViewCallback
import player.PlayerController
import app.player.PlayerController as PlayTypeManager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AudioPlayView(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs), PlayViewCallback {
  /**
   * Receives previous/next, speed and list requests; every call is null-safe, so those taps do
   * nothing until setAudioPlayViewListener is called.
   */
  private var playViewListener: AudioPlayViewListener? = null
  private var binding: AudioPlayViewBinding? = null
  /**
   * True while the user holds the seek bar, so onProgressUpdate leaves the bar and time label
   * alone during a drag.
   */
  private var isTrackingTouch: Boolean = false
  /**
   * Seek-bar progress at the start of a touch, compared with the release position to tell forward
   * drags from backward ones.
   */
  var mOldProgress: Int = 0
  var mNonWifiTips: Boolean = true
  /**
   * Target position in milliseconds for the seek done when the touch is released.
   */
  private var seekProgress: Int = 0
  /**
   * Decides in onPreLoad whether a track may load; with no lambda set, loading is allowed.
   */
  var mListener: ((Int) -> Boolean)? = null
  /**
   * Last whole second sent by onProgressUpdate, so several ticks inside the same second report
   * only once.
   */
  private var lastReportSecond: Long = 0

  init {
    // Registers at construction, so callbacks start before any data is set.
    PlayerController.getInstance().addPlayListener(this)
    binding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.audio_play_view, this, true)

    binding?.let { b ->
      b.ivBg.setOnClickListener {
        // Re-registers when no listener is present, because previous, next and completion
        // unregister this view.
        if (!PlayerController.getInstance().hasPlayListener()) PlayerController.getInstance().addPlayListener(this@AudioPlayView)
        if (PlayerController.getInstance().isPlaying()) PlayerController.getInstance().pause()
        else if (PlayerController.getInstance().isPausing()) PlayerController.getInstance().resume()
      }
      b.ivRewind.setOnClickListener {
        PlayerController.getInstance()
            .seekToPosition(PlayerController.getInstance().getCurrentPosition() - 15000)
      }
      b.ivFastForward.setOnClickListener {
        val music = PlayerController.getInstance().getPlayMusic()
        val duration = PlayerController.getInstance().getDuration().toDouble()
        val currentPositon = PlayerController.getInstance().getCurrentPosition().toDouble()
        // True when the current position, as a percentage, is past the recorded completeRate.
        var state = if (duration != 0.0) {
          (currentPositon * 100 / duration) > (music?.completeRate ?: 0.0)
        } else {
          false
        }
        if ((music?.dragProgress == 2) && (music.completeRate < 99) && state) {
          ToastUtils2.showShortToast(context, "当前课程未学完，无法快进播放")
          return@setOnClickListener
        }
        // Furthest allowed position in ms: with duration 600000 and completeRate 50 this is
        // 300000, so a jump from 290000 to 305000 is refused.
        val maxCurrent = ((music?.completeRate ?: 1.0) / 100 * duration).toLong()
        if (music?.dragProgress == 2 && PlayerController.getInstance().getCurrentPosition() + 15000 > maxCurrent) {
          ToastUtils2.showShortToast(context, "当前课程未学完，无法快进播放")
          return@setOnClickListener
        }
        PlayerController.getInstance()
            .seekToPosition(PlayerController.getInstance().getCurrentPosition() + 15000)
      }
      b.ivPre.setOnClickListener {
        if (ClickUtils.isFastClick()) {
          return@setOnClickListener
        }
        if (PlayerController.getInstance().getPlayPosition() > 0) {
          playViewListener?.previous()
          // Unregisters this view from the controller once the listener has been asked for the
          // previous chapter.
          onDetachedFromWindow()
        } else {
          GlobalToast.showToastGlobal("已经是第一节")
        }
      }
      b.ivNext.setOnClickListener {
        if (ClickUtils.isFastClick()) {
          return@setOnClickListener
        }
        // Index at or past the last list entry means there is no next chapter, so only a toast is
        // shown.
        if (PlayerController.getInstance()
                .getPlayPosition() >= PlayerController.getInstance().getMusicList().size - 1
        ) {
          GlobalToast.showToastGlobal("暂无内容")
        } else {
          playViewListener?.next()
          onDetachedFromWindow()
        }
      }
      b.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
          if (fromUser) {
            // During a drag only the label and the pending target change; the real seek waits for
            // release.
            binding?.tvProgress?.text = formatTime(progress)
            seekProgress = progress
          } else {
            // 更新本地播放进度完成率
            val duration = PlayerController.getInstance().getDuration()
            if (duration != 0L) {
              // Position as a percentage of duration: progress 150000 of 600000 gives 25.0;
              // completeRate is only ever raised, never lowered.
              val completeRate = (progress.toDouble() / duration) * 100
              if ((PlayerController.getInstance().getPlayMusic()?.completeRate ?: 0.0) < completeRate) {
                PlayerController.getInstance().getPlayMusic()?.completeRate = completeRate
              }
            }
          }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
          mOldProgress = seekBar?.progress ?: 0
          seekProgress = mOldProgress
          isTrackingTouch = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
          isTrackingTouch = false
          if (!PlayerController.getInstance().hasPlayListener()) PlayerController.getInstance().addPlayListener(this@AudioPlayView)
          // Restores the play/pause icon to match the controller, since the drag may have changed
          // what is shown.
          if (PlayerController.getInstance().isPausing()) setPlayStatusIcon(R.drawable.course_play)
          else setPlayStatusIcon(R.drawable.course_pause)
          val audioMusic = PlayerController.getInstance().getPlayMusic()
          val duration = PlayerController.getInstance().getDuration()
          val state = if (duration != 0L)
            seekBar.progress * 100 / duration > (audioMusic?.completeRate ?: 0.0)
          else false
          val allowDrag = audioMusic?.dragProgress == 2
          // Only forward drags past the learned share are refused when dragProgress is 2 and
          // completeRate is below 99.
          if (allowDrag && mOldProgress < seekBar.progress && audioMusic!!.completeRate < 99 && state) {
            // 未学完时不能拖过已学的进度，退回到已学位置
            mOldProgress = (audioMusic.completeRate / 100 * duration).toInt()
            binding?.tvProgress?.text = formatTime(mOldProgress)
            seekProgress = mOldProgress
            ToastUtils2.showShortToast(context, "当前课程未学完，无法拖动播放")
          }

          // seekProgress starts at the touch position and is updated by user drags or by the snap
          // above, so a touch without movement seeks to the current position.
          PlayerController.getInstance().seekTo(-1, seekProgress)
        }
      })
      b.tvSpeed.setOnClickListener {
        val audioMusic = PlayerController.getInstance().getPlayMusic()
        if (audioMusic?.fastForward == 2 && audioMusic.completeRate < 99) {
          ToastUtils2.showShortToast(context, "当前课程未学完，无法倍速播放")
          return@setOnClickListener
        }
        playViewListener?.onSpeedClick()
      }
      b.palyList.setOnClickListener {
        if (ClickUtils.isFastClick()) {
          return@setOnClickListener
        }
        playViewListener?.onListClick()
      }
    }
  }

  /**
   * Passes the rate to the controller; the speed label is changed separately through setSpeedText.
   */
  fun setSpeed(value: Float) {
    PlayerController.getInstance().setSpeed(value)
  }

  fun getSpeed(): Float {
    return PlayerController.getInstance().getSpeed()
  }

  /**
   * Splits milliseconds into minutes and seconds without an hour field: 125000 gives "02:05" and
   * 3720000 gives "62:00"; zero or negative input gives "00:00".
   */
  fun formatTime(time: Int): String {
    if (time <= 0) {
      return "00:00"
    }
    var ms = time
    val minute = ms / 60000
    ms -= minute * 60000
    val second = ms / 1000
    return String.format("%02d:%02d", minute, second)
  }

  fun setSpeedText(speed: String) {
    binding?.tvSpeed?.text = speed
  }

  fun getAudioMusic(): Music? {
    return PlayerController.getInstance().getPlayMusic()
  }

  /**
   * 获取当前毫秒
   * */
  fun getCurrentPosition(): Long {
    return PlayerController.getInstance().getCurrentPosition()
  }

  fun setAudioPlayViewListener(listener: AudioPlayViewListener) {
    this.playViewListener = listener
  }

  /**
   * 播放一节音频
   */
  fun playAt(currentPlayIndex: Int) {
    // The global play type is set before play so the controller treats this as course playback.
    PlayTypeManager.playType = PlayTypeEnum.PLAY_TYPE_COURSE
    PlayerController.getInstance().play(currentPlayIndex)
  }

  @SuppressLint("CheckResult")
  fun reportProgress(reportPosition: Long) {
    // Logged before the guard, so zero and negative positions are logged but never sent.
    AliyunLogReporter.getInstance().addConsultantLog("COURSES", "AudioPlayView#chapterId:${PlayerController.getInstance().getPlayMusic()?.chapterId ?: 0},title:${PlayerController.getInstance().getPlayMusic()?.title},reportPosition:$reportPosition")
    if (reportPosition <= 0) return
    CourseService.reportProgress(
        PlayerController.getInstance().getPlayMusic()?.chapterId ?: 0,
        reportPosition,
        PlayerController.getInstance().getPlayMusic()?.resourcesDuration ?: 0L
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // A 401 code in the response shows a login-expired toast and relaunches the app.
          if (it.code.toString() == "401") {
            ToastUtils.showShort("账号登录过期，请重新登录")
            AppUtils.relaunchApp()
          }
        }, {
          AliyunLogReporter.getInstance().addConsultantLog("COURSES", "AudioPlayView#NET_ERROR:chapterId:${PlayerController.getInstance().getPlayMusic()?.chapterId ?: 0},title:${PlayerController.getInstance().getPlayMusic()?.title},reportPosition:$reportPosition")
          // On a network failure, progress is cached under the user's uid, but only when a phone
          // is bound.
          if (UserManager.getInstance().hasPhoneBound()) {
            CourseProgressCache
                .saveProgress(
                    UserManager.getInstance().userInfo2.userInfo.uid.toString(),
                    PlayerController.getInstance().getPlayMusic()?.chapterId ?: 0,
                    reportPosition,
                    PlayerController.getInstance().getPlayMusic()?.resourcesDuration ?: 0L
                )
          }
        })
  }

  /**
   * Loads the icon with Glide, as an animated GIF when isGif is set and as a still bitmap
   * otherwise.
   */
  fun setPlayStatusIcon(@DrawableRes @RawRes id: Int, isGif: Boolean = false) {
    val activity = context as Activity? ?: return
    @Suppress("DEPRECATION")
    if (!activity.isDestroyed) {
      binding?.ivPlayStatus?.let { target ->
        if (isGif) {
          Glide.with(activity)
              .asGif()
              .load(id)
              .into(target)
        } else {
          Glide.with(activity)
              .asBitmap()
              .load(id)
              .into(target)
        }
      }
    }
  }

  override fun onProgressUpdate(duration: Int, currPostion: Long) {
    if (!isTrackingTouch) {
      var dur = currPostion.toInt()
      // While the bar's max is below 1, which is the case before onPrepared sets it, progress is
      // pinned to max; otherwise it follows the current position.
      binding?.seekbar?.progress = (binding?.seekbar?.max ?: (0 - dur)).let {
        if (it < 1) binding?.seekbar?.max ?: 0
        else dur
      }
      binding?.tvProgress?.text = formatTime(binding?.seekbar?.progress ?: 0)
    }
    // 添加上报播放进度
    val currentSecond = currPostion / 1000
    // Reports on seconds divisible by 3, so 3, 6, 9 and so on, sending the position in seconds.
    if (currentSecond != lastReportSecond && currentSecond % 3 == 0L) {
      lastReportSecond = currentSecond
      reportProgress(currentSecond)
    }
  }

  override fun onPrepared(duration: Long) {
    // Max is the duration in milliseconds, so progress values and formatTime share that unit.
    binding?.seekbar?.setMax(duration.toInt())
    binding?.tvDuration?.text = formatTime(binding?.seekbar?.max ?: 0)
  }

  override fun onPreLoad(playPosition: Int): Boolean {
    // The controller asks before loading a position; the mListener lambda can veto it.
    return mListener?.invoke(playPosition) ?: true
  }


  fun detach() {
    onDetachedFromWindow()
  }

  @SuppressLint("SetTextI18n")
  override fun onChange(music: Music) {
    // Shows the animated loading icon until the controller refreshes the play icon.
    setPlayStatusIcon(R.drawable.course_loading5, true)
    binding?.seekbar?.progress = music.currentProgress.toInt()
    binding?.tvProgress?.text = "00:00"
  }

  override fun onComplete() {
    // Reports the full resourcesDuration at the end, then unregisters before asking the listener
    // for the next chapter.
    reportProgress(PlayerController.getInstance().getPlayMusic()?.resourcesDuration ?: 0L)
    onDetachedFromWindow()
    showPlayIcon()
    playViewListener?.next()
    binding?.tvProgress?.text = formatTime(binding?.seekbar?.max ?: 0)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Also called directly by the navigation taps, detach and onComplete, so removing the listener
    // must be safe to repeat.
    PlayerController.getInstance().removePlayListener(this)
  }

  override fun showPlayIcon() {
    setPlayStatusIcon(R.drawable.course_play)
  }

  /**
   * 强制刷新播放图标
   */
  override fun scheduleIconRefresh() {
    // The pause icon is drawn after a 200 ms delay instead of at once.
    postDelayed({ setPlayStatusIcon(R.drawable.course_pause) }, 200)
  }

  fun playTrack(playType: Int, playPosition: Int, playList: ArrayList<Music>) {
    // When the same path is already playing and playType is 1 or 2, only the UI is synced to the
    // running track instead of restarting it.
    if (isPlayingCourse() && (playType == 1 || playType == 2) && TextUtils.equals(getCurrentUrl(), playList[playPosition].path)) {
      binding?.seekbar?.setMax(PlayerController.getInstance().getDuration().toInt())
      binding?.tvDuration?.text = formatTime(binding?.seekbar?.max ?: 0)
      setPlayStatusIcon(R.drawable.course_pause)
    } else {
      playAt(playPosition)
    }
  }

  private fun getCurrentUrl(): String {
    val music = PlayerController.getInstance().getPlayMusic()
    return music?.path ?: ""
  }

  fun isPlayingCourse(): Boolean {
    return PlayerController.getInstance().isPlaying()
  }

  fun pausePlayback() {
    PlayerController.getInstance().pause()
  }

  fun setData(playPosition: Int, playList: ArrayList<Music>, from: Int) {
    // An empty list leaves the player and UI untouched, including the speed label.
    if (playList.isEmpty()) return
    PlayerController.getInstance().setPlayMode(PlayModeEnum.LIST)
    PlayerController.getInstance().setPlayList(playList)
    // Playback already running counts as agreement, so the non-Wi-Fi tip is turned off.
    if (isPlayingCourse()) mNonWifiTips = false
    if (NetworkUtils2.isWifi(context))
      playTrack(from, playPosition, playList)
    else {
      // mNonWifiTips is cleared once the non-Wi-Fi branch has played, so later calls go straight
      // to playTrack.
      if (mNonWifiTips) {
        runOnWifi {
          mNonWifiTips = false
          playTrack(from, playPosition, playList)
        }
      } else {
        playTrack(from, playPosition, playList)
      }
    }
    setSpeedText("${getSpeed()}X")
  }

  fun runOnWifi(block: () -> Unit) {
    block()
  }

  override fun onBufferingUpdate(percent: Int) {
    // Buffered share in bar units: max 600000 and 40 percent give a secondary progress of 240000.
    binding?.seekbar?.secondaryProgress = (binding?.seekbar?.max ?: 0) * percent / 100
  }
}
