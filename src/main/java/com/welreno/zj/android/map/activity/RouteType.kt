package com.welreno.zj.android.map.activity

/**
 * 路线类型
 */
enum class RouteType {
    /**
     * Each constant maps to a mode string per navigation app in SelectNaviAppDialog.
     */
    DRIVE,  // 驾车
    RIDE,   // 骑行
    WALK;   // 步行
}
