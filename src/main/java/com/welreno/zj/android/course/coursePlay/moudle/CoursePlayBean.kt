/*
 * Mutable holder for one course's play page: course fields, an optional doctor record, attachment
 * lists, comments and share data.
 */
package com.welreno.zj.android.course.coursePlay.moudle

import com.welreno.zj.android.h5.ShareDataH5

class CoursePlayBean {
    var id: Int = 0
    var title: String = ""
    var host_uid: Int = 0
    var zan_count: Int = 0
    var pic: String = ""
    var doctor: Doctor? = null
    var apply_fee:Float = 0f
    var is_zan: Int = 0
    /**
     * These lists stay null until assigned, so readers must handle null as well as empty.
     */
    var courseIds: ArrayList<String>? = null
    var attachmentMedia: ArrayList<String>? = null
    var attachmentTitle: ArrayList<String>? = null
    var attachmentIndex: Int = 0
    var attachmentDemo: ArrayList<String>? = null
    var comments: ArrayList<Comments>? = null
    var share: ShareDataH5? = null
    var is_buy: Int = 0//是否已购买 0 未购买 1已购买
    var button_status: Int = 0//1可购买，2不可购买

    /**
     * Inner class, so creating a Doctor needs an enclosing CoursePlayBean instance.
     */
    inner class Doctor {
        var doctor_id: Int = 0
        var uid: Int = 0
        var head: String = ""
        var name: String = ""
        var desc: String = ""
        var consult_num: String = ""
        var ths_num: String = ""
        var fans_num: String = ""
    }
    /**
     * Nested rather than inner, so Comments can be created without a CoursePlayBean.
     */
    class Comments{
        var uid:String = ""
        var create_time:String = ""
        var content:String = ""
        var name:String = ""
        var head:String = ""
    }
}
