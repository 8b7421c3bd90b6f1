// Stand-in for BaseRecyclerViewAdapterHelper v2 (not served): an item whose sub items can be expanded below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
