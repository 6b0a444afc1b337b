/*
 * Feeds a list with a fixed 30 rows of work years. Each row is built from the platform's one-line
 * list layout and labelled with the count and the year character.
 */
package com.example.newenergy.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The work-year choices: row p reads p+1 years.
 */
public class WorkListAdapter extends BaseAdapter {
    private static final int YEARS = 30;
    private final Context context;

    public WorkListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return YEARS;
    }

    @Override
    public Object getItem(int position) {
        // The item is the number of years, one more than the position: position 0 gives 1.
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is replaced.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText((position + 1) + "年");
        return view;
    }
}
