/*
 * Declares Retrofit endpoints for course data, each returning an RxJava Observable that sends its
 * HTTP request when subscribed. The two chapter calls send a request body and answer inside
 * ApiResponse, while the form-field calls answer inside BaseBean, so callers unwrap the two groups
 * differently.
 */
package com.welreno.zj.android.course.net;

import com.welreno.zj.android.course.bean.CourseCatalogBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.course.coursePlay.moudle.CourseAddOrderBean;
import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean;

import network.ApiResponse;

public interface CourseApi {

    /**
     * The whole options map is sent as the request body through the converter set on the Retrofit
     * instance.
     */
    @POST("course/v1/chapters/query")
    Observable<ApiResponse<List<CourseCatalogBean>>> getCourseCatalogList(@Body Map<String, String> options);


    /**
     * chapterId is substituted into the path, and the RequestBody goes out unchanged, so its media
     * type is whatever the caller built it with.
     */
    @PATCH("course/v1/chapters/{chapterId}/progress/report")
    Observable<ApiResponse<Object>> courseReport(@Path("chapterId") String chapterId, @Body RequestBody options);


    /**
     * The older course page's calls (code 0 envelope): its play data, like, comments, a new
     * comment and an order to buy the course.
     */
    @FormUrlEncoded
    @POST("course/play")
    Observable<BaseBean<CoursePlayBean>> getCoursePlayData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("course/zan")
    Observable<BaseBean<Object>> coursePlayZan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("course/comments")
    Observable<BaseBean<List<CoursePlayBean.Comments>>> courseReplyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("course/create-comment")
    Observable<BaseBean<Object>> commitCourseReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("course/add-order")
    Observable<BaseBean<CourseAddOrderBean>> addCourseOrder(@FieldMap Map<String, String> params);
}
