/*
 * Shows a music player panel that drives a bound music service and mirrors its state in the UI.
 * The constructor binds and starts the service through ServiceBinder, then inflates the layout.
 * Once MusicServiceConnection receives the binder, it stores it in control, and attachControl
 * installs a PlayerControl callback. Each player event is logged and turned into a posted UI
 * update, covering the progress bars, time labels, GIF and button icons. User input goes the other
 * way: buttons and the seek bar call into control, and the previous/next buttons first ask
 * listener whether the neighbouring item may play. release unbinds the service and detaches the
 * callback.
 */
package com.welreno.zj.android.course.musicPlayer.view

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welreno.zj.android.R
import com.welreno.zj.android.course.musicPlayer.service.HMusicPlayService
import kotlinx.android.synthetic.main.play_music_view.view.*
import app.player2.MusicPlayerHelper
import player.PlayerControl
import com.welreno.zj.android.course.musicPlayer.player.HPlayStatusListener as PlayerListener
import com.welreno.zj.android.course.musicPlayer.MusicInfoBean as MusicItem
import com.welreno.zj.android.course.musicPlayer.MusicPlayerHelper as ServiceBinder

class HPlayView : RelativeLayout {

    /**
     * 控制层相关
     */
    private val connection = MusicServiceConnection()
    /**
     * Set only in onServiceConnected, so until the service connects every call made through it
     * does nothing and each getter falls back to its default.
     */
    var control: HMusicPlayService.PlayerBinder? = null
    /**
     * Asked by the previous and next buttons whether the neighbouring track may play, and told
     * about the current song once the player is prepared.
     */
    var listener: PlayerListener? = null
    var mContext: Activity? = null
    /**
     * Created in the constructor on the thread that builds the view, so every posted UI update
     * runs on that thread's looper; release sets it to null, and later posts are then dropped.
     */
    var mHandler: Handler? = null

    /**
     * True while the user drags the seek bar, so progress reported by the player doesn't move the
     * thumb under the finger.
     */
    var seekBarIsDown = false
    /**
     * Last position the user dragged to, in the same milliseconds as the bar's max.
     */
    var progress = 0 //当seek bar 松开的时候的进度

    private fun updateProgress(progress: Int) {
        // Skips both the bar and the elapsed-time label during a drag; the drag listener writes
        // the label itself.
        if (!seekBarIsDown) {
            pro_progress.progress = progress
            text_start_time.text = formatTime(progress)
        }
    }

    private fun updateSecondary(percent: Int) {
        // The bar's max holds the duration in milliseconds, so a percent is scaled onto it: 40
        // percent of a 200000 max gives 80000.
        val secondProgress = percent * pro_progress.max / 100
        pro_progress.secondaryProgress = secondProgress
    }

    private fun refreshDuration() {
        // With no binder the max falls back to 0, and formatTime then shows "00:00".
        pro_progress.max = control?.getDuration() ?: 0
        text_end_time.text = formatTime(pro_progress.max)
        listener?.onPrepared(control?.getCurrentSong())
    }

    private fun updateGifState(isPlayingState: Boolean) {
        // The same GIF resource is loaded animated while playing and as a still bitmap otherwise;
        // the play button shows the pause icon while playing.
        if (isPlayingState) {
            if (mContext != null) {
                Glide.with(mContext!!).asGif().load(R.mipmap.audio_play).into(img_gif)
            }
            img_play?.setImageResource(R.mipmap.course_ico_pause)
        } else {
            if (mContext != null) {
                Glide.with(mContext!!).asBitmap().load(R.mipmap.audio_play).into(img_gif)
            }
            img_play?.setImageResource(R.mipmap.course_ico_play)
        }
    }

    private fun updateLoadingState(isLoadingState: Boolean) {
        if (isLoadingState) {
            Glide.with(context).asGif().load(R.mipmap.loading5).into(img_gif)
            img_play?.setImageResource(R.mipmap.course_ico_play)
        } else {
            Glide.with(context).asGif().load(R.mipmap.audio_play).into(img_gif)
            img_play?.setImageResource(R.mipmap.course_ico_pause)
        }
    }

    private fun updateNavButtons() {
        // A null binder makes both checks false, so both buttons show their disabled icons until
        // the service connects.
        if (control?.hasPrevious() == true) {
            img_previous?.setImageResource(R.mipmap.course_ico_previous)
        } else {
            img_previous?.setImageResource(R.mipmap.course_ico_previous_dis)
        }
        if (control?.hasNext() == true) {
            img_next?.setImageResource(R.mipmap.course_ico_next)
        } else {
            img_next?.setImageResource(R.mipmap.course_ico_next_dis)
        }
    }

    private fun attachControl(control: HMusicPlayService.PlayerBinder?) {
        // Every callback below logs the event and routes its UI work through the handler, either
        // directly or through the posting helpers.
        control?.setNotificationEnabled(true)
        control?.callback = (object : PlayerControl{
            /**
             * 播放器初始化完成
             */
            override fun onPrepared() {
                MusicPlayerHelper.logPlayback("onPrepared")
                // The duration and label update run in the posted block; the listener gets the
                // index, which falls back to 0 when there is no binder.
                mHandler?.postDelayed({
                    pro_progress.max = control?.getDuration() ?: 0
                    text_end_time.text = formatTime(pro_progress.max)
                    listener?.onPrepared(control?.getCurrentSong(), control?.getCurrentIndex() ?: 0)
                }, 0)
            }

            /**
             * 播放状态改变
             */
            override fun start() {
                MusicPlayerHelper.logPlayback("start")
               setGifVisibity(true)
            }

            /**
             * 暂停状态改变
             */
            override fun pause() {
                MusicPlayerHelper.logPlayback("pause")
                setGifVisibity(false)
            }

            /**
             * 播放完成
             */
            override fun release() {
                MusicPlayerHelper.logPlayback("onCompletionListener")
                refreshControls()
            }

            /**
             * 加载状态改变
             */
            override fun stop() {
                MusicPlayerHelper.logPlayback("loading")
                setLoading(true)
            }

            /**
             * 开始播放前
             */
            override fun seekTo(progress: Int) {
                MusicPlayerHelper.logPlayback("beforeStart:" + progress)
                setLoading(true)
            }

            /**
             * 加载进度改变
             */
            override fun setSpeed(percent: Int) {
                MusicPlayerHelper.logPlayback("OnBufferingUpdateListener:" + percent)
                // Buffering percent feeds the secondary bar.
                mHandler?.postDelayed({ updateSecondary(percent) }, 0)
            }

            /**
             * 播放进度改变
             */
            override fun setVolume(progress: Int) {
                MusicPlayerHelper.logPlayback("onProgressUpdate:" + progress)
                // Played position feeds the main bar, unless a drag is in progress.
                mHandler?.postDelayed({ updateProgress(progress) }, 0)
            }

            /**
             * 播放出错
             */
            override fun onError(what: Int, message: String?) {
                MusicPlayerHelper.logPlayback("OnErrorListener:" + what + "  " + message)
                setGifVisibity(false)
            }

        })

    }

    fun getCurrentIndex():Int= control?.getCurrentIndex() ?: 0

    fun getPlayControl(): HMusicPlayService.PlayerBinder? {
        return control
    }

    /**
     * 数据层相关
     */
    fun getCurrentUrl(): String{
        return control?.getCurrentUrl() ?: ""
    }

    /**
     * 界面层相关
     */

    fun getPlayListView(): TextView {

        return text_list
    }

    fun getZanView(): TextView {
        return text_zan
    }

    /**
     * Returns this for chaining; the list is dropped if the service has not connected yet.
     */
    fun setPlayList(urlLi: ArrayList<MusicItem>):HPlayView {
        control?.replacePlaylist(urlLi)
        return this
    }

    fun setAutoNext(autoNext: Boolean) {
        control?.setScrubbing(autoNext)
    }

    fun setImageBackground(imgUrl: String?) {
        Glide.with(context).load(imgUrl).into(img_bg)
    }

    /**
     * Treats time as milliseconds: 125000 gives minute 2 and second 5, so "02:05". Values of 100
     * minutes or more print with more digits, such as "100:00".
     */
    fun formatTime(time: Int): String{
        if (time <= 0) {
            return "00:00"
        }
        var minute: Int = time / 1000 / 60
        var second: Int = time / 1000 % 60
        return (if (minute < 10) "0$minute" else "$minute") + ":" + if (second < 10) "0$second" else "$second"
    }

    /**
     * The handler is created before initView, because the click and callback paths post through
     * it.
     */
    constructor(context: Activity?) : super(context){
        mContext = context
        mHandler = Handler()
        initView()
    }

    fun initView() {
        // Without an Activity nothing is bound or inflated.
        val context = mContext ?: return
        // Binding is asynchronous: control is filled in later by MusicServiceConnection, not by
        // these calls.
        ServiceBinder.bindService(context, connection);
        ServiceBinder.start(context)
        View.inflate(context, R.layout.play_music_view, this);

        img_previous?.setOnClickListener{v ->
            val playBeforeExecution: Boolean = listener?.let{
                // getOrNull gives null at the first track, and return@setOnClickListener then
                // leaves the click with no effect. With no listener, playBeforeExecution is false
                // and nothing plays.
                return@let it.isCanPlay(control?.getPlaylist()?.getOrNull((control?.getCurrentIndex() ?: 0) - 1) ?: return@setOnClickListener)
            } ?: false

            if (playBeforeExecution) {
                control?.playPrevious()
                refreshControls()
            }
        }

        // Toggles between pause and startPlayback based on the binder's current playing state.
        img_play?.setOnClickListener{v -> if (control?.isPlaying() == true) {
            control?.pause()
        } else {
            control?.startPlayback()
        }}

        img_next?.setOnClickListener{v ->
            try {
                val playBeforeExecution: Boolean = listener?.let{
                    // get throws when the current item is the last one, and the catch below prints
                    // the exception, so nothing plays.
                    return@let it.isCanPlay(control?.getPlaylist()?.get((control?.getCurrentIndex() ?: 0) + 1))
                } ?: false
            
                if (playBeforeExecution) {
                    control?.playNext()
                    refreshControls()
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }

        pro_progress.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    text_start_time.text = formatTime(progress)
                    // Only user drags are stored, so the player's own progress updates never
                    // overwrite the seek target.
                    this@HPlayView.progress = progress
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBarIsDown = false
                if (!seekBarIsDown) {
                    // Seeking only when the finger lifts means a whole drag produces a single seek
                    // to the last stored position.
                    control?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarIsDown = true
            }

        })
    }

    fun release() {
        // Unbinds before clearing mContext, because unBinderService is passed that context;
        // clearing the callback stops the player from calling into this view afterwards.
        ServiceBinder.unBinderService(mContext, connection);
        mContext = null
        mHandler = null
        control?.callback = null
    }

    fun playAt(index: Int) {
        // The nav-button refresh is only posted, so when called on the handler's thread it runs
        // after playAt has changed the current index.
        refreshControls()
        control?.playAt(index)

    }

    fun refreshPlayState(){
        // Does nothing while paused or before the service connects.
        if (control?.isPlaying() == true) {
            mHandler?.postDelayed({ refreshDuration() }, 0)
            refreshControls()
        }
    }

    fun setGifVisibity(isPlaying: Boolean) {
        // After release, mContext is null, so no GIF load is queued.
        if (mContext == null) return;
        mHandler?.postDelayed({ updateGifState(isPlaying) }, 0);
    }

    fun setLoading(loading: Boolean) {
        mHandler?.postDelayed({ updateLoadingState(loading) }, 0);
    }

    fun refreshControls() {
        mHandler?.postDelayed({ updateNavButtons() }, 0);
    }

    inner class MusicServiceConnection: ServiceConnection{
        override fun onServiceDisconnected(name: ComponentName?) {

        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The IBinder is cast directly to the service's PlayerBinder; attachControl then
            // installs the callback on it.
            control = service as HMusicPlayService.PlayerBinder
            attachControl(control)
        }

    }

}
