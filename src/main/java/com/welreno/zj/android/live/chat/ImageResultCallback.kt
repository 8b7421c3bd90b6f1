/*
 * Sends each image picked in the picture selector as a chat image message, resolving non-file
 * paths through their URI first; cancelling does nothing.
 */
package com.welreno.zj.android.live.chat

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.util3.FileUriUtils

internal class ImageResultCallback(private val fragment: LiveChatFragment) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.forEach {
            val path = it.availablePath
            // return@forEach skips only this item; later images are still sent.
            if (path.isNullOrEmpty()) return@forEach
            if (FileUtils.isFile(path)) {
                // Each image gets a fresh send callback.
                fragment.inputPanel.sendImageMessage(path, fragment.inputPanel.createSendCallback())
            } else {
                val uri = Uri.parse(path)
                // An unresolvable URI drops this image without notice.
                val newPath = FileUriUtils.getPathFromUri(fragment.requireActivity(), uri) ?: return@forEach
                fragment.inputPanel.sendImageMessage(newPath, fragment.inputPanel.createSendCallback())
            }
        }
    }
}
