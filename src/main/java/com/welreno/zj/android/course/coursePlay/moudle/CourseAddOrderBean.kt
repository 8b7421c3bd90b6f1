/*
 * Mutable holder of order fields, all defaulting to zero or empty strings.
 */
package com.welreno.zj.android.course.coursePlay.moudle

class CourseAddOrderBean {
    var type: Int = 0
    var uid: Int = 0
    var payId:String = ""
    var title: String = ""
    var orderId:String = ""
    var money: String = ""
    var succ: String = ""
}
