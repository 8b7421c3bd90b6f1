/*
 * Mutable holder describing playback, where playType chooses between no playback, text only, one
 * script or several scripts.
 */
package com.welreno.zj.android.course.coursePlay.moudle

import com.welreno.zj.android.course.coursePlay.dialog.CoursePlayListBean

class PlayControlBean {
    var playType: Int = 0 // 0 不播放  1 marqueeView 只显示文字or连接 2 单个脚本 3 多个脚本
    var playMoudle: Int = 0 //是否是新模式  0 旧模式动态模式，1新模式单独播放首页模式
    var url: String = ""
    var playList: ArrayList<CoursePlayListBean> = ArrayList() //不为null且playType=3的时候类型脚本多个播放
    var is_buy: Int = 0//0没有购买，1购买
    var index: Int = 0
    var course_id: Int = 0
    /**
     * These default to null, unlike url, which defaults to an empty string.
     */
    var title: String? = null
    var pic: String? = null
    var headUrl: String? = null

//下学习用
    var courseIds:ArrayList<String> = ArrayList()
}
