package com.welreno.zj.android.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welreno.zj.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用通用的ViewHolder的列表适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public final int layoutResId;
    public final LayoutInflater inflater;

    public List<T> items;

    public Context context;

    /**
     * Keeps the passed list instance itself; setItems later clears and refills that same list, so
     * the caller's list changes with it.
     */
    public BaseListAdapter(Context context, List<T> list, int layoutResId) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = list;
        this.layoutResId = layoutResId;
    }

    /**
     * Does nothing if either list is null. The new items are copied into the existing list rather
     * than replacing it, then views are refreshed.
     */
    public void setItems(List<T> list) {
        if (items != null && list != null) {
            List<T> copy = new ArrayList<T>(list);
            items.clear();
            items.addAll(copy);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings back the holder stored in its tag, so inflation and view lookups
        // happen only for new rows.
        ViewHolder holder = getViewHolder(position, convertView, parent);
        convert2(holder, getItem(position));
        return holder.getItemView();
    }

    public abstract void convert2(ViewHolder holder, T t);

    public final ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutResId, position);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * A ViewHolder helps to reduce the time it takes to perform 'findViewById' calls on multiple views in a view, since
     * each call to 'findViewById' on a row is expensive especially when there are multiple calls (one for each view).
     *
     */
    public static class ViewHolder {

        public interface OnItemClickListener {
            void onClick2(android.view.View v);
        }

        public View itemView;
        public final SparseArray<View> views = new SparseArray<View>();
        public OnItemClickListener listener;

        /**
         * @param parent      - used for the layout params of the inflated item view; the view is not attached to it
         * @param layoutResId - item layout
         */
        public ViewHolder(Context context, ViewGroup parent, int layoutResId, int position) {
            this.itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            this.itemView.setTag(R.id.viewHolder, this);
        }

        /**
         * A non-null convertView must have been built by this class, since its holder is read from
         * the R.id.viewHolder tag.
         */
        public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutResId, int position) {
            return (convertView == null) ?
                    new ViewHolder(context, parent, layoutResId, position) :
                    (ViewHolder) convertView.getTag(R.id.viewHolder);
        }

        /**
         * Finds a view inside the item view, caching the result.
         *
         * @param id a view id
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id) {
            // Cached by view id, so each id is looked up in the row at most once while it is
            // found.
            android.view.View view = views.get(id);
            if (view == null) {
                //the findViewById could be expensive and each row could perform more than one call, put it in the map
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        /**
         * @param listener the caller to register to the click listener and fire on item click
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            bindClickListener();
        }

        /**
         * @return the current click listener
         */
        public static OnItemClickListener getListener(ViewHolder viewHolder) {
            return viewHolder.listener;
        }

        public View getItemView() {
            return itemView;
        }

        public final void bindClickListener() {

            // The click handler reads the listener at click time, so a later
            // setOnItemClickListener takes effect without rebinding.
            itemView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (getListener(ViewHolder.this) != null) {
                        getListener(ViewHolder.this).onClick2(view);
                    }
                }
            });
        }
    }
}
