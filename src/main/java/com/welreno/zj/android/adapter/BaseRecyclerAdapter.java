/*
 * One layoutId is inflated for every row into a BaseViewHolder, an optional row click listener is
 * wired at bind time, and each item is handed to the subclass's convert. The list is held by
 * reference and swapped whole through updateData, which redraws every row.
 */
package com.welreno.zj.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** One item layout over a list; subclasses bind each row in convert. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    protected final Context context;
    private final int layoutId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and data.get never see null.
        this.data = data != null ? data : new ArrayList<>();
        this.layoutId = layoutId;
    }

    public abstract void convert(Context context, BaseViewHolder holder, T item, int position);

    /**
     * This returns the held list itself, so edits made through it appear only after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    /** Shows the given list instead of the current one. */
    public void updateData(List<T> list) {
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (onItemClickListener != null) {
            // The position is read at click time because the bound one can be stale after inserts
            // or removals. It may be RecyclerView.NO_POSITION (-1) while a layout is pending, and
            // a listener set late reaches only rows bound afterwards.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getAdapterPosition()));
        }
        convert(context, holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
