/*
 * Uploads a zipped log file to an OSS bucket. Account credentials are first fetched from the
 * backend on an IO thread. Back on the main thread, a client is built with those keys and an
 * asynchronous put is started. getUrl derives the object key from the channel id and user id.
 * Nothing is returned to the caller: success is logged through VLogger, and failures of the fetch
 * or the put are reported through AliyunLogReporter.
 */
package app.log

import android.annotation.SuppressLint
import api.ApiClient
import app.model.OSSAccount
import app.network.ApiResponse
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.welreno.zj.android.application.MyApplication
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object OssLogUploader {
    const val LOG_TAG = "uploadOss"
    const val OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com"
    const val BUCKET_NAME = "example-frontend-logs"

    /**
     * 上传log压缩文件，先获取oss账号信息再上传
     * */
    @SuppressLint("CheckResult")
    fun uploadLogFile(filePath: String, uid: String, channelId: String) {
        // The fetch runs on an IO thread. Its result is handled on the main thread, where only the
        // non-blocking put is started.
        ApiClient.getOssAccountInfo("app_oss_secret_config")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ossAccount ->
                uploadWithConfig(channelId, uid, filePath, ossAccount)
            }) { throwable ->
                AliyunLogReporter.getInstance().addConsultantLog(LOG_TAG, throwable.toString())
            }
    }

    /**
     * [uploadLogFile]中后续上传操作
     * */
    private fun uploadWithConfig(
        channelId: String,
        uid: String,
        filePath: String,
        apiResponse: ApiResponse<*>?
    ) {
        // A null response, or any code other than "200", ends here without any report.
        if (apiResponse != null) {
            if (apiResponse.code == "200") {
                val ossAccount = apiResponse.data as OSSAccount
                val localPath = getUrl(channelId, uid)
                // The second argument is the object key from getUrl; the third is the local
                // archive file to read.
                val put = PutObjectRequest(BUCKET_NAME, localPath, filePath)
                val credentialProvider = OSSPlainTextAKSKCredentialProvider(
                    ossAccount.ossAccoutInfo.accessKeyId,
                    ossAccount.ossAccoutInfo.accessKeySecret
                )
                // A new client is built for each upload, using the plain access key pair from the
                // response.
                val oss =
                    OSSClient(MyApplication.getMyApplication(), OSS_ENDPOINT, credentialProvider)
                oss.asyncPutObject(
                    put,
                    object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            VLogger.verbose(LOG_TAG, "日志上传成功")
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            AliyunLogReporter.getInstance().addConsultantLog(
                                LOG_TAG,
                                "日志上传失败:clientException: ${clientException?.message ?: ""}" +
                                        "serviceException: ${serviceException?.message ?: ""}"
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * A channel id with exactly one comma uses its first part as the folder; any other form uses
     * order. For uid 7, channel a,b gives applog/call/a/7_a,b_thirdlog.zip and channel c gives
     * applog/call/order/7_c_thirdlog.zip.
     */
    private fun getUrl(channelId: String, uid: String): String {
        val user = channelId.split(",")
        val userid: String
        when {
            user.size == 2 -> {
                userid = user[0]
            }
            user.size == 1 -> {
                userid = "order"
            }
            else -> userid = "order"
        }
        return "applog/call/${userid}/${uid}_${channelId}_thirdlog.zip"
    }
}
