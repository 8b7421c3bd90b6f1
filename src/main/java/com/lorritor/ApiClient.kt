/*
 * Service calls go through post, which builds the request with DeviceUtil and sends it through
 * execute; uploads go through upload as multipart forms to the SDK auth address instead. post and
 * upload turn network failures into error replies rather than throwing, while execute itself can
 * throw IOException. All calls share one lazily created OkHttpClient.
 */
package com.lorritor

import android.content.Context
import app.face.LivingConfig
import com.lorritor.module.BaseResponse
import com.lorritor.util.DeviceUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import java.io.File
import java.io.IOException

/**
 * Talks to the recognition service at LivingConfig.getServerUrl(). Each call blocks, so callers run it
 * off the main thread. A call that can't reach the service answers CONNECT_TIMEOUT (900002); one
 * whose request can't be built answers the service's interface error (900007).
 */
object ApiClient {
    private val http by lazy { OkHttpClient() }
    private val JSON by lazy { MediaType.parse("application/json; charset=utf-8") }
    private val BINARY by lazy { MediaType.parse("application/octet-stream") }

    /**
     * Posts the body as JSON and reads the whole reply as text; the HTTP status is not checked, so
     * any reply body is parsed, and an absent body or non-JSON text becomes BaseResponse's
     * connect-timeout error. An empty url throws so that post reports it the same way as an
     * unreachable service.
     */
    @Throws(IOException::class)
    fun execute(request: ApiRequest): BaseResponse {
        if (request.url.isNullOrEmpty()) throw IOException("recognition service not configured")
        val call = Request.Builder().url(request.url).post(RequestBody.create(JSON, request.body)).build()
        http.newCall(call).execute().use { return BaseResponse(it.body()?.string()) }
    }

    /**
     * A JSONException can only come from DeviceUtil.createRequest here, since BaseResponse catches
     * its own parse errors.
     */
    private fun post(context: Context, transcode: String, json: String): BaseResponse = try {
        execute(DeviceUtil.INSTANCE.createRequest(context, json, transcode, LivingConfig.getServerUrl()))
    } catch (e: IOException) {
        BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT)
    } catch (e: JSONException) {
        BaseResponse("{\"errorcode\":\"900007\",\"message\":\"接口异常，请联系客服\"}")
    }

    private fun upload(body: () -> RequestBody, headers: Map<String, String>, fileName: String): BaseResponse {
        // An empty address fails at once with the connect-timeout error, before the body lambda is
        // called, so no request body is built.
        val url = LivingConfig.getSdkAuthUrl(LivingConfig.getServerUrl())
        if (url.isNullOrEmpty()) return BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT)
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", fileName, body())
        // The headers map is sent as extra form fields next to the file part, not as HTTP headers.
        headers.forEach { (k, v) -> form.addFormDataPart(k, v) }
        return try {
            http.newCall(Request.Builder().url(url).post(form.build()).build()).execute()
                .use { BaseResponse(it.body()?.string()) }
        } catch (e: IOException) {
            BaseResponse(BaseResponse.ResponseError.CONNECT_TIMEOUT)
        }
    }

    /**
     * The file name is the current time in milliseconds plus .jpg.
     */
    fun uploadFile(bytes: ByteArray, headers: Map<String, String>): BaseResponse =
        upload({ RequestBody.create(BINARY, bytes) }, headers, "${System.currentTimeMillis()}.jpg")

    /**
     * A null array is sent as an empty file rather than failing.
     */
    fun uploadImage(bytes: ByteArray?, headers: Map<String, String>): BaseResponse =
        uploadFile(bytes ?: ByteArray(0), headers)

    fun uploadFile(file: File, headers: Map<String, String>, fileName: String): BaseResponse =
        upload({ RequestBody.create(BINARY, file) }, headers, fileName)

    fun checkCardQuality(context: Context, json: String) = post(context, "checkCardQuality", json)
    /**
     * The front and back readers post to whatever transcode the caller passes, unlike the other
     * calls whose transcode is fixed to their own name.
     */
    fun ocrIdCardFront(context: Context, json: String, transcode: String) = post(context, transcode, json)
    fun ocrIdCardBack(context: Context, json: String, transcode: String) = post(context, transcode, json)
    fun queryConfigByKey(context: Context, json: String) = post(context, "queryConfigByKey", json)
    fun queryConfigByLevel(context: Context, json: String) = post(context, "queryConfigByLevel", json)
    fun submitConfirm(context: Context, json: String) = post(context, "submitConfirm", json)
    fun submitResult(context: Context, json: String) = post(context, "submitResult", json)
    fun submitLipLive(context: Context, json: String) = post(context, "submitLipLive", json)
    fun submitVideoFace(context: Context, json: String) = post(context, "submitVideoFace", json)
    fun ocrBankCard(context: Context, json: String) = post(context, "ocrBankCard", json)
    fun ocrDriving(context: Context, json: String) = post(context, "ocrDriving", json)
    fun ocrVehicle(context: Context, json: String) = post(context, "ocrVehicle", json)
    fun requestIdVerify(context: Context, json: String) = post(context, "requestIdVerify", json)
    fun requestCompare(context: Context, json: String) = post(context, "requestCompare", json)
    fun requestVerifyCompare(context: Context, json: String) = post(context, "requestVerifyCompare", json)
}
