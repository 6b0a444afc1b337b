/*
 * Replacement for SmartRefreshLayout v1's RefreshLayout interface (com.scwang.smartrefresh.layout),
 * which no registry serves. Only the members this app uses, plus the programmatic pulls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Starts a refresh as a pull down would; false when refresh is off or one is running. */
    boolean autoRefresh();

    /** Asks for the next page as a pull up at the end would; false when load-more is off or busy. */
    boolean autoLoadMore();
}
