/*
 * Carries one Boolean, shouldRefresh, which is fixed when the event is built.
 */
package com.welreno.zj.android.h5

class RefreshWebEvent(val shouldRefresh:Boolean) {
}
