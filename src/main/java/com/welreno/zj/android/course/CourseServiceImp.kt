/*
 * Implements ICourseService and registers it by ARouter path, bridging course requests to the
 * player singleton, H5 pages and course network calls. Player controls delegate to
 * PlayerController.getInstance(), and the home, detail and my-course screens open NewH5Activity
 * with the status bar height appended as barHeight. Progress reports are logged, sent on the io
 * scheduler, and cached per user on failure, while a 401 response relaunches the app. init,
 * initCoursePlayLifeCircle and sendLoginStatusToFlutter do nothing.
 */
package com.welreno.zj.android.course

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import app.course.CourseService
import app.course2.CourseCatalog
import app.course2.CourseProgressCache
import courseplay.CoursePlayLauncher
import app.log.AliyunLogReporter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.meituan.android.walle.WalleChannelReader
import com.obtenia.media.course.ICourseService
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.course.coursePlay.CourseConfig
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.NetApiStore
import app.statusbar.StatusBarCompat as StatusBarHelper
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserManager
import api.ApiClient
import player.PlayerController
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * ARouter resolves this service by this exact path string, so renaming it breaks any lookup that
 * uses the path.
 */
@Route(path = "/course/CourseService")
class CourseServiceImp : ICourseService {
    override fun init(context: Context?) {}
    override fun initCoursePlayLifeCircle(application: Application) {}
    override fun sendLoginStatusToFlutter() {}
    override fun closePlayer() {
        if (PlayerController.getInstance().isPlaying()) {
            PlayerController.getInstance().stop()
        }
    }

    override fun startCoursePlayPage(activity: Activity, courseId: Int) {
        CoursePlayLauncher.launch(courseId, true)
    }

    override fun isPlaying(): Boolean {
        return PlayerController.getInstance().isPlaying()
    }

    override fun pause() {
        PlayerController.getInstance().pause()
    }

    override fun play() {
        PlayerController.getInstance().play()
    }

    override fun courseTopic(activity: Activity, id: String) {
        courseHome(activity)
    }

    override fun courseDetail(context: Context, courseId: String) {
        // The URL is the detail base plus courseId plus the query; for example, courseId "42" with
        // a status bar height of 63 gives h5DetailUrl + "42?barHeight=63".
        NewH5Activity.start(context,H5Params(CourseConfig.h5DetailUrl + courseId + "?barHeight=${StatusBarHelper.getStatusBarHeight(context)}",""))
    }

    override fun courseHome(context: Context) {
        NewH5Activity.start(context, H5Params(CourseConfig.homeUrl + "?barHeight=${StatusBarHelper.getStatusBarHeight(context)}", ""))
    }

    override fun courseReport(progressType: Int, chapterId: Long, commentWord: Long) {
        // The log is written before the zero check, so every report leaves an entry; with nothing
        // playing, the chapter shows as 0 and the title as null.
        AliyunLogReporter.getInstance().addConsultantLog("COURSES","CourseServiceImp#chapterId:${PlayerController.getInstance().getPlayingMusic()?.chapterId ?: 0},title:${PlayerController.getInstance().getPlayingMusic()?.title},reportPosition:${chapterId}")
        if (chapterId == 0L) return
        CourseService.reportProgress(progressType,chapterId,commentWord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.code.toString() == "401") {
                        // The code is compared as a string, and only 401 triggers the expiry toast
                        // and app relaunch; other codes are ignored.
                        ToastUtils.showShort("账号登录过期，请重新登录")
                        AppUtils.relaunchApp()
                    }
                },
                {
                    AliyunLogReporter.getInstance().addConsultantLog("COURSES","CourseServiceImp#NET_ERROR:chapterId:${PlayerController.getInstance().getPlayingMusic()?.chapterId ?: 0},title:${PlayerController.getInstance().getPlayingMusic()?.title},reportPosition:${chapterId}")
                    // After a network failure, progress is kept locally under the user's uid, but
                    // only when a phone is bound; otherwise the report is dropped.
                    if (UserManager.instance.hasPhoneBound()) {
                        CourseProgressCache.saveProgress(
                            UserManager.instance.getUserInfo2().userInfo.uid.toString(),
                            progressType,
                            chapterId,
                            commentWord
                        )
                    }
                })

    }

    override fun startMyCourseActivity(context: Context) {
        NewH5Activity.start(context, H5Params(CourseConfig.myCourseUrl + "?barHeight=${StatusBarHelper.getStatusBarHeight(context)}", ""))
    }

    override fun timeReport(timeSeconds: Int, courseId: Int, chapterId: Int) {
        // Each call derives a new Retrofit instance from the shared client with apiBaseUrl forced
        // as its base, so this request always targets that base URL.
        val newBuilder = ApiClient.retrofit.newBuilder()
        newBuilder.baseUrl(ApiClient.apiBaseUrl)
        val createCommonService = newBuilder.build().create(NetApiStore::class.java)
        // ffrom tags the request with the Walle channel read from the installed package; the
        // result is ignored, and errors are only printed.
        createCommonService.timeReport(mutableMapOf<String, Any>("seconds" to timeSeconds, "courseId" to courseId, "chapterId" to chapterId,
            "ffrom" to "android_expert_${WalleChannelReader.getChannel(MyApplication.instance)}"))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }

    @SuppressLint("CheckResult")
    override fun toCourseLessonDetail(context: Context, courseId: String, chapterId: String) {
        CourseService.getCatalog(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                if (bean.code == "200") {
                    run {
                        var position = 0
                        // The catalog tree is flattened and walked with a manual index. The first
                        // entry whose chapterId equals chapterId.toInt() is opened at that index,
                        // and return@subscribe leaves the callback, so later matches are skipped
                        // and nothing opens when none matches.
                        val catalogList = CourseCatalog.flattenCatalog(bean.data)
                        catalogList.forEach {
                            if (it.chapterId == chapterId.toInt()) {
                                CourseCatalog.openCourseItem(context, catalogList, position)
                                return@subscribe
                            }
                            position++

                        }
                    }
                } else {
                    ToastUtils2.showShortToast(context, bean.msg)
                }
            }, {
                it.printStackTrace()
            })
    }
}
