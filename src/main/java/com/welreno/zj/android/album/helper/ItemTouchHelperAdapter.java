/*
 * Callbacks an adapter implements to move an item or dismiss one by position.
 */
package com.welreno.zj.android.album.helper;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
