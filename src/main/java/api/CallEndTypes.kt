package api

/** Names the end types (0..11) that SingleRTCManager.leaveChannel reports when a call ends. */
object CallEndTypes {
    /** 0 for a call that ended normally, 1 for one that ended abnormally. */
    @JvmStatic
    fun getStatusByEndType(endType: Int): Int = if (endType in intArrayOf(0, 1, 4)) 0 else 1

    @JvmStatic
    fun getStatus(status: Int): String = if (status == 0) "正常" else "异常"

    @JvmStatic
    fun getEndReason(endType: Int): String = when (endType) {
        0 -> "本地挂断"
        1 -> "对方拒绝"
        3 -> "对方掉线"
        4 -> "对方离开"
        9 -> "SDK警告"
        10 -> "被服务器中止"
        11 -> "未接通时退出"
        else -> "其他($endType)"
    }
}
