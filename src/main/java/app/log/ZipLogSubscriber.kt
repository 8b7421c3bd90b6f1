/*
 * On subscription, runs zipLogs and emits the archive's absolute path, or an IllegalStateException
 * when nothing was found to zip.
 */
package app.log

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * 压缩log，压缩文件的路径通过onSuccess返回，没有可压缩的文件时回调onError
 * */
class ZipLogSubscriber : SingleOnSubscribe<String?> {
    override fun subscribe(emitter: SingleEmitter<String?>) {
        val file = ExpertLogManager.getInstance().zipLogs()
        if (file != null)
            emitter.onSuccess(file.absolutePath)
        else
            emitter.onError(IllegalStateException("zipAgoraLog is null."))
    }
}
