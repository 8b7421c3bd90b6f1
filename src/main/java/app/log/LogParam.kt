package app.log

import java.io.File

/**
 * 记录请求api报错的参数类
 * */
data class LogParam(
    val file: File,
    val os_type: Int = 2,
    val apiurl: String = "uploadLog_Android",
    val errorCode: Int = 0,
    val errorMsg: String = ""
)
