package com.example.newenergy.labage.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of a list that open an extra area under them, with at most one open at a time.
 */
public class ExpandableViewHoldersUtil {

    public interface Expandable {
        /** The area shown when the row is open. */
        View getExpandView();
    }

    /** Keeps one row open: opening another closes it. */
    public static class KeepOneHolder<VH extends RecyclerView.ViewHolder & Expandable> {
        private int opened = -1;

        /** Shows a holder bound to pos open or closed, as its position is. */
        public void bind(VH holder, int pos) {
            holder.getExpandView().setVisibility(pos == opened ? View.VISIBLE : View.GONE);
        }

        /** Opens the holder's row, or closes it when it is the open one. */
        public void toggle(VH holder) {
            int pos = holder.getAdapterPosition();
            int previous = opened;
            opened = pos == opened ? -1 : pos;
            holder.getExpandView().setVisibility(opened == pos ? View.VISIBLE : View.GONE);
            if (previous != -1 && previous != pos && holder.itemView.getParent() instanceof RecyclerView) {
                RecyclerView.ViewHolder old = ((RecyclerView) holder.itemView.getParent()).findViewHolderForAdapterPosition(previous);
                if (old instanceof Expandable) ((Expandable) old).getExpandView().setVisibility(View.GONE);
            }
        }

        public void setOpened(int pos) {
            opened = pos;
        }
    }
}
