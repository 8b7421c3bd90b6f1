/*
 * Triggers ConfigFetcher whenever a default network becomes available, and once right at
 * registration, in the main process only.
 */
package com.welreno.zj.android.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import com.blankj.utilcode.util.NetworkUtils
import com.netease.nimlib.sdk.util.NIMUtil
import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmStatic

import app.hotline.HotlineConfig

object NetworkMonitor {
    private var registered = false

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @JvmStatic
    fun registerNetworkCallback(application: Application) {
        // The registered flag makes repeat calls no-ops, so only one callback is ever registered.
        if (registered) return
        // Other processes return without registering or fetching.
        if (!NIMUtil.isMainProcess(application)) return
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                fetchConfigIfReady()
            }
        }
        networkCallback = callback
        connectivityManager.registerDefaultNetworkCallback(callback)
        registered = true
        // Also tries once now, besides on later onAvailable calls; ConfigFetcher's fetching flag
        // absorbs any overlap.
        fetchConfigIfReady()
    }

    private fun fetchConfigIfReady() {
        // Every gate must pass: not in a call, privacy accepted, and NetworkUtils.isConnected() true.
        if (HotlineConfig.isInCall) return
        val mmkv = MMKV.defaultMMKV()
        // A missing key reads as false, so nothing is fetched until privacy consent has been
        // stored.
        val isAgreePrivacy = mmkv.decodeBool("privacy_is_agree", false)
        if (!isAgreePrivacy) return
        if (!NetworkUtils.isConnected()) return
        ConfigFetcher.fetchConfig()
    }
}
