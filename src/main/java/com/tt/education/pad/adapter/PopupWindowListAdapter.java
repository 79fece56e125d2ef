/*
 * Draws each string as a plain TextView and highlights the one row whose position equals
 * selectedItem.
 */
package com.tt.education.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a drop-down pick list; the selected row is highlighted.
 */
public class PopupWindowListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;

    public PopupWindowListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        // Redraws every row so the old highlight is cleared and the new one is drawn in the same
        // pass.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; padding values are in pixels.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 16, 24, 16);
        row.setText(list.get(position));
        // Colour and background are set on both branches, so a reused row never keeps an old
        // highlight.
        row.setTextColor(position == selectedItem ? Color.parseColor("#0C73FB") : Color.parseColor("#4D5364"));
        row.setBackgroundColor(position == selectedItem ? Color.parseColor("#E3F2FD") : Color.TRANSPARENT);
        return row;
    }
}
