/*
 * Keeps one process-wide media session that routes system media buttons and transport controls to
 * the PlayerController singleton. It publishes track metadata and playback state to the session.
 * init must be called with a context first, because setupMediaSession reads it; before that the
 * session is null and the update methods publish nothing. Metadata is published later, once the
 * cover bitmap loads, while playback state is read from the player at call time.
 */
package com.obtenia.media.audio.manager

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.media.BitmapTools
import com.obtenia.media.audio.model.Music
import player.PlayerController

class MediaSessionManager private constructor() {
    private var mediaSession: MediaSessionCompat? = null

    private var context: Context? = null

    /**
     * onPlay and onPause both call playPause, so each toggles from the player's current state
     * rather than forcing play or pause.
     */
    private val callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            PlayerController.getInstance().playPause()
        }

        override fun onPause() {
            PlayerController.getInstance().playPause()
        }

        override fun onSkipToNext() {
            PlayerController.getInstance().next()
        }

        override fun onSkipToPrevious() {
            PlayerController.getInstance().previous()
        }

        override fun onStop() {
            PlayerController.getInstance().stop()
        }

        override fun onSeekTo(position: Long) {
            // The Long position is narrowed with toInt, which wraps values above Int.MAX_VALUE.
            PlayerController.getInstance().seekTo(position.toInt())
        }
    }

    fun init(context: Context) {
        this.context = context
        setupMediaSession()
    }

    fun setupMediaSession() {
        // context!! throws if init has not stored a context; each call creates a new session and
        // replaces the stored reference.
        mediaSession = MediaSessionCompat(context!!, TAG).apply {
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
        }
        mediaSession?.setCallback(callback)
        // The session gets the callback first and is then marked active, so controls reach the
        // callback from the moment it is active.
        mediaSession?.isActive = true
    }

    // 更新媒体信息
    fun updateMetadata(music: Music?) {
        if (music == null) {
            // A null track clears the published metadata at once, without loading any cover.
            mediaSession?.setMetadata(null)
            return
        }

        // coverPath!! throws for a track with no cover path; metadata is set only from onComplete,
        // so it stays unchanged until a bitmap arrives.
        BitmapTools.loadCover(music.coverPath!!, object : BitmapTools.OnCoverLoadListener {
            override fun onComplete(bitmap: Bitmap) {
                val metadata = MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.title)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.artist)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.album)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, music.artist)
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.duration)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                mediaSession?.setMetadata(metadata.build())
            }
        })
    }

    // 更新播放状态
    fun updatePlaybackState() {
        // Only PLAYING or PAUSED is reported, so a stopped player shows as PAUSED.
        val state = if (PlayerController.getInstance().isPlaying()) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }

        // Position is sampled now with speed 1.0, so controllers can extrapolate progress from it.
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PLAYBACK_ACTIONS)
                .setState(state, PlayerController.getInstance().getPosition().toLong(), 1.0f)
                .build()
        )
    }

    companion object {

       const val TAG = "MediaSessionManager"

        /**
         * Bitmask of every action the callback handles, advertised with each playback state.
         */
        const val PLAYBACK_ACTIONS: Long = (PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
                or PlaybackStateCompat.ACTION_PLAY_PAUSE
                or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SEEK_TO)

        /**
         * All callers share this one instance, so the session and context set by init are global.
         */
        fun getInstance(): MediaSessionManager {
            return SingletonHolder.INSTANCE
        }
    }

    // 静态内部类单例模式
    private object SingletonHolder {
        val INSTANCE = MediaSessionManager()
    }
}
