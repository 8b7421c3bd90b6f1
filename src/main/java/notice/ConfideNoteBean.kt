package notice

/**
 * @description 倾诉提醒id
 */

data class ConfideNoteBean(
    val remark: String   // 倾诉notice_id

)
