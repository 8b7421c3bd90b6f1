/*
 * Holds the course page size and URLs built on ApiClient.mBaseUrl.
 */
package com.welreno.zj.android.course.coursePlay

import api.ApiClient

/**
 * 课程专栏配置类
 */
internal class CourseConfig {
    companion object {
        const val pageSize = 20
        var  baseUrl = ApiClient.mBaseUrl
        /**
         * Each URL is fixed at companion initialization; reassigning baseUrl later leaves them
         * unchanged.
         */
        var  courseDetailUrl = "${baseUrl}course/Detail/v2/"
        var  commentsUrl = "${baseUrl}course/all-comments/"
        /**
         * Ends with id= so a lesson id can be appended.
         */
        var lessonContentUrl = "${baseUrl}h5-course/lesson/content?id="
        var myCourseUrl = "${baseUrl}h5-course/my"
        var homeUrl = "${baseUrl}h5-course/home"
        var  h5DetailUrl = "${baseUrl}h5-course/detail/"
        var  lessonUrl = "${baseUrl}h5-course/lesson/"
    }
}
