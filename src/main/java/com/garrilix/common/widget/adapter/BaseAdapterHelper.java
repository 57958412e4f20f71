package com.garrilix.common.widget.adapter;

import android.view.View;

/**
 * An item view of a CommonAdapter, with its child views looked up by id.
 */
public class BaseAdapterHelper {
    private final View convertView;

    BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int viewId) {
        return convertView.findViewById(viewId);
    }

    public View getConvertView() {
        return convertView;
    }
}
