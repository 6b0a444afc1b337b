/*
 * Replacement for SmartRefreshLayout v1's OnLoadMoreListener (com.scwang.smartrefresh.layout),
 * which no registry serves: told when the user pulls up at the end of the list for the next page.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
