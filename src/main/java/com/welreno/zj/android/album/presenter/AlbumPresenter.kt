/*
 * Wraps the album network calls for one IAlbumView. Each method builds a CallRequest, sends it
 * through RetrofitUtils on the io scheduler and handles the reply on the main thread. In most
 * methods a reply with code 0 goes to the matching callback method, while any other code shows
 * bean.msg as a short toast. saveOrder instead hands that message to onSaveOrderFailed, and thrown
 * errors go to RetrofitUtils.handleError.
 */
package com.welreno.zj.android.album.presenter

import android.content.Context
import com.welreno.zj.android.album.view.IAlbumView
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.bean.AlbumBean
import com.welreno.zj.android.bean.AlbumDataBean
import com.welreno.zj.android.bean.ShareData
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.ToastUtils
import java.io.File
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AlbumPresenter(val context: Context, val callback: IAlbumView) {

    /**
     * 获取相册
     */
    fun fetchAlbum(page: Int, clear: Boolean): Subscription {
        // The returned Subscription lets the caller cancel the request. clear is passed unchanged
        // to the view along with the page data.
        return RetrofitUtils.albumMedia(CallRequest.AlbumMedia(page)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { bean ->
                    if (bean.code == 0) {
                        callback.onAlbumFetched((bean.data as AlbumDataBean), clear)
                    } else {
                        ToastUtils.toastShort(context, bean.msg)
                    }
                }, { e -> RetrofitUtils.handleError(e) })
    }

    /**
     * 上传相册
     */
    fun uploadAlbum(files: ArrayList<File>): Subscription {
        // These counters are captured by the lambdas below and only changed in callbacks observed
        // on the main thread. With an empty list, the view gets onAlbumUploadStarted(0, 0) and
        // then onAlbumUploaded(0, 0).
        val totalNum = files.size
        var uploadedNum = 0
        var errorNum = 0
        // Uploads run concurrently through flatMap, so progress arrives in the order files finish,
        // not list order. uploadedNum counts failed files too; with 3 files and one server error,
        // onAlbumUploaded gets (1, 3). doOnSubscribe sits between subscribeOn(io) and
        // subscribeOn(mainThread), so onAlbumUploadStarted runs on the main thread.
        return Observable.from(files)
                .flatMap { file -> RetrofitUtils.uploadAlbumMedia(CallRequest.UploadAlbumMedia(1),file)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { e ->
                            uploadedNum++
                            errorNum++
                            callback.onUpdateProgress(uploadedNum, totalNum)
                            // After this, onErrorResumeNext swaps the failed upload for an empty
                            // stream, so one failing file neither stops the other uploads nor
                            // prevents the completion callback.
                            RetrofitUtils.handleError(e)
                        }
                        .onErrorResumeNext(Observable.empty()) }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { callback.onAlbumUploadStarted(uploadedNum, totalNum) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bean ->
                    uploadedNum++
                    if (bean.code == 0) {
                        // Progress is reported whatever the result code, so the count still
                        // reaches totalNum when the server rejects some files.
                        callback.onUpdateProgress(uploadedNum, totalNum)
                    } else {
                        callback.onUpdateProgress(uploadedNum, totalNum)
                        ToastUtils.toastShort(context, bean.msg)
                        errorNum++
                    }
                }, { e ->
                    uploadedNum++
                    errorNum++
                    callback.onUpdateProgress(uploadedNum, totalNum)
                    // Errors raised by an upload are already handled inside flatMap, so an error
                    // that reaches this callback also ends the stream without onAlbumUploaded.
                    RetrofitUtils.handleError(e)
                }, { callback.onAlbumUploaded(errorNum, totalNum) })
    }

    /**
     * 删除相册
     */
    fun deleteAlbum(albums: List<AlbumBean>): Subscription {
        "正在删除图片…".let {
            // Ids are joined in list order, so albums with ids 3 and 7 give "3,7". Inside the map
            // lambda, it is the AlbumBean, while in doOnSubscribe it is the dialog text from let.
            // The context must be a BaseActivity, or the casts in the dialog steps throw.
            val s = albums.map { it.id }.joinToString(",")
            return RetrofitUtils.removeAlbumMedia(CallRequest.RemoveAlbumMedia(s)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { (context as BaseActivity).showProgressDialog(it)}
                    .doOnTerminate{ (context as BaseActivity).dismissProgressDialog()}
                    .subscribe({ bean ->
                        if (bean.code == 0) {
                            callback.onAlbumDeleted()
                        } else {
                            ToastUtils.toastShort(context, bean.msg)
                        }
                    }, { e -> RetrofitUtils.handleError(e) })
        }
    }

    /**
     * 获取用户的一些信息
     */
    fun fetchMainPageBean() {
        // No Subscription is returned, so callers cannot cancel this request.
        RetrofitUtils.getMyPage(CallRequest.GetMainPage()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({bean ->
                    if(bean.code==0){
                        callback.onMainPageBeanFetched(bean.data as ShareData)
                    }else{
                        ToastUtils.toastShort(context,bean.msg)
                    }
                },{e->RetrofitUtils.handleError(e)})
    }

    /**
     * 保存相册显示顺序
     */
    fun saveOrder(list: ArrayList<AlbumBean>) {
        // The list order becomes the saved display order, so ids 5, 2 and 9 are sent as "5,2,9".
        val s = list.map{it.id}.joinToString(",")
        RetrofitUtils.saveAlbumOrder(CallRequest.SaveAlbumOrder(s)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bean ->
                    if (bean.code == 0) {
                        callback.onOrderSaved()
                    } else {
                        callback.onSaveOrderFailed(bean.msg)
                    }
                }, { e -> RetrofitUtils.handleError(e) })
    }

    /**
     * Unlike the preview presenter, this sends newText without checking it for null or empty.
     */
    fun updateDesc(id: Int, newText: String?) {
        RetrofitUtils.updateAlbumDesc(CallRequest.UpdateAlbumDesc(id, newText)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(({ bean ->
                    if (bean.code == 0) {
                        callback.onDescChanged(newText)
                    } else {
                        ToastUtils.toastShort(context, bean.msg)
                    }
                }), { e -> RetrofitUtils.handleError(e) })
    }
}
