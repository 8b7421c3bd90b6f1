package com.welreno.zj.android

/** The app-wide web config and state under its other name (Kotlin callers). */
typealias CGlobalInfo = app.common2.WebConfig
