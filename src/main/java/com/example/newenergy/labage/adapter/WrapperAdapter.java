/*
 * Shows each String of the given list as one centred TextView in a RecyclerView. The constructor
 * keeps the list reference it was given, so later changes to that list appear only after the
 * adapter is notified.
 */
package com.example.newenergy.labage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The labels of a picker list (AutoLocateHorizontalView), one text each.
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> items;

    public WrapperAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // These are 48 raw pixels on each side, not scaled by screen density.
        text.setPadding(48, 0, 48, 0);
        // Each label is as wide as its text and as tall as the list.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows. A null list would fail here.
        return items.size();
    }
}
