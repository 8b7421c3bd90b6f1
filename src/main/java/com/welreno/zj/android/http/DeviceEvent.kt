/*
 * Turns a device Event constant into a CallEvent of type DEVICE, passing the constant's name, its
 * description and its report level.
 */
package com.welreno.zj.android.http

import api.CallEvent

class DeviceEvent(event: DeviceEvent.Event) : CallEvent(
    EventType.DEVICE,
    event.name,
    event.desc,
    event.reportLevel
) {
    /**
     * Each constant carries a Chinese description and a ReportLevel value.
     */
    enum class Event(val desc: String, @ReportLevel val reportLevel: Int) {
        beForeground("回到前台", ReportLevel.DEBUG),
        beBackground("进入后台", ReportLevel.INFO),
        onTrimMemory("内存使用等级", ReportLevel.INFO),
        onLowMemory("内存低", ReportLevel.INFO),
        enableMicro("开启麦克风", ReportLevel.INFO),
        disableMicro("关闭麦克风", ReportLevel.INFO),
    }
}
