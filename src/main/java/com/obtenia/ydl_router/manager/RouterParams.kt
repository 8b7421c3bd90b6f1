/*
 * Collects string key-value pairs for a route in a HashMap that is created on first use, so both
 * putExtra and getExtra work on a fresh instance. putExtra returns the same object for chaining,
 * and a repeated key replaces the earlier value.
 */
package com.obtenia.ydl_router.manager

import java.util.HashMap

/**
 * android新路由封装类
 */
class RouterParams {
    private var mExtras: MutableMap<String, String>? = null
    /**
     * 初始化参数存储容器
     */
    private fun initExtra() {
        if (mExtras == null) {
            mExtras = HashMap()
        }
    }

    /**
     * 存储方法
     */
    fun putExtra(name: String, value: String): RouterParams {
        initExtra()
        mExtras!![name] = value
        return this
    }

    /**
     * key、value对
     */
    fun getExtra(): Map<String, String> {
        initExtra()
        return mExtras!!
    }
}
