/*
 * Counts last-mile quality reports in the 4 to 6 range and logs every tenth one.
 */
package com.welreno.zj.android.av_manager.av

import app.avchat.rtc.LastmileListener
import app.log.VLogger

class LastmileQualityLogger(private val threshold: Int) : LastmileListener {
    private var qualityReportCount: Int = 0

    override fun onLastmileQuality(quality: Int) {
        if (quality in 4..6) {
            qualityReportCount += 1
            // For example, the 10th, 20th and 30th such reports are logged.
            if (quality > 3 && qualityReportCount % 10 == 0) {
                VLogger.verbose("RtcGlobalNetQuality", quality.toString())
            }
        }
    }
}
