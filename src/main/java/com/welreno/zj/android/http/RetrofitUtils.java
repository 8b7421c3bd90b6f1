package com.welreno.zj.android.http;

import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.base.CallRequest;

import com.welreno.zj.android.course.coursePlay.moudle.CourseAddOrderBean;
import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean;
import com.welreno.zj.android.course.net.CourseApi;

import java.util.List;
import java.util.Map;

import app.comment.ExtBaseBean;
import app.model.CommunityInfo;
import entity.TopTrendBean;
import model.TrendsReplyItem;
import trends.CommentEntity;

import api.ApiClient;
import retrofit2.Retrofit;
import rx.Observable;

/** The older entry to the backend, over the CallRequest parameter objects; calls go through ApiClient. */
public class RetrofitUtils {
    public static Retrofit getRetrofit() {
        return ApiClient.getRetrofit();
    }

    /** Uploads the zipped log file. */
    public static Observable<BaseBean<Object>> writeLog(CallRequest.WriteLogFile params) {
        return ApiClient.uploadLog(params, params.file);
    }

    /** Reports a failed request (its url, error code and message) to the log service. */
    public static Observable<BaseBean<Object>> upLoadLoginStatus(CallRequest.upLoadLoginStatus params) {
        return ApiClient.uploadLog(params, null);
    }

    /** A request object's public fields as form fields. */
    public static java.util.Map<String, String> getMaps(Object params) {
        return ApiClient.fields(params);
    }

    public static String digestMD5(String text) {
        return ApiClient.md5(text);
    }

    public static void handleError(Throwable throwable) {
        ApiClient.handleRequestError(throwable);
    }

    /** The older course page's calls, each posting the request's fields as a form. */
    public static Observable<BaseBean<CoursePlayBean>> getCoursePlayData(CallRequest.GetCoursePlayData params) {
        return getRetrofit().create(CourseApi.class).getCoursePlayData(getMaps(params));
    }

    public static Observable<BaseBean<Object>> coursePlayZan(CallRequest.CoursePlayZan params) {
        return getRetrofit().create(CourseApi.class).coursePlayZan(getMaps(params));
    }

    public static Observable<BaseBean<List<CoursePlayBean.Comments>>> courseReplyList(CallRequest.CourseReplyList params) {
        return getRetrofit().create(CourseApi.class).courseReplyList(getMaps(params));
    }

    public static Observable<BaseBean<Object>> commitCourseReply(CallRequest.CourseCommitReply params) {
        return getRetrofit().create(CourseApi.class).commitCourseReply(getMaps(params));
    }

    public static Observable<BaseBean<CourseAddOrderBean>> addCourseOrder(CallRequest.CourseAddOrder params) {
        return getRetrofit().create(CourseApi.class).addCourseOrder(getMaps(params));
    }

    /** Saves the auto-reply text (type 1). */
    public static Observable<BaseBean<Object>> setAutoReturn(CallRequest.SetAutoReturn params) {
        return ApiClient.setAutoReturnMsg2(params);
    }

    /** The Q&A trend calls, each going to ApiClient's endpoint of the same name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Observable<ExtBaseBean<List<CommentEntity>, List<TopTrendBean>>> getTrendsList(CallRequest.TrendsListCall params) {
        return (Observable) ApiClient.getTrendsList2(params);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Observable<ExtBaseBean<List<CommentEntity>, List<TopTrendBean>>> getUserTrendsList(CallRequest.TrendsUserListCall params) {
        return (Observable) ApiClient.getTrendsUserList2(params);
    }

    public static Observable<BaseBean<Map<String, Object>>> getSendFavResult(CallRequest.SendFavCall params) {
        return ApiClient.getSendFavResult2(params);
    }

    public static Observable<BaseBean<CommunityInfo>> getAskDetail(CallRequest.AskDetailCall params) {
        return ApiClient.getAskDetail2(params);
    }

    public static Observable<BaseBean<List<TrendsReplyItem>>> trendsReplyList(CallRequest.TrendsReplyList params) {
        return ApiClient.getTrendsReplyList2(params);
    }

    public static Observable<BaseBean<Object>> updateReply(CallRequest.UpdateReply params) {
        return ApiClient.updateReply2(params);
    }

    public static Observable<BaseBean<Object>> pushTrendsReply(CallRequest.TrendsReplyCall params) {
        return ApiClient.pushTrendsReply2(params);
    }
}
