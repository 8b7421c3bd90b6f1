/*
 * Contract for a screen driven by a presenter: media results with an append flag, loading,
 * progress, empty and error states, selection counts, sorting and description changes.
 */
package com.welreno.zj.android.album.view

import app.model.AlbumResponse
import app.model.ShareHolder

interface AlbumPreviewView {
    fun showMedia(response: AlbumResponse, append: Boolean)
    fun hideLoading()
    fun showProgress(count: Int, total: Int)
    fun showEmpty()
    fun updateCount(selectCount: Int, maxCount: Int)
    fun updateSelection(position: Int, count: Int)
    fun showError(message: String?)
    fun applySort(current: ShareHolder)
    fun onDescChanged(desc: String?)
}
