/*
 * Sends course requests and returns them as RxJava Observables. Each call builds a fresh Retrofit
 * from ApiClient.getRetrofit() with ApiClient.baseUrl and creates a new CourseApi proxy, so no
 * client state is cached here.
 */
package app.course;

import com.google.gson.Gson;
import com.welreno.zj.android.course.bean.CourseCatalogBean;
import com.welreno.zj.android.course.net.CourseApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

import api.ApiClient;
import network.ApiResponse;

public class CourseService {

    /**
     * The two long values go into a map that Gson turns into a JSON body, e.g.
     * {"learningProgress":120,"totalDuration":600}. The int courseId is sent to courseReport as a
     * string.
     */
    public static Observable<ApiResponse<Object>> reportProgress(int courseId, long learningProgress, long totalDuration) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("learningProgress", learningProgress);
        map.put("totalDuration", totalDuration);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The body is sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.baseUrl).build().create(CourseApi.class).courseReport(String.valueOf(courseId), body);
    }

    public static Observable<ApiResponse<List<CourseCatalogBean>>> getCatalog(String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        return ApiClient.getRetrofit().newBuilder().baseUrl(ApiClient.baseUrl).build().create(CourseApi.class).getCourseCatalogList(map);
    }
}
