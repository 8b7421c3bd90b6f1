package com.welreno.zj.android.album.helper;

/**
 *
 * 1.onItemSelectedChange  在手指长按列表 : return ACTION_STATE_DRAG, 手指抬起 : return ACTION_STATE_IDLE.
 * 2.onItemClear 手指抬起时调用。用来是否更改item的背景颜色
 */

public interface ItemTouchHelperViewHolder {
    /**
     * actionState takes the ItemTouchHelper ACTION_STATE values described above.
     */
    void onItemSelectedChange(int actionState);
    void onItemClear();
}
