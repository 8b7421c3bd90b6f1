/*
 * Turns a user login Event constant into a CallEvent of type LOGIN, passing the constant's name,
 * its description and its level; only userLoginFail is a WARNING.
 */
package com.welreno.zj.android.http

import api.CallEvent

class LoginEvent(event: LoginEvent.Event) : CallEvent(
    EventType.LOGIN,
    event.name,
    event.desc,
    event.reportLevel
) {
    enum class Event(val desc: String, @ReportLevel val reportLevel: Int) {
        userLogin("用户登录", ReportLevel.DEBUG),
        userLogout("用户登出", ReportLevel.DEBUG),
        userLoginSuccess("登录成功", ReportLevel.DEBUG),
        userLoginFail("登录失败", ReportLevel.WARNING),
    }
}
