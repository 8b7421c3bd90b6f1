/*
 * Single-method callback interface; the implementer reacts to one go-to click.
 */
package com.welreno.zj.android.dialog.listener

interface PayOrderActionListener {
    fun clickGoTo()
}
