/*
 * Callbacks through which album logic reports fetched data, upload progress, order saving,
 * deletion and fetched share data to a screen.
 */
package com.welreno.zj.android.album.view

import com.welreno.zj.android.bean.AlbumDataBean
import com.welreno.zj.android.bean.ShareData

interface IAlbumView{
    fun onDescChanged(newText: String?)
    fun onAlbumFetched(albumData: AlbumDataBean, clear: Boolean)
    fun onUpdateProgress(uploadedNum: Int, totalNum: Int)
    /**
     * Reports how many of totalNum uploads failed.
     */
    fun onAlbumUploaded(errorNum: Int, totalNum: Int)
    fun onAlbumUploadStarted(uploadedNum: Int, totalNum: Int)
    fun onSaveOrderFailed(msg: String?)
    fun onOrderSaved()
    fun onAlbumDeleted()
    fun onMainPageBeanFetched(mainPageBean: ShareData)
}
