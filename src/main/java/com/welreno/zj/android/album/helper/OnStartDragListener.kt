package com.welreno.zj.android.album.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a view holder ask its owner to begin dragging that holder.
 */
interface OnStartDragListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param holder The holder of the view to drag.
     */
    fun onStartDrag(holder: RecyclerView.ViewHolder)
}
