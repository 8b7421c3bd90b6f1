/*
 * Service entry holding a name, a count, a red-dot flag and a click action that by default logs
 * the name.
 */
package com.welreno.zj.android.activity.personal

import app.util3.Logger

data class MineServiceBean(
    val name: String,
    var serviceData: Int = 0,
    var showRedDot: Boolean = false,
    var clickEvent: () -> Unit = {
        Logger.log("MineDataBean: $name")
    }
)
