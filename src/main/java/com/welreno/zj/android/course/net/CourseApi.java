package com.welreno.zj.android.course.net;

import com.welreno.zj.android.course.bean.CourseCatalogBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

import network.ApiResponse;

/**
 * Retrofit service for course chapters; both calls return Rx Observables wrapped in ApiResponse.
 */
public interface CourseApi {

    /**
     * The options map is sent as the request body of the chapter catalog query.
     */
    @POST("course/v1/chapters/query")
    Observable<ApiResponse<List<CourseCatalogBean>>> getCourseCatalogList(@Body Map<String, String> options);


    /**
     * chapterId fills the path segment, and the caller builds the raw request body itself.
     */
    @PATCH("course/v1/chapters/{chapterId}/progress/report")
    Observable<ApiResponse<Object>> courseReport(@Path("chapterId") String chapterId, @Body RequestBody options);

}
