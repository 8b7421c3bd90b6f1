package app.map

/**
 * 地图应用包名常量
 */
object MapPackageNames {
    /** 百度地图包名 */
    const val BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap"

    /** 高德地图包名 */
    const val AUTONAVI_MAP_PACKAGE = "com.autonavi.minimap"

    /** 腾讯地图包名 */
    const val TENCENT_MAP_PACKAGE = "com.tencent.map"
}
