/*
 * Adds horizontal spacing to the items of a two-column GridLayoutManager, so that the outer edges
 * and the gap between the columns come out equal.
 */
package com.example.newenergy.labage.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int interval;

    public GridItemDecoration(int interval) {
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast requires a GridLayoutManager; any other layout params raise ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        // Even span indexes count as the left column. With interval 20, a left item gets 20 left
        // and 10 right, and a right item gets 10 left and 20 right, so both outer margins are 20
        // and the centre gap is 10 + 10 = 20.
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
