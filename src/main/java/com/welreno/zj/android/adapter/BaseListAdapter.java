package com.welreno.zj.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter with one row layout, where subclasses fill each row in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Held by reference, so addItems and replaceItems change the caller's list, which must be
     * mutable.
     */
    public List<T> items;
    public Context context;
    public int layoutResId;
    /**
     * Only stored and returned here.
     */
    public int  selection;

    public BaseListAdapter(Context context, int layoutResId, List<T> items) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public abstract void convert(BaseViewHolder helper, T item, int position);

    public void addItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> newItems) {
        // Copied first, so newItems may be this same list.
        List<T> copy = new ArrayList<T>(newItems);
        items.clear();
        addItems(copy);
    }

    @Override
    public int getCount() {
        // Returns 0 when items is null, so no rows are requested then.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are added or removed before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        // A new row inflates the layout and stores its holder in the tag. A recycled row reuses
        // that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }

        convert(holder, items.get(position), position);

        return convertView;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}
