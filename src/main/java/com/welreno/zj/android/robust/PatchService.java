/*
 * Retrofit interface: checkPatch posts form fields to site/upgrade and parses a BaseBean wrapping
 * a list of YdlPatch, while downloadFile streams the file from an absolute URL.
 */
package com.welreno.zj.android.robust;

import com.welreno.zj.android.base.BaseBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface PatchService {
    @FormUrlEncoded
    @POST("site/upgrade")
    Call<BaseBean<List<YdlPatch>>> checkPatch(@FieldMap Map<String, String> map);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
