/*
 * Thin wrapper over VLog: info, verbose and debug all log at info level, and error logs at error
 * level.
 */
package app.log

import com.apm.insight.log.VLog

object VLogger {
    fun info(tag: String,msg: String){
        VLog.i(tag,msg)
    }

    fun error(tag: String,msg: String){
        VLog.e(tag,msg)
    }

    fun verbose(tag: String,msg: String){
        VLog.i(tag,msg)
    }

    fun debug(tag: String,msg: String){
        VLog.i(tag,msg)
    }
}
