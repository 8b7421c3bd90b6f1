/*
 * Generic list adapter that subclasses complete through getItemView, which receives a row's
 * ViewHolder and its item. getView gets a holder from ViewHolder.get. A null convertView inflates
 * mItemLayoutId and stores the new holder in the view's tag under R.id.viewHolder, and a recycled
 * view gives back the holder already stored there. The holder caches child views by id, so
 * findViewById runs once per id per row.
 */
package com.welreno.zj.android.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welreno.zj.android.R;

import java.util.List;

/**
 * @param <T>
 * @description 公共adapter
 */
public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    protected final int mItemLayoutId;
    protected Context mContext;
    protected List<T> mDatas;
    protected final LayoutInflater mInflater;

    /**
     * Keeps the caller's list reference rather than a copy, so outside changes to that list show
     * on the next refresh.
     */
    public CustomBaseAdapter(Context mContext, List<T> mDatas, int mItemLayoutId) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mItemLayoutId = mItemLayoutId;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * 更新的时候
     *
     * @param newDatas
     */
    public void update(List<T> newDatas) {
        // Returns without change if either list is null. newDatas must be a different list object:
        // clear() runs first, so passing mDatas itself leaves it empty.
        if (mDatas == null || newDatas == null) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(newDatas);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = getViewHolder(position, convertView, parent);
        getItemView(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
    }

    protected abstract void getItemView(ViewHolder holder, T itemData);


    public static class ViewHolder {
        private final SparseArray<View> mViews;
        private View mConvertView;
        private ConvertViewListener mConvertViewListener;

        private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
            this.mViews = new SparseArray<>();
            mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            mConvertView.setTag(R.id.viewHolder, this);
        }

        public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
            // A recycled row must have been built by this class, because its holder is read back
            // from tag R.id.viewHolder and cast.
            if (convertView == null) {
                return new ViewHolder(context, parent, layoutId, position);
            }
            return (ViewHolder) convertView.getTag(R.id.viewHolder);
        }

        /**
         * A null lookup result is also stored, but get then returns null again, so that lookup
         * repeats. The cast to T is unchecked, so a wrong type fails with ClassCastException where
         * the caller assigns it.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public View getConvertView() {
            return mConvertView;
        }


        /**
         * Each call installs a new click listener on the row; it reads mConvertViewListener at
         * click time, so the most recently set listener receives the click.
         */
        public void setConvertViewListener(ConvertViewListener mConvertViewListener) {
            this.mConvertViewListener = mConvertViewListener;
            setListener();
        }

        private void setListener() {
            mConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mConvertViewListener != null) {
                        mConvertViewListener.click(v);
                    }
                }
            });
        }

        public interface ConvertViewListener {
            void click(View view);
        }

    }

}
