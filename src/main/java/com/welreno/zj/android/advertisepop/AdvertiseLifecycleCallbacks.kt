/*
 * Drives ad popups from activity lifecycle events and keeps the splash-screen ad cached in MMKV.
 * When an activity that is not on the excluded list resumes, it refreshes popup data if the last
 * fetch is over a minute old and asks AdvertisePopQueueUtils to show ads for that activity.
 * Outside MainActivity it also checks the splash cache. The cache refresh runs the request on the
 * IO scheduler and handles the reply on the main thread. It downloads the first ad's image with
 * Glide, and only after the file is ready does it write the path, URLs, stay time, end time, id
 * and title to MMKV. Failures at each step go to AliyunLogReporter.
 */
package com.welreno.zj.android.advertisepop

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.mmkv.MMKV
import app.model.LauncherAdvertiseBean
import app.log.AliyunLogReporter
import app.util3.Logger
import network.ApiResponse
import api.ApiClient
import renrotec.message.FloatWindowManager
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AdvertiseLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Hides the float window for this page, looked up in pageActivityMap by the activity's simple
     * class name; a class with no entry passes null.
     */
    override fun onActivityPaused(activity: Activity) {
        //页面pause的时候隐藏浮窗
        FloatWindowManager.hideFloatWindow(AdvertisePopQueueUtils.pageActivityMap[activity.javaClass.simpleName])
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.debug(activity.javaClass.simpleName)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityResumed(activity: Activity) {

        // Matching uses contains, so any class name holding one of these substrings skips every
        // step below.
        if (!activity.javaClass.simpleName.contains("SplashActivity") &&
            !activity.javaClass.simpleName.contains("SecretActivity") &&
            !activity.javaClass.simpleName.contains("RegisterAndLoginActivity") &&
            !activity.javaClass.simpleName.contains("InputPassWordActivity") &&
            !activity.javaClass.simpleName.contains("VerificationCodeActivity") &&
            !activity.javaClass.simpleName.contains("LoginAuthActivity") &&
            !activity.javaClass.simpleName.contains("AuthWebVeiwActivity")) {

            //超过1分钟没有刷新过广告，重新请求接口
            if (System.currentTimeMillis()-MMKV.defaultMMKV().getLong("get_advertise_data_time",0)>60000)
                // A missing get_advertise_data_time reads as 0, so the first resume always
                // refreshes; for example, a time stored 30000 ms ago skips the request, and one
                // stored 61000 ms ago makes it.
                AdvertisePopQueueUtils.requestAdvertDataWithRefresh(false,activity)
            // Runs on every qualifying resume, whether or not a refresh was started above.
            AdvertisePopQueueUtils.showAdvertForActivity(activity, true)

            //获取数据

            if (!activity.javaClass.simpleName.contains("MainActivity"))
                requestAdvertise(activity)
        }
    }

    fun requestAdvertise(activity: Activity) {
        //开屏广告未缓存或已过期时请求接口进行缓存
        val imgUrl = URLDecoder.decode(MMKV.defaultMMKV().decodeString("ydl_expert_screen_advertisement_img_url", ""), "UTF-8")
        val endTime = MMKV.defaultMMKV().getLong("ydl_expert_screen_advertisement_end_time", 0)
        val currentTime = System.currentTimeMillis()
        // The condition reduces to: URL empty or current time past endTime. A missing end time
        // reads as 0, so a cached image with no end time is requested again on every such resume.
        if (TextUtils.isEmpty(imgUrl) || (!TextUtils.isEmpty(imgUrl) && currentTime > endTime)) {
            ApiClient.getLauncherAdvertisePopData2()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Because of observeOn, this handler runs on the main thread.
                        handleAdvertiseResponse(activity, it)
                    }, {
                        reportRequestError(it)
                    })
        }

    }

    private fun handleAdvertiseResponse(activity: Activity, it: ApiResponse<LauncherAdvertiseBean>) {
        if (it.code == "200") {
            val resObj = it.data as LauncherAdvertiseBean
            // Only the first entry of advs is cached; a null or empty list is logged with the
            // response code, which here is "200".
            if (resObj.advs != null && resObj.advs!!.isNotEmpty()) {
                val launcherAd = resObj.advs!![0]
                val url = launcherAd.content?.url
                val jumpUrl = launcherAd.content?.jump_url
                Logger.debug("缓存数据：$url")
                // Using the application context keeps the download independent of this activity's
                // lifecycle; downloadOnly with preload fetches the file without a view target.
                Glide.with(activity.applicationContext).downloadOnly().load(url).listener(object : RequestListener<File> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                        Logger.debug("下载失败")
                        AliyunLogReporter.getInstance().addConsultantLog("开屏广告图片下载异常", url ?: "")
                        // Returning false keeps Glide's default failure handling, and MMKV is left
                        // unchanged, so the old cache stays and the next qualifying resume can
                        // retry.
                        return false
                    }

                    override fun onResourceReady(resource: File, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        Logger.debug(System.currentTimeMillis().toString())
                        Logger.debug("下载成功" + resource.absolutePath)
                        // This class writes these keys only here, after the file exists. The URLs
                        // are encoded to match the decode in requestAdvertise, stay defaults to 5
                        // and end time defaults to 0.
                        MMKV.defaultMMKV().encode("ydl_expert_screen_advertisement_path", resource.absolutePath)
                        MMKV.defaultMMKV().encode("ydl_expert_screen_advertisement_img_url", URLEncoder.encode(url, "UTF-8"))
                        MMKV.defaultMMKV().encode("ydl_expert_screen_advertisement_jump_url", URLEncoder.encode(jumpUrl ?: "", "UTF-8"))
                        MMKV.defaultMMKV().encode("ydl_expert_screen_advertisement_jump_time", launcherAd.closed?.stay ?: 5L)
                        MMKV.defaultMMKV().encode("ydl_expert_screen_advertisement_end_time", launcherAd.end_time ?: 0L)
                        MMKV.defaultMMKV().encode("ydl_expert_screen_advertisement_id", launcherAd.id)
                        MMKV.defaultMMKV().encode("ydl_expert_screen_advertisement_title", launcherAd.content?.title ?: "")
                        return false
                    }
                }).preload()
            } else {
                AliyunLogReporter.getInstance().addConsultantLog("开屏广告接口请求异常", it.code)
            }

        } else {
            AliyunLogReporter.getInstance().addConsultantLog("开屏广告接口请求异常", it.code)
        }
    }

    private fun reportRequestError(it: Throwable) {
        // Falls back to a fixed text when the throwable carries no message.
        AliyunLogReporter.getInstance().addConsultantLog("开屏广告接口请求异常", it.message
                ?: "接口异常请求失败")
    }

}
