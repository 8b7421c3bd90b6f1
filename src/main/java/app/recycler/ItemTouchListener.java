/*
 * Callbacks to move an item between two positions or dismiss one.
 */
package app.recycler;

/**
 * 拖动监听器
 */

public interface ItemTouchListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
