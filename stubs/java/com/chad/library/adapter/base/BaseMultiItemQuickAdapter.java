/*
 * Replacement for BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter (v2 API,
 * com.chad.library), which no registry serves: a BaseQuickAdapter whose rows take the layout
 * registered for their item's type. Only the members this app uses.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) throw new IllegalStateException("no layout registered for item type " + viewType);
        return createBaseViewHolder(getItemView(layout, parent));
    }
}
