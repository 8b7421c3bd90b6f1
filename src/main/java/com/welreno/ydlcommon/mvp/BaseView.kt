package com.welreno.ydlcommon.mvp

/**
 * view的职责
 */
interface BaseView {
}
