/*
 * Validates route strings and forwards them to the shared YDLRouterAnalysis instance. Each public
 * overload returns false for a null or empty string, or for one that RouterUrls.isRouterUrl
 * rejects. Otherwise it builds the final string, runs invoke and returns true. invoke rewrites
 * http links into an h5 route before dispatching.
 */
package com.obtenia.ydl_router.manager

import android.app.Activity
import android.text.TextUtils
import app.router.RouterUrlParams
import app.router.RouterUrls

/**
 * android新路由门面类
 */
class RouterFacade {

    companion object {

        /**
         * 路由的调用
         */
        private fun invoke(url: String,activity:Activity? = null,requestCode:Int = -1) {
            // A link starting with "http" is not routed directly. It is stored under the "url"
            // key, turned into a query string by RouterUrls.ergodic, and appended to the h5 route.
            val routerParams: RouterUrlParams = if (url.startsWith("http")) {
                val bundle = RouterParams()
                bundle.putExtra("url", url)
                val params = RouterUrls.ergodic(bundle)
                RouterUrlParams("ydl-user://h5/h5$params")
            } else {
                RouterUrlParams(url)
            }
            YDLRouterAnalysis.instance.routerInvoke(routerParams,activity,requestCode)
        }

        /**
         * 无参路由调用
         */
        fun router(url: String?): Boolean {
            return routerWithRequestCode(url)
        }
        /**
         * 无参路由调用
         */
        fun routerWithRequestCode(url: String?,activity:Activity? = null,requestCode: Int = -1): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            if (!RouterUrls.isRouterUrl(url!!)) {
                return false
            }
            invoke(url,activity,requestCode)
            return true
        }
        /**
         * 有参路由调用
         */
        fun router(url: String?, params: RouterParams?): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            if (!RouterUrls.isRouterUrl(url!!)) {
                return false
            }
            invoke(url + RouterUrls.ergodic(params))
            return true
        }
        /**
         * 有参路由调用，带返回值
         */
        fun router(url: String?, params: RouterParams?, callBack: String?): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            if (!RouterUrls.isRouterUrl(url!!)) {
                return false
            }
            // The callback name follows the encoded parameters as a callback query field. Activity
            // and requestCode keep their defaults on this path.
            invoke(url + RouterUrls.ergodic(params) + "&callback=" + callBack)
            return true
        }
    }

}
