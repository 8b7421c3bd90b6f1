/*
 * Drives an album list whose rows show a photo, a description and a selection checkbox, with
 * behaviour set by `mode`: 0 normal, 1 selecting, 2 finished. A long press in mode 0 selects that
 * album and switches to mode 1. In mode 1, clicks toggle membership in `albumsToDelete`; in mode 0
 * they go to the listener. Drag moves reorder `list` in place after copying the pre-drag order
 * into `oldList`. Returning to mode 0 puts that order back unless mode 2 was set in between, which
 * keeps the new order.
 */
package com.welreno.zj.android.album.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.welreno.zj.android.R
import com.welreno.zj.android.bean.AlbumBean
import com.welreno.zj.android.utils.LogUtil

import kotlinx.android.synthetic.main.ui_album_edit.view.*

import app.recycler.DragStateListener
import app.recycler.ItemTouchListener

import imageloader.ImageLoader

import java.util.Collections

class AlbumRecyclerViewAdapter(
    private val list: ArrayList<AlbumBean>,
    private val mContext: Context
) :
    RecyclerView.Adapter<AlbumRecyclerViewAdapter.AlbumHolder>(),
    ItemTouchListener {

    /**
     * The setter runs on every assignment, even of the current value, so each write re-fires the
     * listener calls for that mode.
     */
    var mode = 0
        set(value) {
            field = value
            when (value) {
                // Entering mode 0 redraws all rows, empties the selection and reports a count of
                // 0, then reverts any drag order still flagged for restoring.
                0 -> {
                    notifyDataSetChanged()
                    albumsToDelete.clear()
                    onAlbumAdapterEventListener?.onNormalModeEntered()
                    onAlbumAdapterEventListener?.onSelectedCountChanged(0)
                    if (needRestoreOrder) {
                        restoreOrder()
                    }
                }
                1 -> {
                    onAlbumAdapterEventListener?.onEditModeEntered()
                    notifyDataSetChanged()
                }
                // Mode 2 only clears the restore flag and notifies the listener, so a later switch
                // to mode 0 keeps the dragged order; no rows are redrawn here.
                2 -> {
                    needRestoreOrder = false
                    onAlbumAdapterEventListener?.onEditModeFinished()
                }
            }
        }

    /**
     * Copies the snapshot taken at the first drag back into the live list and clears the flag so
     * the next drag takes a fresh snapshot.
     */
    private fun restoreOrder() {
        list.clear()
        list.addAll(oldList)
        notifyDataSetChanged()
        needRestoreOrder = false
    }

    /**
     * Each album's index is looked up before it is removed, so `notifyItemRemoved` gets its
     * position in the list as it stands after earlier removals; the selection itself is left as it
     * is.
     */
    fun notifyAlbumDeleted() {
        for (album in albumsToDelete) {
            notifyItemRemoved(list.indexOf(album))
            list.remove(album)
        }
        onAlbumAdapterEventListener?.onAlbumsDeleted()
    }

    /**
     * Holds the order from before the first drag since the flag was last cleared; read only by
     * `restoreOrder`.
     */
    private var oldList: ArrayList<AlbumBean> = ArrayList()
    var onAlbumAdapterEventListener: OnAlbumAdapterEventListener? = null
    /**
     * Holds references to the selected beans; `contains` and `remove` compare them with
     * `AlbumBean.equals`.
     */
    val albumsToDelete: ArrayList<AlbumBean> = ArrayList()
    var needRestoreOrder: Boolean = false

    /**
     * Removes the row from the live list only; `oldList` and `albumsToDelete` are not changed.
     */
    override fun onItemDismiss(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)

    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Remember the order before the first move so it can be restored later
        if (!needRestoreOrder) {
            oldList.clear()
            oldList.addAll(list)
            needRestoreOrder = true
        }
        // Adjacent swaps slide the item one step at a time. For example, moving from 1 to 3 in
        // [A,B,C,D] gives [A,C,B,D] then [A,C,D,B], so B lands at 3 and the rows between shift up,
        // which matches `notifyItemMoved`.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Adds the album if absent and removes it if present, reports the new count and redraws only
     * that row.
     */
    fun toggleSelect(position: Int) {
        val album = list[position]
        when (albumsToDelete.contains(album)) {
            true -> albumsToDelete.remove(album)
            false -> albumsToDelete.add(album)
        }
        onAlbumAdapterEventListener?.onSelectedCountChanged(albumsToDelete.size)
        notifyItemChanged(position)
    }

    /**
     * Selecting all copies every current bean into the selection; either branch redraws all rows
     * so the checkboxes match.
     */
    fun toggleSelectAll(state: Boolean) {
        when (state) {
            true -> {
                albumsToDelete.clear()
                albumsToDelete.addAll(list)
                notifyDataSetChanged()
                onAlbumAdapterEventListener?.onSelectedCountChanged(albumsToDelete.size)
            }
            false -> {
                albumsToDelete.clear()
                notifyDataSetChanged()
                onAlbumAdapterEventListener?.onSelectedCountChanged(0)
            }
        }
    }

    override fun onBindViewHolder(holder: AlbumHolder, i: Int) {
        holder.bindAlbum(list[i], i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): AlbumHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.ui_album_edit, viewGroup, false)
        return AlbumHolder(view)
    }

    override fun getItemCount(): Int = list.size
    /**
     * `bindAlbum` switches on this value: type 1 gets full binding, type 2 binds nothing, and any
     * other value is only logged.
     */
    override fun getItemViewType(position: Int): Int = list[position].type

    inner class AlbumHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener,
        DragStateListener {

        init {
            itemView.run {
                ivPhoto.setOnClickListener(this@AlbumHolder)
                tvDesc.setOnClickListener(this@AlbumHolder)
                // The long press always returns true, so it is consumed in every mode but acts
                // only in mode 0. Setting `mode` to 1 there redraws all rows, which makes the
                // checkboxes appear.
                setOnLongClickListener {
                    when (mode) {
                        0 -> {
                            // The position is `NO_POSITION` while the row is pending removal or
                            // layout, so no bean can be looked up.
                            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                            albumsToDelete.add(list[adapterPosition])
                            onAlbumAdapterEventListener?.onSelectedCountChanged(1)
                            mode = 1
                        }
                    }
                    return@setOnLongClickListener true
                }
            }
        }

        fun bindAlbum(album: AlbumBean, i: Int) {
            // Gives each row's photo a distinct transition name by position, for example "photo3",
            // so it can be matched with the view passed to `onPhotoClick`.
            ViewCompat.setTransitionName(itemView.ivPhoto, "photo$i")
            when (getItemViewType(i)) {
                1 -> {
                    ImageLoader.with(mContext)
                            .load(album.url)
                            .dontAnimate()
                            .placeholder(ColorDrawable(Color.LTGRAY))
                            .into(itemView.ivPhoto)
                    // `INVISIBLE` rather than `GONE` keeps the row's layout the same size in every
                    // mode.
                    when (mode) {
                        1 -> {
                            itemView.checkbox.visibility = View.VISIBLE
                            itemView.checkbox.isChecked = albumsToDelete.contains(album)
                        }
                        else -> itemView.checkbox.visibility = View.INVISIBLE
                    }
                    // A null or empty description shows the add-title prompt instead.
                    if (TextUtils.isEmpty(album.desc)) {
                        itemView.tvDesc.setText(R.string.add_title)
                    } else {
                        itemView.tvDesc.text = album.desc
                    }
                }
                2 -> {
                }
                else -> {
                    LogUtil.D("wrong album type")
                }
            }
        }

        /**
         * When a drag starts, the row grows 10% over 300 ms; `onItemClear` runs the reverse
         * animation back to full size.
         */
        override fun onItemSelectedChange(actionState: Int) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 1.1f).setDuration(300),
                        ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 1.1f).setDuration(300))
                animatorSet.start()
            }
        }

        override fun onItemClear() {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(ObjectAnimator.ofFloat(itemView, "scaleX", 1.1f, 1f).setDuration(300),
                    ObjectAnimator.ofFloat(itemView, "scaleY", 1.1f, 1f).setDuration(300))
            animatorSet.start()
        }

        /**
         * In mode 1 both views toggle selection. In mode 0 the photo and the description go to
         * different callbacks. In mode 2 clicks do nothing.
         */
        override fun onClick(v: View?) {
            val position = adapterPosition
            when (v?.id) {
                R.id.ivPhoto -> {
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    } else {
                        when (mode) {
                            1 -> toggleSelect(position)
                            0 -> onAlbumAdapterEventListener?.onPhotoClick(position, itemView.ivPhoto)
                        }
                    }
                }
                R.id.tvDesc -> {
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    } else {
                        when (mode) {
                            1 -> toggleSelect(position)
                            0 -> onAlbumAdapterEventListener?.onItemClick(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives mode changes, selection counts, deletion and click events; every call is skipped
     * while no listener is set.
     */
    interface OnAlbumAdapterEventListener {
        fun onEditModeEntered()
        fun onSelectedCountChanged(size: Int)
        fun onAlbumsDeleted()
        fun onEditModeFinished()
        fun onNormalModeEntered()
        fun onItemClick(position: Int)
        fun onPhotoClick(position: Int, view: View)
    }
}
