/*
 * Holds one audio track's metadata and playback state as a Serializable value. Equality and
 * hashing use only title, artist, album and duration, so two tracks with different paths or
 * progress still compare equal.
 */
package com.obtenia.media.audio.model

import android.text.TextUtils
import java.io.Serializable

class Music : Serializable {
    var album: String? = null
    var artist: String? = null
    var courseId: Int? = null
    var chapterId: Int? = null
    var currentProgress: Long = 0
    var contentType: Int = 0
    var path: String? = null
    var title: String? = null
    var duration: Long = 0
    var resourcesDuration: Long = 0
    var coverPath: String? = null
    var canPlay: Boolean = true

    var dragProgress: Int? = null

    var resourcesType = 2

    var fastForward: Int? = null

    var completeRate: Double = 0.0

    override fun equals(other: Any?): Boolean {
        return if (other !is Music) {
            false
        } else {
            val track: Music = other
            // TextUtils.equals treats two nulls as equal, so tracks that both lack the same fields
            // still match.
            TextUtils.equals(track.title, title) && TextUtils.equals(track.artist, artist) && TextUtils.equals(
               track.album,
               album
            ) && track.duration == duration
        }
    }

    /**
     * Must stay consistent with equals: it hashes the same four fields, with a null field counting
     * as 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (album?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        return result
    }

    companion object {
        private val serialVersionUID = 536871008L
    }
}
