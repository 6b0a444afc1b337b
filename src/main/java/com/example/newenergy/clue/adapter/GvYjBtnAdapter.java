/*
 * Binds each string of labels to one grid cell, using its position as the id; the selected index
 * is fixed at construction, so showing a new selection takes a new adapter.
 */
package com.example.newenergy.clue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.newenergy.R;

import java.util.List;

/** Grid of filter buttons, one per label; the one at the selected index shows as selected. */
public class GvYjBtnAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> labels;
    /**
     * An index outside 0 to size-1, e.g. -1, leaves every cell unselected.
     */
    private final int selected;

    public GvYjBtnAdapter(Context context, List<String> labels, int selected) {
        this.context = context;
        this.labels = labels;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, so the selected state below is set on every bind, clearing
        // any left from another position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_gv_yj_btn, parent, false);
        TextView text = view.findViewById(R.id.tv_clue_top);
        text.setText(labels.get(position));
        text.setSelected(position == selected);
        // Both the text and its container get the state, so a selector on either responds.
        view.findViewById(R.id.ll_clue_top).setSelected(position == selected);
        return view;
    }
}
