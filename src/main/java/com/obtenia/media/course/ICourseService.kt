/*
 * Declares the contract for a course service that extends ARouter's IProvider. It covers player
 * control and state, navigation to course screens from a Context or Activity, progress and time
 * reporting, lifecycle setup on the Application, and pushing login status to Flutter.
 */
package com.obtenia.media.course

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ICourseService:IProvider {
    fun isPlaying(): Boolean

    fun pause()

    fun play()

    fun courseHome(context: Context)

    fun courseDetail(context: Context, courseId: String)

    fun toCourseLessonDetail(context: Context, courseId: String, lessonId: String)

    fun startMyCourseActivity(context: Context)

    fun courseTopic(activity: Activity,topicId:String)

    fun startCoursePlayPage(activity: Activity,courseId:Int)

    fun closePlayer()

    fun courseReport(type:Int,currentProgress:Long,duration:Long)

    fun timeReport(type:Int,firstLogTime:Int,duration:Int)

    fun initCoursePlayLifeCircle(application: Application)

    fun sendLoginStatusToFlutter()
}
