package com.example.newenergy.labage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.newenergy.labage.bean.TuanShoppingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy sources of the poster detail's picker: one row per source, showing its title; each
 * row's tag is the source's tuan id, which the picker reads on a tap.
 */
public class TuanSourceListAdapter extends BaseAdapter {
    private final Context context;
    private List<TuanShoppingBean> data = new ArrayList<>();

    public TuanSourceListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TuanShoppingBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TuanShoppingBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(getItem(position).getTitle());
        row.setTag(getItem(position).getTuan_id());
        return row;
    }
}
