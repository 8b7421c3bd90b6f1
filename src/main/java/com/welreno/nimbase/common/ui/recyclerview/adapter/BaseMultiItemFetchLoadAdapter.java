package com.welreno.nimbase.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of several kinds (each item picks its own view type), keeping its
 * data list; older items are put in front as they are fetched, newer ones appended.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
    protected final List<T> mData;

    protected BaseMultiItemFetchLoadAdapter(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Older items fetched: they go before the current ones. */
    public void fetchMoreComplete(List<T> older) {
        mData.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    /** Newer items: they go after the current ones. */
    public void loadMoreComplete(List<T> newer) {
        int start = mData.size();
        mData.addAll(newer);
        notifyItemRangeInserted(start, newer.size());
    }
}
