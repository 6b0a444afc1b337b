/*
 * Replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (v2 API, com.chad.library),
 * which no registry serves (the served 3.x/4.x have another API): a RecyclerView adapter over a
 * data list and one row layout, binding each row through convert(), reporting row and child-view
 * clicks, with an empty view and a load-more footer row that asks its listener for the next page
 * when it comes into view. Only the members this app uses.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_DEFAULT = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadStatus = LOAD_DEFAULT;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        // This stub redraws the whole list, where the library notifies only the removed row and
        // the range of rows after it.
        notifyDataSetChanged();
    }

    /** This app adds no header views, so there are none before the data rows. */
    public int getHeaderLayoutCount() {
        // Fixed at 0 in this stub, where the library counts the views added through addHeaderView,
        // so every header offset in this class comes to zero.
        return 0;
    }

    public void removeAllHeaderView() {
        // No header views are ever added (see getHeaderLayoutCount), so there is nothing to remove.
    }

    // ---- expandable items ----

    public boolean isExpandable(T item) {
        return item instanceof IExpandable;
    }

    public boolean hasSubItems(IExpandable item) {
        List list = item == null ? null : item.getSubItems();
        return list != null && !list.isEmpty();
    }

    /** Inserts the sub-items of the item at this (header-including) position after it; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate, boolean notify) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!isExpandable(item)) return 0;
        IExpandable expandable = (IExpandable) item;
        int count = 0;
        if (!expandable.isExpanded() && hasSubItems(expandable)) {
            List sub = expandable.getSubItems();
            mData.addAll(position - getHeaderLayoutCount() + 1, sub);
            count = sub.size();
        }
        expandable.setExpanded(true);
        // The animate argument is ignored here and the whole list is redrawn, where the library
        // animates the inserted rows when animate is true.
        if (notify) notifyDataSetChanged();
        return count;
    }

    // ---- recycler view ----

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding a second time just rebinds in this stub, where the library throws when an
        // adapter is bound to a RecyclerView twice.
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    @Nullable
    public View getViewByPosition(int position, int viewId) {
        if (mRecyclerView == null) return null;
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private boolean showsLoadMore() {
        return mLoadMoreEnable && mLoadMoreListener != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) return 1;
        return getHeaderLayoutCount() + mData.size() + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) return EMPTY_VIEW;
        int index = position - getHeaderLayoutCount();
        if (index == mData.size()) return LOADING_VIEW;
        return getDefItemViewType(index);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == EMPTY_VIEW) {
            if (mEmptyLayout.getParent() instanceof ViewGroup) ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            holder = createBaseViewHolder(mEmptyLayout);
        } else if (viewType == LOADING_VIEW) {
            // The load-more footer is a plain TextView with fixed texts here, where the library
            // inflates the layout of a load-more view that setLoadMoreView can replace.
            TextView footer = new TextView(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(android.view.Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(v -> {
                // A failed page is asked for again when the footer is tapped.
                if (mLoadStatus == LOAD_FAIL) {
                    mLoadStatus = LOAD_DEFAULT;
                    notifyItemChanged(getHeaderLayoutCount() + mData.size());
                }
            });
            holder = createBaseViewHolder(footer);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** Every holder type this app uses is BaseViewHolder itself. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This stub always builds a plain BaseViewHolder and casts it to K, where the library
        // creates the holder subclass that K names.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) return;
        if (type == LOADING_VIEW) {
            bindLoadMore((TextView) holder.itemView);
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    // ---- clicks ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void dispatchItemChildClick(View view, int position) {
        if (mOnItemChildClickListener != null) mOnItemChildClickListener.onItemChildClick(this, view, position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---- load more ----

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadStatus = LOAD_DEFAULT;
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        if (mLoadMoreEnable == enable) return;
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /** The page asked for has arrived: the footer will ask for the next one when seen again. */
    public void loadMoreComplete() {
        setLoadStatus(LOAD_DEFAULT);
    }

    /** There are no more pages: the footer says so and asks no more. */
    public void loadMoreEnd() {
        setLoadStatus(LOAD_END);
    }

    /** The page failed: the footer offers to try again on a tap. */
    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL);
    }

    private void setLoadStatus(int status) {
        mLoadStatus = status;
        if (showsLoadMore()) notifyItemChanged(getHeaderLayoutCount() + mData.size());
    }

    private void bindLoadMore(TextView footer) {
        switch (mLoadStatus) {
            case LOAD_END:
                footer.setText("没有更多了");
                break;
            case LOAD_FAIL:
                footer.setText("加载失败，点击重试");
                break;
            default:
                footer.setText("正在加载...");
        }
        if (mLoadStatus == LOAD_DEFAULT && mLoadMoreListener != null) {
            // The footer has come into view: ask for the next page once, after this layout pass.
            mLoadStatus = LOAD_LOADING;
            RequestLoadMoreListener listener = mLoadMoreListener;
            footer.post(() -> {
                if (mLoadStatus == LOAD_LOADING && mLoadMoreEnable) listener.onLoadMoreRequested();
            });
        }
    }
}
