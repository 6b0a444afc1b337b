package com.example.newenergy.labage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal picker list that, when a scroll stops, settles the item nearest its centre in the
 * centre.
 */
public class AutoLocateHorizontalView extends RecyclerView {
    public AutoLocateHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new LinearSnapHelper().attachToRecyclerView(this);
    }
}
