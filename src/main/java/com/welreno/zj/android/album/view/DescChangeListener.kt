/*
 * Callback that receives an image's new description, which may be null.
 */
package com.welreno.zj.android.album.view

interface DescChangeListener {
    fun onDescChanged(desc: String?)
}
