/*
 * Replacement for BaseRecyclerViewAdapterHelper's MultiItemEntity (v2 API, com.chad.library), which
 * no registry serves: an item that tells a BaseMultiItemQuickAdapter which layout it uses.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
