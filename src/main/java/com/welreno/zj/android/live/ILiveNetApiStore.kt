/*
 * Retrofit interface for the live-room and course HTTP endpoints. GET calls take query or path
 * parameters, and POST calls send a map as the request body. Every call returns an RxJava 1
 * Observable of ApiResponse, and the request runs only once that Observable is subscribed.
 */
package com.welreno.zj.android.live

import com.welreno.zj.android.live.bean.CourseListBean as CourseQueryBean
import com.welreno.zj.android.live.bean.LiveDetailRequestBean
import com.welreno.zj.android.live.bean.LiveListBean
import com.welreno.zj.android.live.bean.PullStreamWrapper
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Each path starts with a slash, so it resolves against the host root of the base URL and drops
 * any path the base URL has. Each element of liveIds becomes its own repeated liveIds query
 * parameter. The Kotlin default arguments apply only to Kotlin callers.
 */
interface ILiveNetApiStore {
    //获取直播间列表信息
    @GET("/api/live/v1/lives")
    fun requestLives(
        @Query("pageSize") pageSize: Int = 10,
        @Query("clientType") clientType: Int = 2,
        @Query("pageNo") pageNo: Int = 0,
        @Query("liveIds") liveIds: LongArray,
        @Query("chargeType") chargeType: String = "free"
    ): Observable<ApiResponse<LiveListBean>>

    //获取直播间详情
    @GET("/api/live/v1/live/{ID}")
    fun requestLiveDetail(@Path("ID") id: String): Observable<ApiResponse<LiveDetailRequestBean>>

    //获取直播间播放地址
    @GET("/api/live/v1/live/{ID}/stream/protocols")
    fun getLiveProtocols(@Path("ID") id: String): Observable<ApiResponse<PullStreamWrapper>>

    //查询课程
    @POST("/api/course/v1/courses/query")
    fun queryCourses(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ApiResponse<CourseQueryBean>>

    //预约直播间
    @POST("/api/live/v1/interaction/reservation")
    fun reservation(@Body body: Map<String, String>): Observable<ApiResponse<Boolean>>

    //操作直播间
    @POST("/api/live/v1/interaction/anchor-event")
    fun operate(@Body body: Map<String, String>): Observable<ApiResponse<Boolean>>
}
