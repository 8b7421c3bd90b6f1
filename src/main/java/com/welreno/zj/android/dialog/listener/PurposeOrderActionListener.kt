/*
 * Two-path callback interface: the implementer either cancels or proceeds with a URL string.
 */
package com.welreno.zj.android.dialog.listener

interface PurposeOrderActionListener {
    fun onCancel()
    fun onGoClick(url:String)
}
