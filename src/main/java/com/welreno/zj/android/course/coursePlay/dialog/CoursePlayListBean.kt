/*
 * One playlist row: title, URL, displayed duration (shown as "00:00" until set), and the playing
 * and trial flags.
 */
package com.welreno.zj.android.course.coursePlay.dialog

class CoursePlayListBean{
        var title:String=""
        var playUrl:String=""
        var playTime:String="00:00"
        var isPlay:Boolean=false
        var isTestPlay:Boolean=false
}
