/*
 * Event object carrying a mutable flag that says whether scrolling is allowed.
 */
package com.welreno.zj.android.event

class ScrollStatusChangeEvent(var canScroll: Boolean)
