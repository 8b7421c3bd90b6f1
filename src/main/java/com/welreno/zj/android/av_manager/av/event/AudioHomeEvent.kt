package com.welreno.zj.android.av_manager.av.event

/**
 * Tells the confide call page to stop its ringtone and vibration.
 */
class AudioHomeEvent
