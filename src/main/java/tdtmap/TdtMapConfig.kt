/*
 * Holds the Tdt map key, which stays empty until setTdtMapKey is called, and returns the API
 * client's base URL as the map base URL.
 */
package tdtmap

import api.ApiClient

/**
 * 天地图配置：key 由 BaiduLocationHelper.initTdtMap 设置。逆地理编码（geocoder）由当前环境的服务端应答。
 */
object TdtMapConfig {
    private var tdtMapKey: String = ""

    @JvmStatic
    fun setTdtMapKey(key: String) {
        tdtMapKey = key
    }

    @JvmStatic
    fun getTdtMapKey(): String = tdtMapKey

    @JvmStatic
    fun getTdtBaseUrl(): String = ApiClient.baseUrl
}
