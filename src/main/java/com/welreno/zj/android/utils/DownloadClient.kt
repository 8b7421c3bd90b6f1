/*
 * Serves download requests from the XUpdate framework through XHttp. download builds a request
 * from the given URL and the base URL passed to the constructor, saves the file under the given
 * directory and name, and registers the request with XHttpSDK keyed by its URL. cancelDownload can
 * then cancel it by that same URL. XHttp callbacks reach the framework through the nested
 * DownloadCallback adapter.
 */
package com.welreno.zj.android.utils

import callback2.ProgressCallback
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.XHttpSDK
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xhttp2.request.DownloadRequest
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import java.io.File

class DownloadClient(private var mBaseUrl: String) : IUpdateHttpService {
    /**
     * Adapts ProgressCallback to DownloadCallback. onStart reaches onStart, and onLoading reaches
     * onSuccess with the path as a File.
     */
    class DownloadCallback(
        private val callback: IUpdateHttpService.DownloadCallback
    ) : ProgressCallback<String>() {

        override fun onError(e: ApiException) {
            callback.onError(e)
        }

        override fun onStart() {
            callback.onStart()
        }

        override fun onLoading(path: String) {
            callback.onSuccess(File(path))
        }

        override fun onProgress(progress: Long, total: Long, done: Boolean) {
            // Progress is a fraction, not a percentage: for example, 50 of 200 bytes gives 0.25.
            // Because this is float division, a total of 0 yields NaN or Infinity rather than
            // throwing.
            val percent: Float = progress.toFloat() / total
            callback.onProgress(percent, total)
        }
    }

    override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
    }

    override fun asyncPost(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
    }

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: IUpdateHttpService.DownloadCallback
    ) {
        // The URL is used both as the download address and as the key that cancelDownload looks
        // up.
        XHttpSDK.addRequest(
            url,
            (XHttp
                .downLoad(url)
                .savePath(path)
                .saveName(fileName)
                .isUseBaseUrl(false)
                .baseUrl(mBaseUrl) as DownloadRequest)
                .execute(DownloadCallback(callback))
        )
    }

    override fun cancelDownload(url: String) {
        XHttpSDK.cancelRequest(url)
    }


}
