/*
 * A singleton that keeps process-wide state for the current audio or video course: the player
 * binder, course id, play type and head image URL. Other code sets these fields.
 * startCoursePlayActivity reads the id and type to reopen the playback screen. The notification
 * listener, registered when the object is first accessed, calls it with from = 1. onDestroy resets
 * the id so later start calls are ignored, pauses and drops the binder, and stops the service.
 */
package com.welreno.zj.android.course.coursePlay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.course.musicPlayer.MusicPlayerHelper
import com.welreno.zj.android.course.musicPlayer.player.NotifyClickListener
import com.welreno.zj.android.course.musicPlayer.service.HMusicPlayService

/**
 * CoursePlayer : music/video 播放器控制者:
 * 职责如下
 *      1:保存播放器信息
 *      2:提供播放器栏下的启动方式
 *      3:控制播放器
 */
@SuppressLint("StaticFieldLeak")

object CoursePlayer {
    public var musicControl: HMusicPlayService.PlayerBinder? = null
    //语音/视频 id
    public var course_id: Int = 0
    //语音/视频 type
    public var playType: Int = 0
    //语音/视频 头像地址
    public var headUrl: String? = null
    val TAG: String = "CoursePlayer"
    /**
     * The application context used by the notification callback. Starting an activity from it
     * relies on FLAG_ACTIVITY_NEW_TASK.
     */
    var mContext: Context = MyApplication.getMyApplication()

    public fun isPlaying(): Boolean {
        // Returns false when no binder is held.
        return musicControl?.isPlaying() ?: false
    }

    init {
        //set notify listener
        MusicPlayerHelper.registerListener(object : NotifyClickListener {
            override fun notifyDetailClick() {
                // be click start
                startCoursePlayActivity(mContext, 1)
            }
        })
    }

    //jump
    public fun startCoursePlayActivity(context: Context?, from: Int) {
        // Does nothing for a null context or a course_id of 0 or less, such as after onDestroy.
        if (context != null && course_id > 0) {
            val intent = Intent(context, CoursePlayActivity::class.java)
            intent.putExtra("course_id", course_id)
            intent.putExtra("course_type", playType)
            intent.putExtra("from", from)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Closes system dialogs such as the notification shade after launching.
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public fun onDestroy(context: Context) {
        course_id = 0
        headUrl = null
        musicControl?.pause()
        musicControl = null
        MusicPlayerHelper?.stopService(context)
    }
}
