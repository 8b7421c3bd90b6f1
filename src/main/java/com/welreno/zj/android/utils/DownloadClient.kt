package com.welreno.zj.android.utils

import api.ApiClient
import callback2.ProgressCallback
import com.xuexiang.xhttp2.exception.ApiException
import http.HttpRequests
import http.RequestRegistry
import java.io.File
import request.FileDownloadRequest

class DownloadClient(private var mBaseUrl: String) : ApiClient {
    /**
     * Adapts ProgressCallback to DownloadListener. onFinish reaches onStart, and onLoading reaches
     * onComplete with the path as a File.
     */
    class DownloadCallback(
        private val callback: ApiClient.DownloadListener
    ) : ProgressCallback<String>() {

        override fun onError(e: ApiException) {
            callback.onError(e)
        }

        override fun onFinish() {
            callback.onStart()
        }

        override fun onLoading(path: String) {
            callback.onComplete(File(path))
        }

        override fun onProgress(progress: Long, total: Long, done: Boolean) {
            // A fraction, not a percent: 50 of 200 gives 0.25. A total of 0 gives NaN or Infinity.
            val percent: Float = progress.toFloat() / total
            callback.onProgress(percent, total)
        }
    }

    override fun get(url: String, params: Map<String, Any>, callBack: ApiClient.RequestCallback) {
    }

    override fun post(url: String, params: Map<String, Any>, callBack: ApiClient.RequestCallback) {
    }

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: ApiClient.DownloadListener
    ) {
        // The request is registered under its url, so cancel(url) must get the same string.
        RequestRegistry.addRequest(
            url,
            (HttpRequests
                .downLoad(url)
                .savePath(path)
                .saveName(fileName)
                .isUseBaseUrl(false)
                .baseUrl(mBaseUrl) as FileDownloadRequest)
                .execute(DownloadCallback(callback))
        )
    }

    override fun cancel(url: String) {
        RequestRegistry.cancelRequest(url)
    }


}
