/*
 * Runs the album network calls for a view: fetching a page, uploading several files and deleting
 * selected items. Results come back through IAlbumView on the main thread. Each method returns its
 * Subscription so the caller can unsubscribe. uploadAlbum keeps local counters that its callbacks
 * share, so progress and the final error count build up across the files.
 */
package com.welreno.zj.android.album

import android.content.Context

import com.welreno.zj.android.Base.CallRequest
import com.welreno.zj.android.Bean.AlbumBean
import com.welreno.zj.android.R
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.view.dialog.LoadingDialog

import java.io.File

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AlbumPresenter(val context: Context, val callback: IAlbumView) {

    /**
     * The clear flag is only passed through to the callback. A failed request is ignored without a
     * toast.
     */
    fun fetchAlbum(page: Int, clear: Boolean): Subscription {
        return RetrofitUtils.albumMedia(CallRequest.AlbumMedia(page)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s ->
                    if (s.code == 0) {
                        callback.onAlbumFetched(s.data, clear)
                    } else {
                        ToastUtils.toastShort(context, s.msg)
                    }
                }, {})
    }

    /**
     * Example: with 3 files where one fails, progress goes 0/3, 1/3, 2/3, 3/3, then
     * onAlbumUploaded(1, 3).
     */
    fun uploadAlbum(files: ArrayList<File>): Subscription {
        val totalNum = files.size
        var uploadedNum = 0
        var errorNum = 0

        // flatMap lets uploads run concurrently, so progress may arrive in a different order from
        // the list.
        return Observable.from(files)
                .flatMap { RetrofitUtils.uploadAlbumMedia(CallRequest.UploadAlbumMedia(1), it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError {
                            // Per-file failures are counted here because onErrorResumeNext swaps
                            // the error for an empty stream. The outer error handler never sees
                            // it, and the remaining files keep uploading.
                            uploadedNum++
                            errorNum++
                            callback.onUpdateProgress(uploadedNum, totalNum)
                            ToastUtils.toastShort(context, "网络错误")
                        }
                        .onErrorResumeNext(Observable.empty()) }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { callback.onAlbumUploadStarted(uploadedNum, totalNum) }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    uploadedNum++
                    if (response.code == 0) {
                        callback.onUpdateProgress(uploadedNum, totalNum)
                    } else {
                        // A response with a non-zero code still advances progress, and it is
                        // counted as an error.
                        callback.onUpdateProgress(uploadedNum, totalNum)
                        ToastUtils.toastShort(context, response.msg)
                        errorNum++
                    }
                }, {
                    // Reached only if the outer stream itself fails. In that case the completion
                    // callback does not run.
                    uploadedNum++
                    errorNum++
                    callback.onUpdateProgress(uploadedNum, totalNum)
                    ToastUtils.toastShort(context, "网络错误")
                }, {
                    // Runs once all files have finished, whether each succeeded or failed.
                    callback.onAlbumUploaded(errorNum, totalNum)
                })
    }

    fun deleteAlbum(albums: List<AlbumBean>): Subscription {
        // For example, ids 4 and 7 become "4,7".
        val ids = albums.map { it.id }.joinToString(",")
        return RetrofitUtils.removeAlbumMedia(CallRequest.RemoveAlbumMedia(ids)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { LoadingDialog.getInstance(context).setMessage("正在删除图片…").show() }
                .doOnTerminate { LoadingDialog.getInstance(context).dismiss() }
                .subscribe({ s ->
                    if (s.code == 0) {
                        callback.onAlbumDeleted()
                    } else {
                        ToastUtils.toastShort(context, s.msg)
                    }
                }, {
                    ToastUtils.toastShort(context, context.getString(R.string.network_error_hint))
                })
    }
}
