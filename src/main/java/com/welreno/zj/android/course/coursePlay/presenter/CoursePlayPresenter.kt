/*
 * Loads course play data for CoursePlayActivity and hands the result back to it. getInintData
 * shows a loading dialog, runs the request on an IO thread and switches to the main thread, where
 * it dismisses the dialog. It then passes the bean to updateView or shows a toast. Errors also
 * dismiss the dialog and go to RetrofitUtils.handleError.
 */
package com.welreno.zj.android.course.coursePlay.presenter

import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.course.coursePlay.CoursePlayActivity
import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.ToastUtils

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CoursePlayPresenter {
    var view: CoursePlayActivity?
    constructor(view: CoursePlayActivity){
        this.view = view
    }
    fun getInintData(course_id: Int,type:Int) {
        view?.showLoadingDialog()
        RetrofitUtils.getCoursePlayData(CallRequest.GetCoursePlayData(course_id,type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.dissmissLoadingDialog()
                    if (it.code == 0) {
                        // Code 0 alone is not enough; data must also be a CoursePlayBean,
                        // otherwise a parse-error toast is shown.
                        if (it.data != null && it.data is CoursePlayBean){
                            view?.updateView(it.data as CoursePlayBean)
                        }else{
                            ToastUtils.toastShort(view,"解析出错")
                        }
                    } else {
                        ToastUtils.toastShort(view, it.msg)
                    }

                }, {
                    view?.dissmissLoadingDialog()
                    RetrofitUtils.handleError(it)
                })
    }
}
