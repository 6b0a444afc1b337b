/*
 * Replacement for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), which no registry serves
 * (v2 is another package): a layout wrapping its content child. Pulling down while the content is
 * at its top calls the OnRefreshListener; pulling up while it is at its end calls the
 * OnLoadMoreListener; autoRefresh()/autoLoadMore() do the same from code. A line of text at the top
 * or bottom shows while a refresh or page load runs, until finishRefresh()/finishLoadMore().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.newenergy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView header;
    private final TextView footer;
    private final int pullDistance;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean refreshing, loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
        enableRefresh = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableRefresh, true);
        if (a.hasValue(R.styleable.SmartRefreshLayout_srlEnableLoadMore)) {
            manualLoadMore = true;
            enableLoadMore = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, false);
        }
        a.recycle();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are single lines of text here, not the library's header and footer
        // views that follow the pull through its states.
        header = statusLine("正在刷新...", Gravity.TOP);
        footer = statusLine("正在加载...", Gravity.BOTTOM);
    }

    private TextView statusLine(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        view.setTextColor(Color.DKGRAY);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header);
        addView(footer);
    }

    /** The wrapped content: the first child that isn't one of the status lines. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = content();
                if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                } else if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                dragging = false;
                // Nothing moves during the drag in this stub: only the distance at release counts,
                // so 60 dp or more down refreshes and 60 dp or more up loads, where the library
                // moves the content with the finger.
                if (dy >= pullDistance) autoRefresh();
                else if (-dy >= pullDistance) autoLoadMore();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.bringToFront();
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) return false;
        loading = true;
        footer.setVisibility(VISIBLE);
        footer.bringToFront();
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This stub hides the line at once, where the library's finishRefresh plays its finish
        // animation after a short delay.
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** A load-more listener turns load-more on unless setEnableLoadMore has decided it. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

}
