/*
 * Shows an attached popup with a seek bar that sets the playback signal volume of the current RTC
 * session and shows the chosen value as a percentage.
 */
package com.welreno.zj.android.view.popupwindow

import android.content.Context
import android.widget.SeekBar
import android.widget.TextView

import com.lxj.xpopup.core.AttachPopupView
import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager

class VolumeCollectionPopup(context: Context): AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_volume_collection
    }

    /**
     * Both views are resolved lazily, on first access in onCreate.
     */
    private val tvVolumeCollection : TextView by lazy {
        findViewById<TextView>(R.id.tv_volume_collection)
    }
    private val sbVolumeCollection : SeekBar by lazy {
        findViewById<SeekBar>(R.id.sb_volume_collection)
    }

    override fun onCreate() {
        super.onCreate()
        sbVolumeCollection.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for user drags and programmatic changes alike: progress 75 shows "75%" and
                // passes 75 to the session. If the engine or session is null, the volume call is
                // skipped but the label still updates.
                tvVolumeCollection.text = ""+progress+"%"
                SingleRTCManager.getInstance().engine?.getSession()?.adjustPlaybackSignalVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

}
