/*
 * Turns a LiveDialogFragment confirm click into the onClose callback, after the supertype's
 * handler runs.
 */
package com.welreno.zj.android.live.chat

import com.welreno.zj.android.live.LiveDialogFragment

internal class DialogCloseCallback(
        private val onClose: () -> Unit
) : LiveDialogFragment.ClickListener {
    override fun onConfirmClick() {
        super.onConfirmClick()
        onClose()
    }
}
