package com.obtenia.ydl_router.provider

import com.alibaba.android.arouter.facade.template.IProvider

/** The analytics service behind the "/burry/point" route: records a click on a page. */
interface YDLRouterBurryPointProvider : IProvider {
    fun burryPoint(className: String, clickName: String)
}
