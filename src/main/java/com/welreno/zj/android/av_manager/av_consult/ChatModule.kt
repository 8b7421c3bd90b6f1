package com.welreno.zj.android.av_manager.av_consult

/**
 * State the consult call page keeps across its video and audio modes: whether the off-work tip is
 * shown and whether the local video has appeared. release() clears it when the call page ends.
 */
object ChatModule {
    var xiabanTipShown = true
        private set
    var localVideoOn = false
        private set

    fun displayXiabanTip() {
        xiabanTipShown = true
    }

    fun hideXiabanTip() {
        xiabanTipShown = false
    }

    fun setLocalVideoShown(shown: Boolean) {
        localVideoOn = shown
    }

    fun release() {
        xiabanTipShown = true
        localVideoOn = false
    }
}
