package app.callback

/** Told when a dialog is done, so its owner can dismiss it. */
interface DismissListener {
    fun onDismiss()
}
