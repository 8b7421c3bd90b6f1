/*
 * Fetches the server's common configuration and copies its fields into the RtcConfig and
 * HotlineConfig singletons. The request runs on an io thread, and the reply is handled on the main
 * thread. The fetching flag blocks overlapping requests and is cleared on success, error and
 * completion alike. A successful parse sets HotlineConfig.isInCall to true, and fetchConfig then
 * returns at once, so later calls do nothing while that flag stays true.
 */
package com.welreno.zj.android.utils

import analytics.GsonUtils
import api.ApiClient
import app.hotline.HotlineConfig
import app.model.SystemCommonConfig
import config.RtcConfig

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object ConfigFetcher {

    private var fetching = false

    /**
     * The lock covers only the check-and-set of fetching; the callbacks run later, outside it.
     */
    @Synchronized
    fun fetchConfig() {
        if (HotlineConfig.isInCall || fetching) return
        fetching = true
        ApiClient.getExpertCommonConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    try {
                        // Any other code, or a blank value1, leaves both config objects untouched.
                        if ("200" == response.code && response.data.value1.isNotBlank()) {
                            val configBean = GsonUtils.fromJson(response.data.value1, SystemCommonConfig::class.java)
                            val rtcConfig = RtcConfig

                            // RTC switches
                            rtcConfig.disableAgoraChannelBroadcast = configBean.disableAgoraChannelBroadcast
                            rtcConfig.disableYXMixRecordMode = configBean.disableYXMixRecordMode

                            // Feature switches and whitelists
                            val hl = HotlineConfig
                            hl.isRecording = configBean.enableLog
                            hl.isAutoDial = configBean.appGoFirst
                            hl.selectedIds = configBean.imRecommendReplyWhiteList
                            hl.isCallEnded = configBean.imRecommendReply
                            hl.currentSource = configBean.screenshotTip
                            hl.listener = configBean.permissionGuide
                            hl.cachedList = configBean.chatWhiteList
                            hl.secondaryList = configBean.webWhiteList

                            // QCloud credentials
                            rtcConfig.qcloudAppId = configBean.qcloudAppId
                            rtcConfig.qcloudSecretId = configBean.qcloudSecretId
                            rtcConfig.qcloudSecretKey = configBean.qcloudSecretKey

                            // Set last, so it is reached only when every copy above succeeded.
                            hl.isInCall = true
                        }
                    } finally {
                        fetching = false
                    }
                },
                { e -> fetching = false },
                { fetching = false }
            )
    }
}
