/*
 * Camera-switch callback: reports an on or off camera event through the activity, then shows
 * either the floating window's video or its camera-closed background.
 */
package com.welreno.zj.android.av_manager.av_consult

class ConsultAudioHomeCameraToggle(private val activity: ConsultAudioHomeActivity) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (isOpen){
            activity.reportCameraEvent("专家开启摄像头")
            ConsultSmallVideoManager.setCameraVisible(true)
        }else{
            activity.reportCameraEvent("专家关闭摄像头")
            ConsultSmallVideoManager.setCameraVisible(false)
        }
    }

}
