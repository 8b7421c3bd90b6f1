/*
 * Binds album picture entries into draggable list rows, each showing either an audit-status badge
 * or a selection checkbox depending on edit mode. Selection is held as a set of adapter positions
 * in selectedItems: the toggle and mode methods change it and ask for a redraw, and convert reads
 * it back to tick each row's box. getSelectedPicIds and deleteSelectedItems turn those positions
 * into entry ids or removals, so they rely on positions still matching the data order. Turning on
 * edit mode turns off sort mode, and the reverse.
 */
package com.welreno.zj.android.album.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import app.model.AlbumDetailInfo
import imageloader.ImageLoader

/**
 * 相册列表适配器
 */
class AlbumAdapter(  data: MutableList<AlbumDetailInfo>) :
    BaseItemDraggableAdapter<AlbumDetailInfo, BaseViewHolder>(
        R.layout.item_album,
        data
    ) {

    // 编辑模式状态
    private var isEditMode = false

    // 排序模式状态
    private var isSortMode = false

    // 选中项集合
    val selectedItems = mutableSetOf<Int>()

    /**
     * Runs for each bound row and reads isEditMode and selectedItems, so a change to either only
     * shows after a notify call.
     */
    override fun convert(holder: BaseViewHolder, item: AlbumDetailInfo) {
        holder.run {
            // 加载图片
            ImageLoader.with(mContext).load(item.url).into(
                getView<ImageView>(R.id.iv_album)
            )

            // 编辑模式显示多选框
            setVisible(R.id.cb_select, isEditMode)

            // 非编辑模式显示状态
            setVisible(R.id.tv_status, !isEditMode)
            // 设置审核状态
            when (item.auditStatus) {
                // Status 1, 2 and 3 each set the text, color and background together.
                1 -> {
                    holder.setText(R.id.tv_status , "审核通过")
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_1DA1F2))
                    holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_album_status_approved)
                }
                2 -> {
                    holder.setText(R.id.tv_status, "审核中")
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_FD9B0A))
                    holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_album_status_review)
                }
                3 -> {
                    holder.setText(R.id.tv_status, "审核失败")
                    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_ED6054))
                    holder.setBackgroundRes(R.id.tv_status, R.drawable.bg_album_status_denied)
                }
            }


            // 设置选中状态
            if (isEditMode && selectedItems.contains(adapterPosition)) {
                holder.setChecked(R.id.cb_select, true)
            } else {
                holder.setChecked(R.id.cb_select, false)
            }
        }
    }
    // 获取选中项ID列表
    fun getSelectedPicIds(): List<Int> {
        // Maps each stored position to the id of the entry at that position, in the set's
        // insertion order.
        return selectedItems.map { data[it].id }
    }

    // 切换全选/取消全选
    fun toggleSelectAll(isSelectAll: Boolean) {
        // Clearing first means false leaves nothing selected, while true selects 0 to size-1, e.g.
        // 5 entries give {0,1,2,3,4}.
        selectedItems.clear()
        if (isSelectAll) {
            data.forEachIndexed { index, _ ->
                selectedItems.add(index)
            }
        }
        // Full refresh, since any row's checkbox may have changed.
        notifyDataSetChanged()
    }

    // 实现编辑模式状态更新并添加需要默认选中的项
    fun updateEditMode(isEdit: Boolean, defaultSelectedPosition: Int = -1) {
        this.isEditMode = isEdit
        // Leaving edit mode does not change sort mode.
        if(isEdit){
            isSortMode = false
        }
        // 清空之前的选择
        selectedItems.clear()

        // 如果进入编辑模式并且指定了默认选中的位置，将其添加到已选择项中
        if (isEdit && defaultSelectedPosition >= 0) {
            // For example, updateEditMode(true, 3) starts with only position 3 selected, and the
            // default -1 selects nothing.
            selectedItems.add(defaultSelectedPosition)
        }

        // 通知数据刷新
        notifyDataSetChanged()
    }

    // 某个项目选中的状态
    fun toggleSelectStatus(position: Int) {
        if (selectedItems.contains(position)) {
            selectedItems.remove(position)
        } else {
            selectedItems.add(position)
        }
        // Only the touched row is redrawn.
        notifyItemChanged(position)
    }

    // 实现删除选中项方法
    fun deleteSelectedItems() {
        // For example, {1,3} is removed as 3 then 1, so removing 3 does not shift position 1.
        if (selectedItems.isNotEmpty()) {
            // 从大到小删除，避免前面的删除使后面的位置错位
            selectedItems.sortedDescending().forEach { position ->
                remove(position)
            }
            // Cleared because the stored positions no longer point to the same entries.
            selectedItems.clear()
        }
    }

    // 实现获取已选数量
    fun getSelectedNum():Int{
        return  selectedItems.size
    }

    /**
     * Entering sort mode turns off edit mode, which hides the checkboxes on refresh. selectedItems
     * is kept.
     */
    fun updateSortMode(isSort: Boolean) {
        this.isSortMode = isSort
        if(isSort){
            isEditMode = false
        }
        notifyDataSetChanged()
    }
}
