/*
 * Source-retained int levels, ordered DEBUG < INFO < WARNING.
 */
package com.welreno.zj.android.http

@Retention(AnnotationRetention.SOURCE)
annotation class ReportLevel {
    companion object {
        const val DEBUG = 1
        const val INFO = 2
        const val WARNING = 3
    }
}
