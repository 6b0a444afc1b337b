/*
 * Replacement for BaseRecyclerViewAdapterHelper's IExpandable (v2 API, com.chad.library), which no
 * registry serves: an item whose sub-items a BaseQuickAdapter can expand below it.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
