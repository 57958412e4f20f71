/*
 * Keeps its own copy of the items, so changes to the caller's list show only after replaceAll.
 * getView reuses a recycled row when it is given one. It wraps the row in a fresh helper and hands
 * it to onUpdate with the item.
 */
package com.garrilix.common.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one item layout; onUpdate fills an item's views.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final List<T> data = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list starts the adapter empty.
        if (data != null) this.data.addAll(data);
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    /**
     * A null list empties the adapter; either way the list view redraws.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Recycled rows keep the old item's view state, so onUpdate has to set every view it uses.
        onUpdate(new BaseAdapterHelper(view), getItem(position), position);
        return view;
    }
}
