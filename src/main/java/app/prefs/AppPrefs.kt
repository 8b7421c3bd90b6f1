/*
 * A single shared object of constants and mutable defaults. The const values are fixed at compile
 * time. The var fields are in-memory state shared by all callers, and they return to these
 * starting values each time the process starts.
 */
package app.prefs

object AppPrefs {
    const val floatPermissionDialogShownKey = "FLOAT_PERMISSION_DIALOG_SHOWN"
    const val emptyValue: String = ""

    const val tempOppositeUidKey = "tempOppositeUid"

    @JvmStatic
    var pendingCount: Int? = null

    var dialogShown: Boolean = false

    //消息已删除的提示
    const val hiddenMessageTip = "此消息已删除"
    //不支持预览课程的提示
    const val courseUnavailableTip = "无法查看该课程"

    var unsupportedMsgTip = "当前客户，仅支持接受文字图片消息。"

    @JvmStatic
    var countdownSeconds = 60

    const val mmkvPermissionGuideShownKey = "MMKV_PERMISSION_GUIDE_SHOWN"

    var refreshDays = 29

    var minVersion: String = "10.0"

    var maxRetry: Int = 6

}
