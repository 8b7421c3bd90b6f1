package com.welreno.zj.android.bean

/**
 * 网站地址包装
 */
data class UrlBean(
    var baseUrl: String,
    var bizType: String?,
    /*是否需要走网关*/
    var goGateway: Boolean
) {}
