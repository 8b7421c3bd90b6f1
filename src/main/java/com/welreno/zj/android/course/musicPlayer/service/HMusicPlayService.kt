/*
 * Runs an ExoPlayer over an in-memory playlist of songs and exposes it to bound clients through
 * PlayerBinder, whose callback is told of start, pause, stop and index changes. Started commands
 * carry an action string inside a bundle extra, and onStartCommand dispatches it to play, playAt,
 * pausePlayback or stopSelf. A Timer tick every 600 ms reports buffering and position, halts the
 * callback when playback outruns the buffer, and saves each URL's position through UrlIntStore.
 * When enabled, a RemoteViews notification is rebuilt by play and by pauses that ask for it.
 */
package com.welreno.zj.android.course.musicPlayer.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.welreno.zj.android.R
import com.welreno.zj.android.utils.PermissionUtils
import player.PlayerControl
import com.welreno.zj.android.course.musicPlayer.MusicInfoBean as Song
import theme.NotificationTextColor
import app.player2.MusicPlayerHelper
import app.player2.UrlIntStore
import app.util3.Logger
import app.util3.PendingFlags
import java.util.Timer
import java.util.TimerTask

class HMusicPlayService : Service() {
    /**
     * Built once in onCreate, then released and nulled in onDestroy. Every use is a null-checked
     * call, so after destroy each call does nothing.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Index into playlist of the song last passed to playAt. Replacing or clearing the playlist
     * leaves it as is, which is why currentSong and resolveCurrentUrl check it against the size.
     */
    private var currentIndex: Int = 0
    /**
     * getPlaylist on the binder returns this same list object, so a caller that changes it changes
     * the service's playlist.
     */
    private val playlist:ArrayList<Song> = ArrayList()
    private var binder: PlayerBinder? = null
    private var isScrubbing: Boolean = false
    /**
     * Set when a tick finds the position at or past the buffered end. The first later tick that
     * finds the position back inside the buffer calls play() and clears it.
     */
    private var pendingRestart: Boolean = false
    /**
     * Holds whether playback was on when focus was last lost or absent; only the GAIN case reads
     * it.
     */
    private var resumeOnFocusGain: Boolean = false
    private var progressUpdateEnabled: Boolean = true
    /**
     * Latest buffered percentage, 0 to 100, refreshed each tick; it is 0 when there is no player.
     */
    private var bufferedPercent: Int = 0
    private var notificationViews:RemoteViews?=null
    /**
     * Off by default: showNotification returns at once until a client calls
     * setNotificationEnabled(true).
     */
    private var notificationEnabled:Boolean = false

    private var sourceLoaded: Boolean = false
    /**
     * A cancelled Timer cannot be scheduled again, so this one is cancelled only in onDestroy.
     */
    private var timer: Timer = Timer()
    /**
     * Key under which positions are cached in UrlIntStore. It is null before the first playAt and
     * after destroy, and empty when the index is out of range or the song has no url.
     */
    var currentUrl: String?=null
    /**
     * Kept in a field so that requestAudioFocus and abandonAudioFocus receive the same listener
     * instance.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChange(focusChange) }
    override fun onCreate() {
        super.onCreate()
        binder = PlayerBinder()
        initPlayer()
        // The progress task runs immediately and then every 600 ms; each tick is handed from the
        // Timer's own thread to the main thread.
        timer.schedule(this.progressTask,0,600)
        setupPlaceholder()
        this.requestAudioFocus()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    /**
     * Transient music-stream focus is requested once, at creation, and abandoned at destroy.
     */
    private fun requestAudioFocus() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    /**
     * A loss or NONE pauses and records whether playback was active. GAIN resumes only when the
     * player is paused and resumeOnFocusGain is set.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        // For example, a transient loss while playing stores true and pauses, and the later GAIN
        // resumes. A loss while already paused stores false, so GAIN leaves playback paused.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                resumeOnFocusGain = player?.playWhenReady ?: false
                if (player?.playWhenReady == true) {
                    player?.playWhenReady = false
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                resumeOnFocusGain = player?.playWhenReady ?: false
                if (player?.playWhenReady == true) {
                    player?.playWhenReady = false
                }
            }
            AudioManager.AUDIOFOCUS_NONE -> {
                resumeOnFocusGain = player?.playWhenReady ?: false
                if (player?.playWhenReady == true) {
                    player?.playWhenReady = false
                }
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (player?.playWhenReady != true && resumeOnFocusGain) {
                    player?.playWhenReady = true
                }
            }
        }
    }

    fun seekTo(i: Int) {
        try {
            // Keeps the progress task from overwriting the seek position stored below with its next
            // tick.
            progressUpdateEnabled = false
            // Clamps the target to 0..duration in ms. For example, i = -500 gives 0, and i = 90000
            // on a 60000 ms track gives 60000. With no player the upper bound is 0.
            val seekPosition = Math.max(0, i).coerceAtMost(this.player?.duration?.toInt() ?: 0)
            Logger.debug("seekPosition=$seekPosition")
            player?.seekTo(seekPosition.toLong())
            UrlIntStore.putCachedInt(this@HMusicPlayService,currentUrl,seekPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showNotification() {
        if (!notificationEnabled){
            return
        }
        // The views are rebuilt from scratch on every call, so the close and detail intents are
        // wired again each time.
        notificationViews = buildRemoteViews()
        val notification = Notification.Builder(applicationContext)
            .setContent(notificationViews)
            .setSmallIcon(R.mipmap.ic_music_not)
            .setWhen(System.currentTimeMillis())
            .setOngoing(true)
            .build()
        // NotificationTarget lets Glide put the cover bitmap into iv_cover when it loads and
        // re-post the notification under the same id.
        val notifyTarget = NotificationTarget(
            applicationContext,
            R.id.iv_cover,
            notificationViews,
            notification,
            NOTIFICATION_ID
        )
        Glide.with(this@HMusicPlayService).asBitmap().load(currentSong?.pic).into(notifyTarget);
        notificationViews?.setTextViewText(com.obtenia.trtc.R.id.tv_title, currentSong?.title)
        // The toggle button follows playWhenReady. While playing it sends ACTION_PAUSE and shows a
        // pause icon; otherwise it sends ACTION_PLAY and shows a play icon.
        if (null != player && player!!.playWhenReady) {
            val intent = Intent(ACTION_PAUSE)
            // All the notification broadcasts share PENDING_REQUEST_CODE but differ in action, so
            // each resolves to its own PendingIntent.
            val pendingIntent =
                PendingIntent.getBroadcast(applicationContext, PENDING_REQUEST_CODE, intent, PendingFlags.getDefaultFlags())
            notificationViews?.setOnClickPendingIntent(R.id.btn_pause_play, pendingIntent)
            notificationViews?.setImageViewResource(
                R.id.btn_pause_play,
                R.mipmap.ic_pause_24dp
            )
        } else {
            val intent = Intent(ACTION_PLAY)
            val pendingIntent =
                PendingIntent.getBroadcast(applicationContext, PENDING_REQUEST_CODE, intent, PendingFlags.getDefaultFlags())
            notificationViews?.setOnClickPendingIntent(R.id.btn_pause_play, pendingIntent)
            notificationViews?.setImageViewResource(
                R.id.btn_pause_play,
                R.mipmap.ic_play_24dp
            )
        }
        // notify runs only inside the trailing lambda given to
        // PermissionUtils.requestNotificationPermission.
        PermissionUtils.requestNotificationPermission(this@HMusicPlayService, {}) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(
                NOTIFICATION_ID,
                notification
            )
        }
    }

    fun replacePlaylist(urlLi: ArrayList<Song>) {
        // currentIndex and currentUrl keep their values until the next playAt, so they may point
        // past the new list or at a different song.
        playlist.clear()
        playlist.addAll(urlLi)
    }

    fun play() {
        try {
            // Only sets playWhenReady on whatever source is already prepared; preparing a source
            // is playAt's job.
            player?.playWhenReady = true
            updateNotification()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback is told to start even when the try block threw.
        binder?.callback?.start()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Once unbound, the client no longer receives tick or command events, because every send
        // goes through this null-checked field.
        binder?.callback = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tick task and timer are stopped before the player is released.
        progressTask.cancel()
        timer.purge()
        timer.cancel()
        player?.playWhenReady = false
        player?.release()
        currentUrl = null
        player = null
        binder = null
        playlist.clear()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
        stopForeground(true)
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(focusListener)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Commands come in a Bundle stored under the extra named bundle. A missing intent, bundle
        // or action becomes the empty string and matches no branch.
        val b = intent?.getBundleExtra("bundle")
        when (b?.getString(EXTRA_ACTION) ?: "") {
            ACTION_ONSTART -> play()
            ACTION_ONSTART_NEW -> {
                // EXTRA_INDEX defaults to -1, so a command without an index is ignored. playAt
                // itself drops indexes at or past the playlist size.
                val index = b?.getInt(EXTRA_INDEX,-1) ?:-1
                if (index>-1){
                    playAt(index)
                }
            }
            ACTION_STOP -> {
                // Pauses without rebuilding the notification, then removes it.
                pausePlayback(false)
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(NOTIFICATION_ID)
            }

            ACTION_PAUSE -> pausePlayback(true)
            ACTION_ONDESTROY -> stopSelf()

        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun pausePlayback(updateNotification: Boolean) {
        try {
            player?.playWhenReady = false
            if (updateNotification) {
                updateNotification()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback is told to pause even when the notification update threw.
        binder?.callback?.pause()
    }

    /**
     * Wires close to ACTION_STOP, and both the cover and the title to ACTION_DETAIL, then colours
     * the title with getTextColor. showNotification sets the pause/play button afterwards.
     */
    private fun buildRemoteViews(): RemoteViews {
        val remoteViews =
            RemoteViews(
                packageName,
                R.layout.ui_music_notification
            )
        val intent = Intent(ACTION_STOP)
        val pendingIntent =
            PendingIntent.getBroadcast(applicationContext, PENDING_REQUEST_CODE, intent, PendingFlags.getDefaultFlags())
        remoteViews.setOnClickPendingIntent(R.id.btn_close, pendingIntent)
        val detailIntent = Intent(ACTION_DETAIL)
        val mainPendingIntent =
            PendingIntent.getBroadcast(applicationContext, PENDING_REQUEST_CODE, detailIntent, PendingFlags.getDefaultFlags())
        remoteViews.setOnClickPendingIntent(R.id.iv_cover, mainPendingIntent)
        remoteViews.setOnClickPendingIntent(com.obtenia.trtc.R.id.tv_title, mainPendingIntent)
        remoteViews.setTextColor(com.obtenia.trtc.R.id.tv_title, getTextColor())
        return remoteViews
    }

    /**
     * Returns the stored notification text colour, unless it equals
     * NotificationTextColor.getDefaultColor(); in that case it returns the default_text_color
     * resource.
     */
    private fun getTextColor(): Int {
        val defColor = applicationContext.resources.getColor(R.color.default_text_color)
        val sp = NotificationTextColor.getNotificationTextColor(applicationContext)
        val e = NotificationTextColor.getDefaultColor()
        return if (sp == e) {
            defColor
        } else sp
    }

    fun playAt(g:Int) {
        // An index at or past the end returns without touching currentIndex, currentUrl or the
        // player.
        if (g >= playlist.size)
            return
        currentIndex = g
        currentUrl = resolveCurrentUrl()
        sourceLoaded = true
        try {
            // Passes the song index g, not a position, to callback.seekTo before the source is
            // built.
            binder?.callback?.seekTo(g)
            val dataSourceFactory =
                DefaultDataSourceFactory(
                    this,
                    com.google.android.exoplayer2.util.Util.getUserAgent(this, applicationContext.packageName)
                )
            val extractorsFactory = DefaultExtractorsFactory()
            // Builds a new progressive source for each song, and prepare replaces whatever was
            // loaded. A null url throws here and is caught, and the catch logs the song.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(playlist[g].url!!))
            player?.prepare(mediaSource)
        }catch (e:Exception){
            e.printStackTrace()
            MusicPlayerHelper.logError("设置资源，准备阶段出错："+playlist[g].toString())
        }
    }

    private fun initPlayer() {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        player = SimpleExoPlayer.Builder(this).setBandwidthMeter(bandwidthMeter)
            .setTrackSelector(DefaultTrackSelector(this, videoTrackSelectionFactory)).build()
        // playWhenReady starts true, so the first playAt plays once the source is ready. After any
        // pause it stays false, so a later playAt only prepares the source.
        player?.playWhenReady = true
    }

    fun isPlaying(): Boolean {
        var playing = false
        try {
            // Reports playWhenReady, so it is also true while the player is buffering.
            playing = player?.playWhenReady ?:false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return playing
    }

    private fun resolveCurrentUrl(): String {
        // Returns the empty string for an empty list, an index out of range or a song with no url.
        val size = playlist.size
        if (size == 0) {
            return ""
        }
        return if (playlist.size > currentIndex) playlist[currentIndex].url?:"" else ""
    }

    fun addToPlaylist(urlLi: ArrayList<Song>) {
        // Appends without changing currentIndex, so the current song stays the same.
        playlist.addAll(urlLi)
    }

    // Stops the callback once playback reaches the end of the buffered data and restarts it when buffering catches up.
    private val progressTask: TimerTask = object : TimerTask() {
        override fun run() {
            // The player may be read only on the thread it was built on, the main thread.
            Handler(Looper.getMainLooper()).post {
                val position = currentPosition
                val playing = isPlaying()
                bufferedPercent = player?.bufferedPercentage ?:0
                binder?.callback?.setSpeed(bufferedPercent)
                if (playing) {
                    // canplay is the buffered end in ms. For example, a duration of 200000 with 30
                    // percent buffered gives 60000, so a position of 61000 stops the callback and
                    // sets pendingRestart.
                    val canplay = duration * bufferedPercent / 100
                    if (position >= canplay) {
                        binder?.callback?.stop()
                        pendingRestart = true
                    } else {
                        if (pendingRestart) {
                            // play() also rebuilds the notification and calls callback.start.
                            play()
                        }
                        pendingRestart = false
                        binder?.callback?.setVolume(position)
                        if (progressUpdateEnabled) {
                            // Saves the position per URL on every tick but the first after a seek,
                            // which turned progress updates off for that tick.
                            UrlIntStore.putCachedInt(this@HMusicPlayService,currentUrl,position)
                        }
                        progressUpdateEnabled = true
                    }
                }
            }
        }
    }

    companion object {
        val TAG = HMusicPlayService::class.java.simpleName

        /**
         * This one id is used to post the notification, to cancel it and for Glide's re-post.
         */
        private const val NOTIFICATION_ID: Int = 0x72
        private const val PENDING_REQUEST_CODE: Int = 0x68
        /**
         * ONSTART, ONSTART_NEW, STOP, PAUSE and ONDESTROY are values of EXTRA_ACTION for
         * onStartCommand. STOP, PAUSE, PLAY and DETAIL are also the actions of the notification's
         * broadcasts.
         */
        const val ACTION_ONSTART: String = "musicplay_ONSTART"
        const val ACTION_ONSTART_NEW: String = "musicplay_ONSTART_NEW"
        const val EXTRA_INDEX: String = "musicplay_INDEX"
        const val ACTION_ONDESTROY: String = "musicplay_ONDESTROY"
        const val EXTRA_ACTION: String = "musicplay_ACTION"
        private const val ACTION_PLAY: String = "musicplay_play"
        const val ACTION_PAUSE: String = "musicplay_pause"
        const val ACTION_STOP: String = "musicplay_stop"
        private const val ACTION_DETAIL: String = "musicplay_detail"
    }

    private fun updateNotification() {
        this.showNotification()
    }

    private fun setupPlaceholder() {

    }

    /**
     * Position in ms, truncated to Int; it is 0 when there is no player or the read throws.
     */
    val currentPosition: Int
        get() {
            var duration = 0
            try {
                duration = player?.currentPosition?.toInt() ?:0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return duration
        }

    /**
     * Track length in ms as an Int; it is 0 when there is no player or the read throws.
     */
    val duration: Int
        get() {
            var duration = 0
            try {
                duration = player?.duration?.toInt() ?:0
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return duration
        }

    /**
     * Null when currentIndex is at or past the end, which includes an empty list; showNotification
     * reads the cover and title from it.
     */
    val currentSong: Song?
        get() = if (playlist.size > currentIndex)
            playlist[currentIndex]
        else
            null

    /**
     * Returned from onBind. As an inner class it reads and writes the service's fields directly.
     */
    inner class PlayerBinder : Binder() {
        /**
         * Set by the bound client and cleared in onUnbind; every use is null-checked, so events
         * that happen while it is unset are dropped.
         */
        var callback: PlayerControl? = null
        fun addToPlaylist(urlLi: ArrayList<Song>) {
            this@HMusicPlayService.addToPlaylist(urlLi)
        }

        fun hasNext(): Boolean {
            // For example, with 3 songs this is true only at index 0 and 1. For an empty list it
            // is always false, because size minus 1 is -1.
            return currentIndex < playlist.size - 1
        }

        fun hasPrevious(): Boolean {
            return currentIndex > 0
        }

        fun getCurrentSong(): Song? {
            return currentSong
        }

        fun getCurrentIndex(): Int {
            return currentIndex
        }

        fun getCurrentUrl(): String {
            return currentUrl?:""
        }

        fun getPlaylist(): ArrayList<Song> {
            return playlist
        }

        fun getDuration(): Int {
            return duration
        }

        fun isPlaying(): Boolean {
            return this@HMusicPlayService.isPlaying()
        }

        fun playNext() {
            if (hasNext()) {
                val nextSong = playlist[currentIndex + 1]
                // Resets the cached position of the target song to 0 before switching, so a skip
                // starts that track from the beginning of its stored progress.
                UrlIntStore.putCachedInt(applicationContext,nextSong.url,0)
                playAt(currentIndex + 1)
            }
        }

        fun playPrevious() {
            if (hasPrevious()) {
                val prevSong = playlist[currentIndex - 1]
                UrlIntStore.putCachedInt(applicationContext,prevSong.url,0)
                playAt(currentIndex - 1)
            }
        }

        fun pause() {
            pausePlayback(true)
        }

        /**
         * With no argument it plays index 0.
         */
        fun playAt(g:Int = 0) {
            this@HMusicPlayService.playAt(g)
        }

        fun seekTo(i: Int) {
            this@HMusicPlayService.seekTo(i)
        }

        fun setScrubbing(b: Boolean) {
            this@HMusicPlayService.isScrubbing = b
        }

        fun replacePlaylist(urlLi: ArrayList<Song>) {
            this@HMusicPlayService.replacePlaylist(urlLi)
        }

        fun setNotificationEnabled(b: Boolean) {
            notificationEnabled = b
        }

        fun startPlayback() {
            play()
        }

    }
}
