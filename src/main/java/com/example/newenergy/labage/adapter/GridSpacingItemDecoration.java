/*
 * Adds spacing around cells of a grid with spanCount columns. The spacing is split so every column
 * keeps the same width and gaps stay equal. includeEdge also adds spacing on the outer left and
 * right edges. The first row gets top spacing, and every row gets bottom spacing.
 */
package com.example.newenergy.labage.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30. Each gap is 30 and each column loses 40.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spanCount 3 and spacing 30, the offsets are 0/20, 10/10 and 20/0. There is no
            // outer margin, the inner gaps stay 30 and each column loses 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;

        }
    }
}
