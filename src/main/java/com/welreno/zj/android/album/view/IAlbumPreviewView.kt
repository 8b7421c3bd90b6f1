/*
 * Preview screen callback that receives the changed, possibly null, description.
 */
package com.welreno.zj.android.album.view

interface IAlbumPreviewView{
    fun onDescChanged(newText: String?)
}
