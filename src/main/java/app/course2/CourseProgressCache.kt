/*
 * Keeps learning progress for each user and chapter as JSON in an MMKV store, so it can be
 * reported to the server later. Keys take the form "uid_chapterId", which lets the read and clear
 * functions pick out one user's entries by prefix. saveProgress only lets progress grow.
 * uploadCached reports each of the signed-in user's entries; a successful report deletes its
 * entry, and a failed one is left for the next call.
 */
package app.course2

import android.annotation.SuppressLint
import app.course.CourseService
import app.course3.CachedCourseProgress
import app.log.AliyunLogReporter
import app.net.ApiResponse
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.utils.UserManager
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object CourseProgressCache {

    @JvmField
    val store: MMKV = MMKV.mmkvWithID("course_progress_cache")
    @JvmField
    val gson: Gson = Gson()


    /**
     * 保存进度
     */
    fun saveProgress(uid: String,
                     chapterId: Int,
                     learningProgress: Long,
                     totalDuration: Long) {
        val key = buildKey(uid,chapterId)

        val old = store.decodeString(key)
        val oldProgress = old?.let {
            gson.fromJson(it, CachedCourseProgress::class.java)
        }

        // 只允许进度向前
        if (oldProgress == null || learningProgress > oldProgress.learningProgress) {

            val progress = CachedCourseProgress(
                    chapterId = chapterId,
                    learningProgress = learningProgress,
                    totalDuration = totalDuration,
                    uid = uid
            )

            store.encode(key, gson.toJson(progress))
        }
    }

    /**
     * 读取某个用户的全部缓存进度
     */
    fun getProgressList(uid: String): List<CachedCourseProgress> {

        val keys = store.allKeys() ?: return emptyList()

        return keys
                .filter { it.startsWith("${uid}_") }
                .mapNotNull {
                    store.decodeString(it)?.let { json ->
                        gson.fromJson(json, CachedCourseProgress::class.java)
                    }
                }
    }

    /**
     * 删除缓存
     */
    fun removeProgress(uid: String, chapterId: Int) {
        store.removeValueForKey(buildKey(uid,chapterId))
    }

    /**
     * 上报并清理缓存
     */
    fun uploadCached() {
        // Nothing is reported until the user has a bound phone, so the entries stay cached.
        if(UserManager.getInstance().hasPhoneBound()) {
            val uid = UserManager.getInstance().userInfo2.userInfo.uid.toString()
            val list = getProgressList(uid)

            list.forEach {
                uploadProgress(it)
            }
        }
    }

    /**
     * 上报并清理缓存
     */

    @SuppressLint("CheckResult")
    fun uploadProgress(progress: CachedCourseProgress) {
        // Each entry gets its own request on an IO thread, with the result handled on the main
        // thread. The returned subscription is not kept.
        CourseService
                .reportProgress(
                        progress.chapterId,
                        progress.learningProgress,
                        progress.totalDuration
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    clearAfterUpload(progress,it)
                }, {
                    // Keep the cached entry so it is reported on the next upload.
                })
    }

    /**
     * 上报完成 清理缓存
     */
    private fun clearAfterUpload(progress: CachedCourseProgress,response: ApiResponse) {
        AliyunLogReporter.getInstance().addConsultantLog("上报完清理缓存", "章节id: ${progress.chapterId} 上报进度：${progress.learningProgress}")
        // The entry is logged with its chapter id and progress, then removed under its own uid and
        // chapter key.
        removeProgress(progress.uid,progress.chapterId)
    }

    /**
     * 清理该用户的缓存
     */
    fun clearForUser(uid: String) {

        val keys = store.allKeys() ?: return

        keys.filter {
            it.startsWith("${uid}_")
        }.forEach {
            store.removeValueForKey(it)
        }
    }

    /**
     * For uid "42" and chapter 7, this gives "42_7".
     */
    fun buildKey(uid:String,chapterId:Int)="${uid}_${chapterId}"
}
