package com.example.newenergy.labage.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that shows all its rows: in a RecyclerView that wraps its content (inside a scrolling
 * page), GridLayoutManager's auto-measure lays out every row to measure the grid's full height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
