package com.welreno.zj.android.av_manager.av_consult.ui

import android.content.Context
import android.util.AttributeSet

/**
 * The consult call page's ripple around the caller's avatar (activity_consult's waveView): the app's WaveView.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.welreno.zj.android.view.WaveView(context, attrs)
