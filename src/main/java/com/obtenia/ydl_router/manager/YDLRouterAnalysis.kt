/*
 * Dispatches parsed route parameters to handler objects by reflection, through one process-wide
 * instance that is created lazily under synchronization. Each handler is created on first use and
 * then reused. The route names a method on the handler, which is looked up by name and String
 * parameter types and then called. Any exception from the lookup or the call is swallowed, so a
 * bad route simply does nothing.
 */
package com.obtenia.ydl_router.manager

import android.app.Activity
import app.router.RouterUrlParams
import com.obtenia.ydl_router.listener.YDLRouterImpl
import router.HaoShiRouterParams
import router.RouterNavigator

class YDLRouterAnalysis private constructor() {
    private var mRouterImpl: YDLRouterImpl? = null
    private var mRouterHaoShiImpl: RouterNavigator? = null

    private fun getYDLHaoShiRouterImpl() : RouterNavigator{
        if (mRouterHaoShiImpl == null) {
            mRouterHaoShiImpl = RouterNavigator()
        }
        return mRouterHaoShiImpl!!
    }

    private fun getYDLRouterImpl() : YDLRouterImpl{
        if (mRouterImpl == null) {
            mRouterImpl = YDLRouterImpl()
        }
        return mRouterImpl!!
    }
    /**
     * 好视路由的跳转
     */
    fun routerHaoShiInvoke(paramsUrls:HaoShiRouterParams){
        try {
            // The target method must take exactly one String, and its name comes from the route.
            val routerMethod = getYDLHaoShiRouterImpl().javaClass.getMethod(paramsUrls.method, String::class.java)
            routerMethod.invoke(getYDLHaoShiRouterImpl(), paramsUrls.params)
        } catch (e: Exception) {
            // 路由解析失败不抛出异常
        }
    }
    /**
     * 普通路由的跳转
     */
    fun routerInvoke(paramsUrls:RouterUrlParams,activity: Activity? = null,requestCode:Int = -1){
        try {
            // Routes flagged as the new Android protocol go to jumpPage and return right after it,
            // whatever jumpPage yields, so the reflective path below runs only for other routes.
            if(paramsUrls.isNewAndroidProtocol){
                // 走最新的 ydl-user://
                getYDLRouterImpl().jumpPage(paramsUrls,activity,requestCode).run {
                    return
                }
            }
            // Other routes need a method taking two Strings, which receives the parameters and the
            // callback.
            val routerMethod = getYDLRouterImpl().javaClass.getMethod(paramsUrls.method, String::class.java,String::class.java)
            routerMethod.invoke(getYDLRouterImpl(), paramsUrls.params,paramsUrls.callBack)
        } catch (e: Exception) {
            // 路由解析失败不抛出异常
        }
    }


    companion object{
        val instance: YDLRouterAnalysis by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            YDLRouterAnalysis()
        }
    }
}
