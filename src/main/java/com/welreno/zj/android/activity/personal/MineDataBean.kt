/*
 * Holds one entry's display state and click action; every field except the name has a default, and
 * the default action only logs the name.
 */
package com.welreno.zj.android.activity.personal

import app.util3.Logger

data class MineDataBean(val dataName: String
                        , val iconId: Int = -1
                        , var dataMsg: String = ""
                        , var dataMsgHighLight: Boolean = false
                        , var showRedDot: Boolean = false
                        , var clickEvent: () -> Unit = { Logger.log("MineDataBean: $dataName") })
