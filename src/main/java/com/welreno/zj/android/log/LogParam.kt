/*
 * Bundles a file with defaults: os_type 2, apiurl "uploadLog_Android", and no error.
 */
package com.welreno.zj.android.log

import java.io.File

data class LogParam(val file: File,val os_type: Int = 2,val apiurl: String = "uploadLog_Android",val errorCode:Int = 0,val errorMsg:String = "")
