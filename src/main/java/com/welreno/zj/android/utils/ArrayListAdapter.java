package com.welreno.zj.android.utils;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that simplifies the use of a <code>java.util.ArrayList</code> to
 * populate your list views. To use this class, you have to extend it and
 * implement the <code>View getView(int, View, ViewGroup)</code> method like you
 * would do with a default
 * <code>android.widget.BaseAdapter</code>.
 *
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    /**
     * Public and replaceable through setItems, so it can be null. getCount and clear allow that;
     * insert, add, remove and getItem would throw NullPointerException.
     */
    public List<T> items; // list to handle the data set

    /**
     * Creates a new <code>ArrayListAdapter</code> instance.
     *
     */
    public ArrayListAdapter() {
        items = new ArrayList<T>(); // create new list
    }

    /**
     * Inserts the specified object at the specified index in the array.
     *
     * @param position The index at which the object must be inserted.
     * @param obj      The object to insert into the array.
     */
    public void insert(int position, T obj) {
        // position must be between 0 and size, inclusive, or List.add throws
        // IndexOutOfBoundsException.
        items.add(position, obj);
        notifyDataSetChanged();
    }

    /**
     * Adds the specified object at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    public void add(T object) {
        items.add(object);
        notifyDataSetChanged();
    }

    /**
     * Adds list of object at index of the array.
     *
     */
    public void addAllAt(int index, List<T> objectList) {
        items.addAll(index, objectList);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears the data set.
     */
    public void clear() {
        if (items == null) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the object at the specified position from the data set.
     *
     * @param position The index at which the object must be removed.
     */
    public void removeAt(int position) {
        // Only the upper bound is checked. A negative position still reaches List.remove and
        // throws IndexOutOfBoundsException.
        if (position >= items.size()) {
            Logger.e("越界访问");
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes the first element equal to item, and notifies even when nothing matched.
        items.remove(item);
        notifyDataSetChanged();
    }


    public void setItems(List<T> items) {
        // Keeps the caller's list object itself, so its later changes show up after the next
        // notify. An empty list notifies too, so rows shown before are dropped.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size(); // return size of the list (handle
        // null)
    }

    @Override
    public Object getItem(int position) {
        return items.get(position); // returns the object at the specified position
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows before it are inserted or
        // removed.
        return position; // returns the position as id, you might want to override
        // this
    }

}
