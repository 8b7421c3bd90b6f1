package app.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.obtenia.media.course.ICourseService
import core.ServiceLocator

/**
 * Keeps the play position of each media url, and counts the seconds a lesson is watched: the
 * count runs from startReport to stopTimer, which reports it as a watch record.
 */
object PlayProgressTracker {
    private const val PREFS_NAME = "course_play_progress"
    private val handler = Handler(Looper.getMainLooper())
    private var courseId = 0
    private var chapterId = 0
    private var seconds = 0
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            seconds++
            handler.postDelayed(this, 1000)
        }
    }

    fun saveProgress(context: Context?, url: String?, progress: Int) {
        if (TextUtils.isEmpty(url)) return
        context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.edit()?.putInt(url, progress)?.apply()
    }

    fun getProgress(context: Context?, url: String?): Int {
        if (TextUtils.isEmpty(url)) return 0
        return context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.getInt(url, 0) ?: 0
    }

    /** A new lesson first reports what was counted for the previous one. */
    fun startReport(courseId: Int, chapterId: Int) {
        if (running && (courseId != this.courseId || chapterId != this.chapterId)) stopTimer()
        this.courseId = courseId
        this.chapterId = chapterId
        if (!running) {
            running = true
            handler.postDelayed(tick, 1000)
        }
    }

    fun stopTimer() {
        handler.removeCallbacks(tick)
        running = false
        if (seconds > 0 && courseId != 0) {
            ServiceLocator.get(ICourseService::class.java).timeReport(seconds, courseId, chapterId)
        }
        seconds = 0
    }

    /** Stops counting and drops the count without reporting it. */
    fun reset() {
        handler.removeCallbacks(tick)
        running = false
        seconds = 0
    }
}
