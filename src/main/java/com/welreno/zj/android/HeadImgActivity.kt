/*
 * Shows a local image file whose path arrives in the launching intent, and uploads it as the
 * avatar for the current user's doctorId when the commit button is pressed. createIntent builds
 * the intent that carries the path. onCreate reads the path back, decodes the file into a bitmap
 * for display and wires the button. The upload runs on the IO scheduler, is unwrapped through
 * RxUtils and returns to the main thread, where success sets RESULT_OK and closes the screen. The
 * subscription field is unsubscribed in onDestroy, which stops callbacks into a destroyed
 * activity.
 */
package com.welreno.zj.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.RxUtils
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserHelper

import java.io.File

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import api.ApiClient

class HeadImgActivity : BaseActivity() {

    /**
     * Holds the most recent upload so onDestroy can unsubscribe it; each press of the button
     * overwrites it.
     */
    private var subscription: Subscription? = null

    companion object {
        private const val PATH = "path"
        /**
         * Start this activity with this intent, because onCreate reads the image path from the
         * PATH extra; a caller waiting for a result gets RESULT_OK after a successful upload.
         */
        fun createIntent(context: Context, path: String): Intent {
            val intent = Intent(context, HeadImgActivity::class.java)
            intent.putExtra(PATH, path)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_head_img)
        val path = intent.getStringExtra(PATH)
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
        // A null or empty path only shows a toast; the screen stays open, and the button repeats
        // the same check before uploading.
        if (path.isNullOrEmpty()) {
            ToastUtils2.showShortToast(this, "图片获取失败，请退出重试")
        } else {
            // decodeFile returns null for a file it cannot decode, and it decodes here at full
            // size on the main thread.
            val bitmap = BitmapFactory.decodeFile(path)
            Glide.with(this).load(bitmap).apply(options).into(findViewById<ImageView>(R.id.iv_head_img))
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // Connectivity is checked on every press, and an offline press only shows a toast
            // without starting an upload.
            if (NetworkUtils.isConnected()) {
                if (path.isNullOrEmpty()) {
                    ToastUtils2.showShortToast(this@HeadImgActivity, "图片获取失败，请退出重试")
                } else {
                    // doOnSubscribe sits below subscribeOn, so showProgressDialog runs on the
                    // thread that subscribes, which is the main thread of the click; the dialog is
                    // then dismissed on success, on error and after termination.
                    subscription = ApiClient.modifyDoctor2(
                            ApiParams.AvatarParams(UserHelper.getInstance().getUserInfo2().userInfo.doctorId),
                            File(path))
                            .subscribeOn(Schedulers.io())
                            .compose(RxUtils.beanUnwrapTransformer())
                            .doOnSubscribe { showProgressDialog("") }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doAfterTerminate { dismissProgressDialog() }
                            .doOnError { e ->
                                this@HeadImgActivity.run {
                                    // This only dismisses the dialog. The error callback passed
                                    // to subscribe shows the message.
                                    dismissProgressDialog()
                                }
                            }
                            .subscribe({ data ->
                                this@HeadImgActivity.run {
                                    // Success reports RESULT_OK to the launching activity and then
                                    // finishes; the response data is not read.
                                    setResult(Activity.RESULT_OK)
                                    dismissProgressDialog()
                                    this@HeadImgActivity.finish()
                                }
                            }, { throwable ->
                                this@HeadImgActivity.run {
                                    // Shared request error handling shows the message, then
                                    // the error is logged.
                                    ApiClient.handleRequestError(throwable)
                                    Logger.e(throwable.message)
                                    dismissProgressDialog()
                                }
                            })
                }
            } else {
                ToastUtils2.showShortToast(this@HeadImgActivity, "网络无连接，请检查网络情况，或退出重试")
            }
        }
    }

    override fun onDestroy() {
        // Unsubscribing before super stops the success callback from calling setResult and finish
        // on a destroyed activity.
        subscription?.unsubscribe()
        super.onDestroy()
    }

}
