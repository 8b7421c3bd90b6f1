/*
 * Flutter screen that opens at the "auto_dispatch" route and sets up no channel plugins.
 */
package com.welreno.zj.android.flutter.activity.autoDispatchOrder

import com.welreno.zj.android.flutter.base.BaseFlutterActivity

class AutoDispatchActivity : BaseFlutterActivity() {
    override fun initChannelPlugin() {
    }

    override fun initialRoute(): String {
        return "auto_dispatch"
    }
}
