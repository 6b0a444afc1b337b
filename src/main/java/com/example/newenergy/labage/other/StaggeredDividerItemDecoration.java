/*
 * Applies the same horizontal spacing as GridItemDecoration to a two-column
 * StaggeredGridLayoutManager, where an item's column comes from its span index rather than from
 * its adapter position.
 */
package com.example.newenergy.labage.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int interval;
    public StaggeredDividerItemDecoration(int interval) {
        this.interval = interval;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getSpanIndex gives the column the item was laid out in, and odd indexes get the wider
        // right margin. Top and bottom offsets stay at the zero the superclass sets.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        int column = spanIndex % 2;
        if (column == 0) {
            outRect.left = interval;
            outRect.right = interval / 2;
        } else {
            outRect.left = interval / 2;
            outRect.right = interval;
        }
    }

}
