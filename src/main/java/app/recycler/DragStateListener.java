/*
 * Callbacks for an item selected at a position and for clearing that selection.
 */
package app.recycler;

/**
 * 拖动监听器
 */

public interface DragStateListener {

    void onItemSelectedChange(int pos);

    void onItemClear();
}
