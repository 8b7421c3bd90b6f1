package com.welreno.zj.android.http

/**
 * Category passed to CallInfo by each event class.
 */
enum class EventType {
    RTC,
    IM,
    LOGIN,
    DEVICE,
}
