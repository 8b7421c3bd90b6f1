/*
 * Shows an album grid in which item 0 is an "add photo" entry (type 0) and every other item is a
 * photo (type 1), and handles multi-select deletion. A long press on a photo selects it and sets
 * isInEditMode, whose setter removes or restores the add entry and clears the selection. In edit
 * mode, taps call toggleSelect, which keeps albumsToDelete current. Outside edit mode, taps go to
 * the listener as add or show requests. Every change to the selection count is pushed to
 * onAlbumAdapterEventListener.
 */
package com.welreno.zj.android.album

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.bumptech.glide.Glide
import com.welreno.zj.android.Bean.AlbumBean
import com.welreno.zj.android.R
import com.welreno.zj.android.view.SquareImageView

class AlbumRecyclerViewAdapter(internal val list: ArrayList<AlbumBean>, private val mContext: Context) : RecyclerView.Adapter<AlbumRecyclerViewAdapter.AlbumHolder>() {
    // Item 0 is the "add photo" entry; it is removed while in edit mode and put back afterwards
    var isInEditMode = false
        set(inEditMode) {
            field = inEditMode
            if (inEditMode) {
                // Removing the entry shifts every photo down by one, so the first photo becomes
                // position 0.
                list.removeAt(0)
                notifyDataSetChanged()
            } else {
                // A new type-0 bean is inserted rather than the removed one, so the add entry
                // keeps no state across edit sessions.
                val album = AlbumBean()
                album.type = 0
                list.add(0, album)

                // Leaving edit mode drops the whole selection, and the listener is told the count
                // is now 0.
                albumsToDelete.clear()
                if (onAlbumAdapterEventListener != null) {
                    onAlbumAdapterEventListener!!.onAlbumToDeleteNumberChanged(0)
                }
                notifyDataSetChanged()
            }
        }
    /**
     * Holds references to beans in list; contains and remove rely on AlbumBean equality.
     */
    val albumsToDelete = ArrayList<AlbumBean>()
    var onAlbumAdapterEventListener: OnAlbumAdapterEventListener? = null

    override fun getItemViewType(position: Int): Int {
        // The bean's type drives the binding: 0 is the add entry and 1 is a photo.
        return list[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumHolder {
        // Both types use the same layout; bindAlbum decides whether the checkbox shows and which
        // image loads.
        val view = LayoutInflater.from(mContext).inflate(R.layout.ui_album_edit, null, false)
        return AlbumHolder(view)
    }

    override fun onBindViewHolder(holder: AlbumHolder, position: Int) {
        val album = list[position]
        holder.bindAlbum(album, position)
    }

    fun toggleSelect(position: Int) {
        val album = list[position]
        if (albumsToDelete.contains(album)) {
            albumsToDelete.remove(album)
        } else {
            albumsToDelete.add(album)
        }
        if (onAlbumAdapterEventListener != null) {
            onAlbumAdapterEventListener!!.onAlbumToDeleteNumberChanged(albumsToDelete.size)
        }
        // Only this row is rebound, which is enough to refresh its checkbox.
        notifyItemChanged(position)
    }

    fun toggleSelectAll(selectAll: Boolean) {
        if (selectAll) {
            albumsToDelete.clear()
            // In edit mode the list holds only photos, so this selects every photo; for example, 5
            // photos report 5.
            albumsToDelete.addAll(list)
            notifyDataSetChanged()
            if (onAlbumAdapterEventListener != null) {
                onAlbumAdapterEventListener!!.onAlbumToDeleteNumberChanged(albumsToDelete.size)
            }
        } else {
            albumsToDelete.clear()
            notifyDataSetChanged()
            if (onAlbumAdapterEventListener != null) {
                onAlbumAdapterEventListener!!.onAlbumToDeleteNumberChanged(0)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class AlbumHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener {
                // The pressed album is added before isInEditMode is set, because the setter
                // removes item 0 and shifts every position. The count is reported as 1 because
                // leaving edit mode always empties the selection.
                if (!isInEditMode && adapterPosition != 0 && adapterPosition != RecyclerView.NO_POSITION) {
                    albumsToDelete.add(list[adapterPosition])
                    if (onAlbumAdapterEventListener != null) {
                        onAlbumAdapterEventListener!!.onAlbumToDeleteNumberChanged(1)
                    }
                    isInEditMode = true
                    if (onAlbumAdapterEventListener != null) {
                        onAlbumAdapterEventListener!!.onInEditMode()
                    }
                }
                // Returning true consumes the long press, so onClick does not also fire.
                true
            }
        }

        fun bindAlbum(album: AlbumBean, position: Int) {
            when (getItemViewType(position)) {
                0 -> {
                    Glide.with(mContext).load(R.drawable.edit_photo).into(itemView.findViewById<SquareImageView>(R.id.iv_photo))
                    itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.INVISIBLE
                }
                1 -> {
                    Glide.with(mContext).load(album.url).centerCrop().into(itemView.findViewById<SquareImageView>(R.id.iv_photo))
                    if (isInEditMode) {
                        itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.VISIBLE
                        // Recycled holders may have shown another album, so the checked state is
                        // recomputed on every bind.
                        itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = albumsToDelete.contains(album)
                    } else {
                        itemView.findViewById<CheckBox>(R.id.checkbox).visibility = View.INVISIBLE
                    }
                }
            }

        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // NO_POSITION occurs while the holder awaits layout, for example right after
            // notifyDataSetChanged.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                if (isInEditMode) {
                    toggleSelect(position)
                } else if (position == 0) {
                    if (onAlbumAdapterEventListener != null) {
                        onAlbumAdapterEventListener!!.onToAddImage()
                    }
                } else {
                    if (onAlbumAdapterEventListener != null) {
                        onAlbumAdapterEventListener!!.onShowImage(position)
                    }
                }
            }
        }
    }

    interface OnAlbumAdapterEventListener {
        fun onInEditMode()

        fun onAlbumToDeleteNumberChanged(number: Int)

        fun onToAddImage()

        fun onShowImage(position: Int)
    }
}
