/*
 * Sends a new album description for an activity that must itself implement IAlbumPreviewView. The
 * constructor rejects any other activity, and updateDesc drops empty text before a request is
 * made. On success, the text is handed back through onDescChanged.
 */
package com.welreno.zj.android.album.presenter

import android.app.Activity
import android.text.TextUtils
import com.welreno.zj.android.album.view.IAlbumPreviewView
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.ToastUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AlbumPreviewPresenter(val activity: Activity) {

    /**
     * The field is nullable but is always set by init, because init throws otherwise.
     */
    var callback: IAlbumPreviewView? = null

    init {
        if (activity is IAlbumPreviewView) {
            callback = activity
        } else {
            throw RuntimeException("传入AlbumPreviewPresenter的Activity必须实现IAlbumPreviewView接口")
        }
    }


    fun updateDesc(id: Int, newText: String?) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the server.
        if (TextUtils.isEmpty(newText)) {
            ToastUtils.toastShort(activity, "请输入标题")
            return
        }
        RetrofitUtils.updateAlbumDesc(CallRequest.UpdateAlbumDesc(id, newText)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(({ bean ->
                    if (bean.code == 0) {
                        callback?.onDescChanged(newText)
                    } else {
                        ToastUtils.toastShort(activity, bean.msg)
                    }
                }), { e -> RetrofitUtils.handleError(e) })
    }
}
