/*
 * A single-method callback that receives a RecyclerView.ViewHolder through onHolderBound.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * 类描述： holder回调
 */
interface HolderCallback {
    fun onHolderBound(holder: RecyclerView.ViewHolder)
}
