package com.welreno.zj.android.http

/**
 * Category passed to CallEvent by each event class.
 */
enum class EventType {
    RTC,
    IM,
    LOGIN,
    DEVICE,
}
