/*
 * Callbacks through which a view receives album fetch results, deletion completion, and upload
 * start, progress and error counts.
 */
package com.welreno.zj.android.album

import com.welreno.zj.android.Bean.AlbumBean

interface IAlbumView {
    fun onAlbumFetched(albumList: List<AlbumBean>, clear: Boolean)
    fun onAlbumDeleted()
    fun onAlbumUploaded(errorNum: Int, totalNum: Int)
    fun onAlbumUploadStarted(uploadedNum: Int, totalNum: Int)
    fun onUpdateProgress(uploadedNum: Int, totalNum: Int)
}
