/*
 * Smooth scroller for RecyclerView that ends with the target item's top aligned to the list's top
 * edge.
 */
package com.welreno.zj.android.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class LinearTopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START//具体见源码注释
    }
}
