/*
 * Sends an error report for a request URL to the server off the main thread.
 */
package com.welreno.zj.android.utils

import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.http.RetrofitUtils
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object UpLoadLogUtils {
    /**
     * 上传日志
     * urlParam:request url
     * errorCode: rx on error onError
     * msg : error message
     */
    fun upLoadLog(urlParam :String, errorCode: Int,msg :String) {
        // Work runs on the io scheduler and results arrive on the main thread. Both success and
        // error are only logged. The Subscription is not kept, so the call cannot be cancelled.
        RetrofitUtils.upLoadLoginStatus(CallRequest.upLoadLoginStatus(urlParam, errorCode, msg))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                LogUtil.D("upload status : ".plus(bean.code).plus(" ").plus(bean.msg))
            })
            { e -> LogUtil.D("upload log error: ".plus(e.toString())) }
    }


}
