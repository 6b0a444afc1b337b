/*
 * Shows a paged, staggered grid of videos for one label, split into channels shown as tabs, and
 * opens a video screen when an item's card or title is tapped. The host supplies the label and
 * channels through setTabTitle and the filters through setCarXZ. Tab selection, pull to refresh,
 * load more and refreshFragment all set page and isFirst, then call getVideoList with the current
 * field values. isFirst decides whether a response replaces the list or is appended to it.
 * downPage rolls the page back when a load more fails or returns nothing.
 */
package com.example.newenergy.labage.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.R;
import com.example.newenergy.home.marketingtool.adapter.MarketingToolMoreVideoAdapter;
import com.example.newenergy.labage.bean.ChannelListBean;
import com.example.newenergy.labage.bean.HotVideoInfoBean;
import com.example.newenergy.labage.other.StaggeredDividerItemDecoration;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.DensityUtil;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xrw.baseapp.common.MyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingToolMoreVideoFragment extends MyFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tl_two_level)
    TabLayout tlTwoLevel;

    @BindView(R.id.smartrefresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    MarketingToolMoreVideoAdapter adapter;
    private LBGApiService mApi;
    /**
     * Not changed anywhere in this class, so every request sends type 0.
     */
    private int type = 0;
    /**
     * Page size sent with each request.
     */
    private int limit = 20;
    /**
     * One-based page index. It is reset to 1 on refresh or tab change and raised by load more.
     */
    private int page = 1;
    /**
     * Channel id of the selected tab, 0 until a tab is selected.
     */
    private int cid;
    private int label;
    private String startTime = "";
    private String endTime = "";
    /**
     * A value of -1 is sent as an empty series_id, and any other value is sent as its number.
     */
    private int series_id;
    private String videoTitle = "";
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    private boolean isFirst = true;
    /**
     * Channels in tab order, so a tab's position is its index here.
     */
    private List<ChannelListBean.ChannelBean> mVideoChannelBeans;
    /**
     * 是否只在第一次网络请求时显示加载框
     */
    private boolean isLoadOnce = true;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @Override
    protected void initData() {
        // mApi must be set before any listener below fires, since getVideoList uses it.
        mApi = RetrofitUtil.Api();
        initAdapter();

        tlTwoLevel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mVideoChannelBeans != null) {
                    // This indexing holds because setTabTitle adds exactly one tab per channel, in
                    // list order.
                    cid = mVideoChannelBeans.get(tlTwoLevel.getSelectedTabPosition()).getCid();
                    page = 1;
                    isFirst = true;
                    getVideoList(label, cid, page, limit, type, videoTitle, series_id, startTime, endTime);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isFirst = true;
                page = 1;
                getVideoList(label, cid, page, limit, type, videoTitle, series_id, startTime, endTime);
            }
        });

        // Paging is driven by the refresh layout; the adapter's own load more is turned off in
        // initAdapter.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Marking this as an append makes a failed or empty result roll the page back.
                isFirst = false;
                page++;
                getVideoList(label, cid, page, limit, type, videoTitle, series_id, startTime, endTime);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marketingtool_morevideo;
    }

    public void initAdapter() {
        adapter = new MarketingToolMoreVideoAdapter(new ArrayList<>(), getContext());
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemChildClickListener(this);
        // The cast requires rv to already have a StaggeredGridLayoutManager; any other manager
        // throws ClassCastException here.
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) rv.getLayoutManager();
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv.setItemAnimator(null);
        // Spaces items by 8dp converted to pixels for the current screen density.
        rv.addItemDecoration(new StaggeredDividerItemDecoration(DensityUtil.dip2px(getContext(), 8.0F)));
        adapter.setEnableLoadMore(false);
    }

    @SuppressLint("CheckResult")
    private void getVideoList(int label, int cid, int page, int limit, int type, String title, int series_id, String startTime, String endTime) {
        // All values go as strings; for example page 3 is sent as "3".
        Map<String, String> map = new HashMap<>();
        map.put("label", "" + label);
        map.put("cid", "" + cid);
        map.put("page", "" + page);
        map.put("limit", "" + limit);
        map.put("type", "" + type);
        map.put("title", title);
        // For example, setCarXZ(..., -1, ...) sends series_id as "", while the default 0 sends
        // "0".
        if (series_id != -1) {
            map.put("series_id", "" + series_id);
        } else {
            map.put("series_id", "");
        }
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        mApi.getHotVideoListFromSource(map)
                .compose(transformHttp())
                .doOnSubscribe(disposable -> {
                    // isLoadOnce becomes false after the first non-null response, so later
                    // requests load without the progress dialog.
                    if (isLoadOnce) {
                        showProgress();
                    }
                })
                .doOnNext(bean -> {
                    // Both this branch and doOnError stop the refresh and load-more indicators,
                    // whichever way the request ends.
                    hideProgress();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                })
                .doOnError(throwable -> {
                    hideProgress();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    // Restores the page after a failed load more, so the next attempt asks for the
                    // same page: page 2 goes to 3, fails, and returns to 2.
                    if (isFirst == false) {//加载更多失败时回退页数
                        downPage();
                    }
                })
                .subscribe(bean -> {
                    if (bean != null) {
                        isLoadOnce = false;
                        if (bean != null) {
                            HotVideoInfoBean hotVideoInfoBean = bean.getData();
                            // bean.getData() is used without a null check, so a non-null bean is
                            // expected to carry data.
                            List<HotVideoInfoBean.GreatVideoBean> list = hotVideoInfoBean.getList();
                            if (list != null && list.size() > 0) {
                                rlEmpty.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                refreshAdapter(list);
                            } else {
                                // An empty load more keeps the existing items and undoes the page
                                // increment. An empty first page shows the empty view instead.
                                if (isFirst == false && (list == null || list.size() == 0)) {//当加载更多无数据展示无更多数据
                                    showToast("已经到底了！");
                                    downPage();
                                } else {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                }, throwable -> {
                    // Runs after doOnError, so indicators are already stopped and the page already
                    // rolled back.
                    showToast(throwable.getMessage());
                });
    }

    /**
     * 加载更多失败或无数据时回退页数
     */
    public void downPage() {
        // The guard keeps page from dropping below 0.
        if (page != 0)
            page--;
    }

    /**
     * 刷新当前fragment
     */
    public void refreshFragment() {
        // Uses whatever filters setCarXZ last stored, so setCarXZ followed by refreshFragment
        // reloads page 1 with the new filters.
        isFirst = true;
        page = 1;
        getVideoList(label, cid, page, limit, type, videoTitle, series_id, startTime, endTime);
    }


    public void setTabTitle(ChannelListBean bean) {
        if (bean != null) {
            label = bean.getLabel();
            // The channel list is stored before tabs are added, so a tab selection reported while
            // adding already finds it set.
            mVideoChannelBeans = bean.getChannel();
            if (mVideoChannelBeans != null && mVideoChannelBeans.size() > 0) {
                for (int i = 0; i < mVideoChannelBeans.size(); i++) {
                    TabLayout.Tab tab = tlTwoLevel.newTab();
                    tab.setText(mVideoChannelBeans.get(i).getCname());
                    tlTwoLevel.addTab(tab);
                }
            }


        }
    }

    /**
     * 设置车型系列
     *
     * @param startTime
     * @param endTime
     * @param series_id
     * @param videoTitle
     */
    public void setCarXZ(String startTime, String endTime, int series_id, String videoTitle) {
        // Only stores the filters; they take effect on the next request.
        this.startTime = startTime;
        this.endTime = endTime;
        this.series_id = series_id;
        this.videoTitle = videoTitle;
    }

    private void refreshAdapter(List<HotVideoInfoBean.GreatVideoBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every item gets item type 2 before display, so all entries in this list share
                // one view type.
                list.get(i).setItemType(2);
            }
            // Refresh, tab change and refreshFragment replace the data; load more appends it.
            if (isFirst == true) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Casting is sound because refreshAdapter only puts GreatVideoBean items into this
        // adapter.
        HotVideoInfoBean.GreatVideoBean greatVideoBean = (HotVideoInfoBean.GreatVideoBean) adapter.getData().get(position);
        switch (view.getId()) {
            // Tapping the card or the title opens the same video screen, with the video id sent as
            // a string.
            case R.id.cv:
                //跳转到大咖视频
                ARouteToGreatVideo(greatVideoBean.getVideo_id() + "");
                break;
            case R.id.title_tv:
                //跳转到大咖视频
                ARouteToGreatVideo(greatVideoBean.getVideo_id() + "");
                break;
        }
    }

    private void ARouteToGreatVideo(String id) {
        // Routes to the video screen by path, passing the id under the key "id".
        ARouter.getInstance()
                .build("/video/GreatVideoActivity")
                .withString("id", id)
                .navigation();
    }
}
